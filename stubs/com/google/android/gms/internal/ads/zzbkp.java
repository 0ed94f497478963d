// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

public final class zzbkp {

    public static zzeps<Set<zzbxy<zzqu>>> zzc(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3) {
        return () -> Collections.singleton(new zzbxy<>(p1.get(), p2.get(), p3.get()));
    }
}
