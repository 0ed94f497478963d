// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbsv {

    public static zzeps<zzbso> zzj(zzeps<?> p1) {
        return () -> new zzbso(p1.get());
    }
}
