// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zza gives a listener pair built from the host module and the zzcal.
package com.google.android.gms.internal.ads;

public final class zzbzn {
    public static zzbxy<Object> zza(zzchd host, zzcal value) {
        return new zzbxy<>(host, value);
    }
}
