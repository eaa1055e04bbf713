// Stand-in for Google Mobile Ads: serves no ads, so these callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
