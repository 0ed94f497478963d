// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a provider.
package com.google.android.gms.internal.ads;

public final class zzbzm implements zzeps<zzbxy<zzaij>> {
    private final zzchd p1;
    private final zzeps<?> p2;

    public zzbzm(zzchd p1, zzeps<?> p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public zzbxy<zzaij> get() {
        return new zzbxy<>(p1, p2.get());
    }
}
