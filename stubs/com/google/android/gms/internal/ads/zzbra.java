// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.List;

public final class zzbra {

    public static zzeps<List<Object>> zzh(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3) {
        return () -> Arrays.asList(p1.get(), p2.get(), p3.get());
    }
}
