// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a provider.
package com.google.android.gms.internal.ads;

public final class zzbym implements zzeps<zzbyi> {
    private final zzepo<?> p1;

    public zzbym(zzepo<?> p1) {
        this.p1 = p1;
    }

    @Override
    public zzbyi get() {
        return new zzbyi(p1.get());
    }
}
