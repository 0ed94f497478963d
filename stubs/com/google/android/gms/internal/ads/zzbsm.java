// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a listener type.
package com.google.android.gms.internal.ads;

public interface zzbsm {
}
