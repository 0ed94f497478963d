// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a factory of providers.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class zzbkw {

    public static zzeps<JSONObject> zzc(zzeps<?> p1) {
        return () -> new JSONObject();
    }
}
