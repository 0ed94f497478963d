// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbsg {

    public static zzeps<zzbsf> zzh(zzeps<?> p1) {
        return () -> new zzbsf(p1.get());
    }
}
