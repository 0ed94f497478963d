// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a provider.
package com.google.android.gms.internal.ads;

public final class zzcvc implements zzeps<zzcuz> {
    private final zzeps<?> p1;
    private final zzeps<?> p2;
    private final zzeps<?> p3;
    private final zzeps<?> p4;
    private final zzeps<?> p5;
    private final zzeps<?> p6;
    private final zzeps<?> p7;
    private final zzeps<?> p8;
    private final zzeps<?> p9;
    private final zzeps<?> p10;

    public zzcvc(zzeps<?> p1, zzeps<?> p2, zzeps<?> p3, zzeps<?> p4, zzeps<?> p5, zzeps<?> p6, zzeps<?> p7,
            zzeps<?> p8, zzeps<?> p9, zzeps<?> p10) {
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.p10 = p10;
    }

    @Override
    public zzcuz get() {
        return new zzcuz(p1.get(), p2.get(), p3.get(), p4.get(), p5.get(), p6.get(), p7.get(), p8.get(), p9.get(),
                p10.get());
    }
}
