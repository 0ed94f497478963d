// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzdny {

    public static zzeps<zzdnv> zzj(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3, zzeps<?> p4) {
        return () -> new zzdnv(p1.get(), p2.get(), p3.get(), p4.get());
    }
}
