// Stand-in for Google Mobile Ads: serves no ads. An interstitial never loads, so isLoaded() is
// false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        // Never loaded, never shown, so never closed: the listener is not kept.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
