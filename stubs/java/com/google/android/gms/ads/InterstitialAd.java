// Stand-in for the Google Mobile Ads SDK (no ad network here): a full-screen ad, shown as a plain Dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdListener.answerLoad(adUnitId, () -> adListener);
    }

    /**
     * Shows a dialog even when no load has succeeded; the real show does nothing until an ad is
     * loaded.
     */
    public void show() {
        Dialog ad = new Dialog(context);
        ad.setTitle("AdMob interstitial");
        ad.setOnDismissListener(dialog -> adListener.onAdClosed());
        ad.show();
    }
}
