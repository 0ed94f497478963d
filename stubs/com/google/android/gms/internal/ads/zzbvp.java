// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

public final class zzbvp {

    public static zzeps<zzbul> zzalf() {
        return () -> new zzbul();
    }
}
