// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a provider.
package com.google.android.gms.internal.ads;

public final class zzcgz implements zzeps<zzcha> {
    private final zzeps<?> p1;
    private final zzeps<?> p2;

    public zzcgz(zzeps<?> p1, zzeps<?> p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public zzcha get() {
        return new zzcha(p1.get(), p2.get());
    }
}
