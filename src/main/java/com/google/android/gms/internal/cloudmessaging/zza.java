/*
 * Holds one replaceable zzb in a volatile field; zza returns it.
 */
package com.google.android.gms.internal.cloudmessaging;

import unnamed.DefaultZzb;

public final class zza {
    public static volatile zzb a = new DefaultZzb(null);

    public static zzb zza() {
        return a;
    }
}
