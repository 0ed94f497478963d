// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zzf gives a provider of a new zzdnj built from the config, zzg one such zzdnj.
package com.google.android.gms.internal.ads;

public final class zzbow {
    public static zzeps<zzdnj> zzf(zzbos config) {
        return () -> zzg(config);
    }

    public static zzdnj zzg(zzbos config) {
        return new zzdnj(config);
    }
}
