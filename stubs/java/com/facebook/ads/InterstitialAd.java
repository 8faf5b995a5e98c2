// Stand-in for the Audience Network SDK (no ad network here): a full-screen ad, shown as a plain Dialog.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdListener.answerLoad(this, placementId, adListener);
    }

    /**
     * Returns true even when no ad has loaded; the real show returns false then.
     */
    public boolean show() {
        Dialog ad = new Dialog(context);
        ad.setTitle("Audience Network interstitial");
        ad.setOnDismissListener(dialog -> adListener.onInterstitialDismissed(this));
        ad.show();
        adListener.onInterstitialDisplayed(this);
        return true;
    }
}
