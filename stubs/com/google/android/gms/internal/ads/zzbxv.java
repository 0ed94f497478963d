// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbxv {

    public static zzeps<zzbxu> zzt(zzeps<?> p1) {
        return () -> new zzbxu(p1.get());
    }
}
