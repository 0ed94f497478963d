// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbot {

    public static zzeps<zzdmz> zzc(zzbos p1) {
        return () -> new zzdmz(p1);
    }
}
