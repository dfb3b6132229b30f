// Stand-in for the ad service's InterstitialAd: no ad service is served here. It is loaded once
// loadAd was called, and show() closes it at once, telling its listener.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Keeps only a listener and a loaded flag. The context and ad unit id are ignored, and nothing is
 * ever displayed.
 */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Becomes loaded at once without calling the listener. The library loads in the background
        // and then reports onAdLoaded.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // The library shows a full-screen ad and calls onAdClosed only after the user dismisses
        // it.
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
