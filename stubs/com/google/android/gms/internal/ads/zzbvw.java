// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbvw {

    public static zzeps<zzbvv> zzq(zzeps<?> p1) {
        return () -> new zzbvv(p1.get());
    }
}
