// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbtd {

    public static zzeps<zzbsu> zzk(zzeps<?> p1) {
        return () -> new zzbsu(p1.get());
    }
}
