// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbkf {

    public static zzeps<zzbkg> zza(zzeps<?> p1, zzeps<?> p2) {
        return () -> new zzbkg(p1.get(), p2.get());
    }
}
