// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbzy {

    public static zzeps<zzbzv> zzx(zzeps<?> p1, zzeps<?> p2) {
        return () -> new zzbzv(p1.get(), p2.get());
    }
}
