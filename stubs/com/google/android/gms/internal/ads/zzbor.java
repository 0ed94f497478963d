// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zza gives a provider of a new zzdmu built from the config, zzb one such zzdmu.
package com.google.android.gms.internal.ads;

public final class zzbor {
    public static zzeps<zzdmu> zza(zzbos config) {
        return () -> zzb(config);
    }

    public static zzdmu zzb(zzbos config) {
        return new zzdmu(config);
    }
}
