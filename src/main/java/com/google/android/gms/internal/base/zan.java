/*
 * Holds one replaceable zal in a volatile field; zact returns it.
 */
package com.google.android.gms.internal.base;

import unnamed.DefaultZal;

public final class zan {
    public static volatile zal a = new DefaultZal(null);

    public static zal zact() {
        return a;
    }
}
