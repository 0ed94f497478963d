// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

public final class zzbzf {

    public static zzeps<Set<zzbxy<zzbvz>>> zzb(zzchd p1, zzeps<?> p2) {
        return () -> Collections.singleton(new zzbxy<>(p1, p2.get()));
    }
}
