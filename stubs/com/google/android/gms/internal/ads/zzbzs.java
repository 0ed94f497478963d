// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

public final class zzbzs {

    public static zzeps<Set<zzbxy<zzbxr>>> zzw(zzeps<?> p1) {
        return () -> Collections.singleton(new zzbxy<>(p1.get()));
    }
}
