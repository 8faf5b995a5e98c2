/*
 * Shows a Facebook Audience Network banner and interstitial using static state, and passes to
 * LoadAdMob whenever either one errors. loadInterstitialAd first starts LoadAdMob's update check,
 * then, unless isResume is set, loads an interstitial and shows it as soon as it arrives. An error
 * sends the flow to LoadAdMob.loadAdmob2, and a dismissal leads to loadBannerAd. loadBannerAd
 * attaches a half-width container at mPos only once, guarded by isAddAds, and falls back to
 * LoadAdMob.loadAdmob on error.
 */
package com.download;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public abstract class LoadFAN implements InterstitialAdListener {
    private static AdView adView;
    private static InterstitialAd interstitialAd;
    public static String fanId, fanId2;
    public static int mPos;
    /**
     * Shared with LoadAdMob: once any interstitial is displayed here or loaded there, both
     * loadInterstitialAd and loadAdmob2 stop requesting another.
     */
    public static boolean isResume = false;
    /**
     * Separate from LoadAdMob.isAddAds, so a FAN banner container and an AdMob banner container
     * can both end up attached.
     */
    public static boolean isAddAds = false;

    public static void setFanId(String mFanId) {
        fanId = mFanId;
    }

    public static void setFanId2(String mFanId) {
        fanId2 = mFanId;
    }

    /**
     * Called from LoadAdMob.setId, so this usually equals LoadAdMob.admobPos.
     */
    public static void setmPos(int pos) {
        mPos = pos;
    }

    /**
     * The first call creates the banner, its error listener and its container; later calls reuse
     * the same adView and only reload it.
     */
    public static void loadBannerAd(final Activity paramActivity) {

        if(!isAddAds) {
            isAddAds = true;
            adView = new AdView(paramActivity, fanId, AdSize.BANNER_HEIGHT_50);
            FrameLayout mainLayout = (FrameLayout) paramActivity.getWindow().getDecorView().getRootView();

            // The listener is set before loadAd so that a failure on the first load reaches it.
            adView.setAdListener(new AdListener() {
                public void onError(Ad ad, AdError adError) {
                    Log.e("LoadFAN b e", "On LoadFAN b adError ---- " + adError.getErrorCode() + adError.getErrorMessage());
                    // A FAN banner error moves to the AdMob banner, whose own failure moves on to
                    // AppLovin.
                    LoadAdMob.loadAdmob(paramActivity);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            AdSettings.addTestDevice("39bda0f6bf82670e86feabe72ba2e757");
            AdSettings.addTestDevice("aa75d40b500d3e25ff7d86d41b61cdd3");
            AdSettings.addTestDevice("ea4a88a85b721b2fdba0c62db5f89949");

            adView.loadAd();
            RelativeLayout rootContainer = new RelativeLayout(paramActivity);
            RelativeLayout.LayoutParams rootContainerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            Display display = paramActivity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            Log.v("LoadFAN", "Layout " + width);
            // The container gets half the display width, e.g. 540 pixels on a display 1080 pixels
            // wide, the same rule as LoadAdMob's fallback banner.
            rootContainerParams.width = width /2;
            rootContainer.setGravity(mPos);
            rootContainer.addView(adView, rootContainerParams);

            mainLayout.addView(rootContainer);
        } else{
            // isAddAds is only set after adView is assigned, so this reload always finds a banner.
            adView.loadAd();
        }
    }
    public static void loadInterstitialAd(final Activity paramActivity) {
        // The update check starts on every call, even when isResume then blocks the interstitial.
        LoadAdMob.showPopupUpdate(paramActivity);
        Log.e("LoadFAN", "On LoadFAN ---- 1" + isResume);
        if(!isResume) {

            Log.e("LoadFAN", "On LoadFAN ---- 2" + isResume);
            interstitialAd = new InterstitialAd(paramActivity, fanId2);
            AdSettings.addTestDevice("ac367e2e1a4976f6945e2fa4d90a38c1");
            AdSettings.addTestDevice("aa75d40b500d3e25ff7d86d41b61cdd3");
            AdSettings.addTestDevice("ea4a88a85b721b2fdba0c62db5f89949");
            AdSettings.addTestDevice("5548be51ec2bb203db21872c115586c5");

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // isResume is set on display, which stops both this method and loadAdmob2 from
                    // requesting more interstitials.
                    isResume = true;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("LoadFAN", "On LoadFAN ---- onInterstitialDismissed"+isResume);
                    // Dismissing the interstitial shows the banner, so the banner follows the
                    // interstitial in this path.
                    loadBannerAd(paramActivity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("LoadFan Err","Err ----- "+adError.getErrorCode()+adError.getErrorMessage());
                    // Any FAN interstitial error hands over to the AdMob interstitial, which can
                    // in turn fall back to AppLovin.
                    LoadAdMob.loadAdmob2(paramActivity);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    // Show the ad
                    Log.v("LoadFAN", "On LoadFAN ---- onAdLoaded " + isResume);
                    // The ad is shown as soon as it loads, with no check of isUpdate, unlike the
                    // AdMob path.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            AdSettings.addTestDevice("39bda0f6bf82670e86feabe72ba2e757");
            interstitialAd.loadAd();
        }
    }

}
