// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbzi {

    public static zzeps<zzbxy<zzbtj>> zza(zzchd p1, zzeps<?> p2, zzeps<?> p3, zzeps<?> p4, zzeps<?> p5) {
        return () -> new zzbxy<>(p1, p2.get(), p3.get(), p4.get(), p5.get());
    }
}
