// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbyf {

    public static zzeps<zzbyg> zzw(zzeps<?> p1, zzeps<?> p2) {
        return () -> new zzbyg(p1.get(), p2.get());
    }
}
