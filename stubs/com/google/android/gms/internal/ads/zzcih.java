// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzcih {

    public static zzeps<zzcii> zzaa(zzeps<?> p1) {
        return () -> new zzcii(p1.get());
    }
}
