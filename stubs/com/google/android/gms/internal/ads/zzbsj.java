// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbsj {

    public static zzeps<zzbsb> zzj(zzeps<?> p1, zzepo<?> p2, zzeps<?> p3) {
        return () -> new zzbsb(p1.get(), p2.get(), p3.get());
    }
}
