// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbkj {

    public static zzeps<zzbki> zza(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3, zzeps<?> p4, zzeps<?> p5) {
        return () -> new zzbki(p1.get(), p2.get(), p3.get(), p4.get(), p5.get());
    }
}
