// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a listener type.
package com.google.android.gms.ads.internal.overlay;

public interface zzp {
}
