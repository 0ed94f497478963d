// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zzer starts a zzdws set builder sized for the given count.
package com.google.android.gms.internal.ads;

public final class zzdwt {
    public static zzdws zzer(int size) {
        return new zzdws(size);
    }
}
