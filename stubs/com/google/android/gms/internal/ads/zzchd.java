// Mobile Ads stand-in (see README), named by unnamed.AdComponent:
// the host module: it holds the ad's view, which zzaim gives.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class zzchd {
    private final View view;

    public zzchd(View view) {
        this.view = view;
    }

    public View zzaim() {
        return view;
    }
}
