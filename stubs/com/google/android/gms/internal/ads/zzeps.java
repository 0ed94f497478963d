// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// the provider type.
package com.google.android.gms.internal.ads;

public interface zzeps<T> {
    T get();
}
