// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbqm {

    public static zzeps<zzbxy<zzbsp>> zzc(zzbpx p1, zzeps<?> p2) {
        return () -> new zzbxy<>(p1, p2.get());
    }
}
