// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzboy {

    public static zzeps<zzbov> zze(zzeps<?> p1) {
        return () -> new zzbov(p1.get());
    }
}
