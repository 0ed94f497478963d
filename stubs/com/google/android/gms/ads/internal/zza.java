// Mobile Ads stand-in (see README), named by unnamed.AdComponent: holds what it was built from.
package com.google.android.gms.ads.internal;

public final class zza {
    public final Object[] from;

    public zza(Object... from) {
        this.from = from;
    }
}
