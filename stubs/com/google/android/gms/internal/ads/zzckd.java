// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzckd {

    public static zzeps<zzcke> zza(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3, zzeps<?> p4, zzeps<?> p5, zzeps<?> p6) {
        return () -> new zzcke(p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get());
    }
}
