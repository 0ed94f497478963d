// Mobile Ads stand-in (see README), named by unnamed.AdComponent: holds what it was built from.
package com.google.android.gms.internal.ads;

public final class zzawq {
    public final Object[] from;

    public zzawq(Object... from) {
        this.from = from;
    }
}
