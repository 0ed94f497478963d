// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbty {

    public static zzeps<zzbtw> zzv(zzeps<?> p1, zzeps<?> p2) {
        return () -> new zzbtw(p1.get(), p2.get());
    }
}
