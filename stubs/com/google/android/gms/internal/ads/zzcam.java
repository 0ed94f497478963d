// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzcam {

    public static zzeps<zzcaj> zzx(zzeps<?> p1) {
        return () -> new zzcaj(p1.get());
    }
}
