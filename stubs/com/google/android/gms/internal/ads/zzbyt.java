// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbyt {

    public static zzeps<zzbyn> zzv(zzeps<?> p1) {
        return () -> new zzbyn(p1.get());
    }
}
