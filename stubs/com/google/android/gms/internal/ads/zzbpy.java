// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.zza;

public final class zzbpy {

    public static zzeps<zza> zza(zzbpv p1, zzeps<?> p2, zzeps<?> p3) {
        return () -> new zza(p1, p2.get(), p3.get());
    }
}
