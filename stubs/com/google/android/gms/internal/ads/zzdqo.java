// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zzawk gives a provider of an executor that runs each task at once on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzdqo {
    public static zzeps<Executor> zzawk() {
        return () -> Runnable::run;
    }
}
