// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// zza gives a new zzchc built from its arguments.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public final class zzchg {
    public static zzchc zza(zzbob ad, Context context, View view, zzbdv webView, zzbxm listeners, zzbsb failureEmitter,
            zzbti lifecycle, zzbov bridge, zzdmu session, zzdst tracker) {
        return new zzchc(ad, context, view, webView, listeners, failureEmitter, lifecycle, bridge, session, tracker);
    }
}
