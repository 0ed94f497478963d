// Stand-in for the Google Mobile Ads SDK (see README): the type of the video lifecycle callbacks
// that unnamed.AdComponent names.
package com.google.android.gms.ads;

public final class VideoController {

    public abstract static class VideoLifecycleCallbacks {
    }
}
