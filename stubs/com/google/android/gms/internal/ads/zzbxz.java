// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbxz {

    public static zzeps<zzbxx> zzk(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3) {
        return () -> new zzbxx(p1.get(), p2.get(), p3.get());
    }
}
