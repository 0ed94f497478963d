// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.overlay.zzp;

public final class zzbqg {

    public static zzeps<zzbxy<zzp>> zzq(zzeps<?> p1, zzeps<?> p2) {
        return () -> new zzbxy<>(p1.get(), p2.get());
    }
}
