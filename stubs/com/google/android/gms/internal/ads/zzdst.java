// Mobile Ads stand-in (see README), named by unnamed.AdComponent: holds what it was built from.
package com.google.android.gms.internal.ads;

public final class zzdst {
    public final Object[] from;

    public zzdst(Object... from) {
        this.from = from;
    }
}
