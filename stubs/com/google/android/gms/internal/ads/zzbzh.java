// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zzb gives a new zzbdv built from the host module.
package com.google.android.gms.internal.ads;

public final class zzbzh {
    public static zzbdv zzb(zzchd host) {
        return new zzbdv(host);
    }
}
