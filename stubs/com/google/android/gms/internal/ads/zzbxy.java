// Mobile Ads stand-in (see README), named by unnamed.AdComponent: holds what it was built from.
package com.google.android.gms.internal.ads;

public final class zzbxy<T> {
    public final Object[] from;

    public zzbxy(Object... from) {
        this.from = from;
    }
}
