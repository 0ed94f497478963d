// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbrv {

    public static zzeps<zzbrt> zzg(zzeps<?> p1) {
        return () -> new zzbrt(p1.get());
    }
}
