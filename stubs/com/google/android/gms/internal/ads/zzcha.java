// Mobile Ads stand-in (see README), named by unnamed.AdComponent: holds what it was built from.
package com.google.android.gms.internal.ads;

public final class zzcha {
    public final Object[] from;

    public zzcha(Object... from) {
        this.from = from;
    }
}
