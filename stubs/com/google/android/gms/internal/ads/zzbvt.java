// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbvt {

    public static zzeps<zzbvr> zzp(zzeps<?> p1) {
        return () -> new zzbvr(p1.get());
    }
}
