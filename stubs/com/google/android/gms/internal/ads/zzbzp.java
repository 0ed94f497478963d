// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zza gives a listener pair built from the host module and the zzbqu.
package com.google.android.gms.internal.ads;

public final class zzbzp {
    public static zzbxy<Object> zza(zzchd host, zzbqu value) {
        return new zzbxy<>(host, value);
    }
}
