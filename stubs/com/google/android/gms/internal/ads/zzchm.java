// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zzaox gives a provider of a plain new object each time.
package com.google.android.gms.internal.ads;

public final class zzchm {
    public static zzeps<Object> zzaox() {
        return Object::new;
    }
}
