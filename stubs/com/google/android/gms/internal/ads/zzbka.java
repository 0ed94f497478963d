// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbka {

    public static zzeps<zzbjv> zza(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3, zzeps<?> p4, zzeps<?> p5, zzeps<?> p6,
            zzeps<?> p7, zzeps<?> p8, zzeps<?> p9, zzeps<?> p10, zzeps<?> p11) {
        return () -> new zzbjv(p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get(),
                p9.get(), p10.get(), p11.get());
    }
}
