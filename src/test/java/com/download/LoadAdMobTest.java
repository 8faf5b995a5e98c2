/*
 * Tests LoadAdMob's banner, delayed banner and interstitial loading against the stub SDKs, where
 * an empty id makes a load fail. Each test calls a loader, runs the main looper, then counts decor
 * children or checks the latest dialog.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoadAdMobTest extends AdTestBase {
    @Test
    public void bannerIsAddedOnceAndReloaded() {
        LoadAdMob.loadAdmob(activity);
        idle();
        assertEquals(children + 1, decor.getChildCount());
        assertTrue(lastBanner() instanceof AdView);

        // The count is still children + 1 after a second call, so a reload must not add another
        // container.
        LoadAdMob.loadAdmob(activity);
        idle();
        assertEquals(children + 1, decor.getChildCount());
    }

    @Test
    public void failedBannerFallsBackToHalfWideAppLovinBanner() {
        // An empty banner id makes the stub AdView report a failed load. The test expects a second
        // container holding the AppLovin banner, hence children + 2.
        LoadAdMob.setId("", POS);
        LoadAdMob.loadAdmob(activity);
        idle();
        assertEquals(children + 2, decor.getChildCount());
        View banner = lastBanner();
        assertTrue(banner instanceof AppLovinAdView);
        assertEquals(halfScreenWidth(), banner.getLayoutParams().width);

        LoadAdMob.loadAdmob(activity);
        idle();
        assertEquals(children + 2, decor.getChildCount());
    }

    @Test
    public void delayedBannerWaitsFiveSeconds() {
        LoadAdMob.loadAdmob3(activity);
        // idleFor moves the paused main-looper clock forward. At 4 seconds the delayed load has
        // not run yet; one more second reaches the 5-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(children, decor.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lastBanner() instanceof AdView);
    }

    @Test
    public void delayedBannerWaitsTheSecondsGiven() {
        LoadAdMob.loadAdmob3(activity, 2);
        // With a delay of 2, nothing has been added after 1 second, and the AdView container
        // appears at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(children, decor.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lastBanner() instanceof AdView);
    }

    @Test
    public void interstitialIsShownAndClosingItLoadsFanBanner() {
        LoadAdMob.loadAdmob2(activity);
        idle();
        // isResume is expected to be true as soon as the interstitial shows, before it is
        // dismissed.
        assertTrue(LoadFAN.isResume);
        // Dismissing the stub dialog calls onAdClosed, after which a FAN banner is expected.
        shownAd("AdMob interstitial").dismiss();
        idle();
        assertTrue(lastBanner() instanceof com.facebook.ads.AdView);
    }

    @Test
    public void failedInterstitialFallsBackToAppLovinAndHidingItLoadsFanBanner() {
        // An empty interstitial id fails the AdMob load, so the dialog shown must be AppLovin's;
        // dismissing it calls adHidden.
        LoadAdMob.setId2("");
        LoadAdMob.loadAdmob2(activity);
        idle();
        assertTrue(LoadFAN.isResume);
        shownAd("AppLovin interstitial").dismiss();
        idle();
        assertTrue(lastBanner() instanceof com.facebook.ads.AdView);
    }

    @Test
    public void interstitialIsNotLoadedWhileResumed() {
        // When isResume is already true, loadAdmob2 is expected to show no dialog at all.
        LoadFAN.isResume = true;
        LoadAdMob.loadAdmob2(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
