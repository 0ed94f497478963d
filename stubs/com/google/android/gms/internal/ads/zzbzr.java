// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbzr {

    public static zzeps<zzbxy<zzbvs>> zzf(zzchd p1, zzeps<?> p2) {
        return () -> new zzbxy<>(p1, p2.get());
    }
}
