// Stand-in for the ad service's AdListener: no ad service is served here.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is offered. The library's AdListener also has other callbacks, such as
 * onAdLoaded.
 */
public abstract class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }
}
