// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbpu {

    public static zzeps<zzbxy<zzbsm>> zzj(zzeps<?> p1, zzeps<?> p2) {
        return () -> new zzbxy<>(p1.get(), p2.get());
    }
}
