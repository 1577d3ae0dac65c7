// Stand-in for Google Mobile Ads' AdListener: callers override the load failure.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
