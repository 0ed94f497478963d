// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbye {

    public static zzeps<zzbyc> zzu(zzeps<?> p1) {
        return () -> new zzbyc(p1.get());
    }
}
