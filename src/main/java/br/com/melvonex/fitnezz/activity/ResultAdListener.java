package br.com.melvonex.fitnezz.activity;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Delays opening the result screen until the ad framework invokes onAdClosed().
 */
class ResultAdListener extends AdListener {

    ResultAdListener(CalculateClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override public void onAdClosed() {
        listener.openResult(context);
    }

    final CalculateClickListener listener;

    final Context context;
}
