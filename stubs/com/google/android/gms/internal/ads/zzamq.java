// Mobile Ads stand-in (see README), named by unnamed.AdComponent: holds what it was built from.
package com.google.android.gms.internal.ads;

public final class zzamq {
    public final Object[] from;

    public zzamq(Object... from) {
        this.from = from;
    }
}
