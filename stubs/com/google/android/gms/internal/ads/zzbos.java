// Mobile Ads stand-in (see README), named by unnamed.AdComponent: a plain object.
package com.google.android.gms.internal.ads;

public final class zzbos {
}
