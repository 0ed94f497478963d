// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zze gives a new zzdmz built from the config.
package com.google.android.gms.internal.ads;

public final class zzbou {
    public static zzdmz zze(zzbos config) {
        return new zzdmz(config);
    }
}
