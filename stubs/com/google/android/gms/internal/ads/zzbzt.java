// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbzt {

    public static zzeps<zzbdv> zzc(zzchd p1) {
        return () -> new zzbdv(p1);
    }
}
