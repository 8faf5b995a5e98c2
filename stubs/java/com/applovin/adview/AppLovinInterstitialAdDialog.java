// Stand-in for the AppLovin SDK (no ad network here): a full-screen ad, shown as a plain Dialog.
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener adDisplayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    public void showAndRender(final AppLovinAd ad) {
        Dialog shown = new Dialog(context);
        shown.setTitle("AppLovin interstitial");
        shown.setOnDismissListener(dialog -> adDisplayListener.adHidden(ad));
        shown.show();
        adDisplayListener.adDisplayed(ad);
    }
}
