// Stand-in for the Google Mobile Ads SDK's AdListener: the callback the app overrides to learn
// that an interstitial was closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
