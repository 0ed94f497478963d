// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class zzbzg {

    public static zzeps<View> zza(zzchd p1) {
        return () -> p1.zzaim();
    }
}
