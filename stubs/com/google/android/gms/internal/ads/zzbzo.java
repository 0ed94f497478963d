// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbzo {

    public static zzeps<zzawu> zza(zzchd p1, zzeps<?> p2, zzeps<?> p3) {
        return () -> new zzawu(p1, p2.get(), p3.get());
    }
}
