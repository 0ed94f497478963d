// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// a set builder: zzg and zzac add an element, zzayz gives the set.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class zzdws {
    private final Set<Object> set;

    zzdws(int size) {
        set = new LinkedHashSet<>(size);
    }

    public zzdws zzg(Object element) {
        set.add(element);
        return this;
    }

    public zzdws zzac(Object element) {
        set.add(element);
        return this;
    }

    public Set<Object> zzayz() {
        return set;
    }
}
