// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbtg {

    public static zzeps<zzbte> zzl(zzeps<?> p1) {
        return () -> new zzbte(p1.get());
    }
}
