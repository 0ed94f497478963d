// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbsn {

    public static zzeps<zzbsl> zzi(zzeps<?> p1) {
        return () -> new zzbsl(p1.get());
    }
}
