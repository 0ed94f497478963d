// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbkn {

    public static zzeps<zzamq> zzb(zzeps<?> p1) {
        return () -> new zzamq(p1.get());
    }
}
