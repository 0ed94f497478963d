// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// the memoizing provider: the first get() asks the wrapped provider, later calls give that value.
package com.google.android.gms.internal.ads;

public final class zzepg<T> implements zzeps<T> {
    private zzeps<T> provider;
    private T value;

    private zzepg(zzeps<T> provider) {
        this.provider = provider;
    }

    public static <T> zzeps<T> zzas(zzeps<T> provider) {
        return new zzepg<>(provider);
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
