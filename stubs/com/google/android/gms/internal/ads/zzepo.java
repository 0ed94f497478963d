// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// the set factory and its builder: zzas(singles, sets), zzau adds a provider of one element,
// zzav a provider of a set, zzblv ends; get() gives the set of all their current values.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class zzepo<T> implements zzeps<Set<T>> {
    private final List<zzeps<? extends T>> singles;
    private final List<zzeps<? extends Collection<? extends T>>> sets;

    private zzepo(int singles, int sets) {
        this.singles = new ArrayList<>(singles);
        this.sets = new ArrayList<>(sets);
    }

    public static <T> zzepo<T> zzas(int singles, int sets) {
        return new zzepo<>(singles, sets);
    }

    public zzepo<T> zzau(zzeps<? extends T> provider) {
        singles.add(provider);
        return this;
    }

    public zzepo<T> zzav(zzeps<? extends Collection<? extends T>> provider) {
        sets.add(provider);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> zzepo<R> zzblv() {
        return (zzepo<R>) this;
    }

    @Override
    public Set<T> get() {
        Set<T> set = new LinkedHashSet<>();
        for (zzeps<? extends T> provider : singles) {
            set.add(provider.get());
        }
        for (zzeps<? extends Collection<? extends T>> provider : sets) {
            set.addAll(provider.get());
        }
        return set;
    }
}
