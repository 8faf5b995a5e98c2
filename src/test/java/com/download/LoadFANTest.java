/*
 * Tests LoadFAN's banner and interstitial loading against the stub SDKs. An empty placement id
 * fails the load, and the test expects a fall-back to the AdMob ad of the same kind.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.ads.AdView;

import org.junit.Test;

public class LoadFANTest extends AdTestBase {
    @Test
    public void bannerIsAddedHalfWideOnceAndReloaded() {
        LoadFAN.loadBannerAd(activity);
        idle();
        assertEquals(children + 1, decor.getChildCount());
        View banner = lastBanner();
        assertTrue(banner instanceof AdView);
        // The FAN banner is expected at half the screen width, for example 540 px on a 1080 px
        // display.
        assertEquals(halfScreenWidth(), banner.getLayoutParams().width);

        LoadFAN.loadBannerAd(activity);
        idle();
        assertEquals(children + 1, decor.getChildCount());
    }

    @Test
    public void failedBannerFallsBackToAdmobBanner() {
        LoadFAN.setFanId("");
        LoadFAN.loadBannerAd(activity);
        idle();
        // The failed FAN container stays and an AdMob container is added, so two are counted.
        assertEquals(children + 2, decor.getChildCount());
        assertTrue(lastBanner() instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void interstitialIsShownAndDismissingItLoadsBanner() {
        LoadFAN.loadInterstitialAd(activity);
        idle();
        assertTrue(LoadFAN.isResume);
        shownAd("Audience Network interstitial").dismiss();
        idle();
        assertTrue(lastBanner() instanceof AdView);
    }

    @Test
    public void failedInterstitialFallsBackToAdmobInterstitial() {
        LoadFAN.setFanId2("");
        LoadFAN.loadInterstitialAd(activity);
        idle();
        // Only the title of the latest dialog is checked; the dialog is left open.
        shownAd("AdMob interstitial");
    }
}
