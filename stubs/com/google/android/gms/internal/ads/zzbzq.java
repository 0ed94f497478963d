// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbzq {

    public static zzeps<zzbxy<zzbru>> zzb(zzchd p1, zzeps<?> p2, zzeps<?> p3) {
        return () -> new zzbxy<>(p1, p2.get(), p3.get());
    }
}
