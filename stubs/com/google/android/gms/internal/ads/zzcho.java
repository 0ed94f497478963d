// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zzaoz gives a provider of a plain new object each time.
package com.google.android.gms.internal.ads;

public final class zzcho {
    public static zzeps<Object> zzaoz() {
        return Object::new;
    }
}
