// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbtx {

    public static zzeps<zzbtr> zzo(zzeps<?> p1) {
        return () -> new zzbtr(p1.get());
    }
}
