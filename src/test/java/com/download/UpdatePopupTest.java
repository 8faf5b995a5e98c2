/*
 * Tests LoadAdMob.showPopupUpdate end to end. Each check writes one JSON record to the server's
 * file, runs the check, joins the threads it started, and runs the main looper before reading the
 * latest AlertDialog. The records vary package, status and message. The tests check the message,
 * the cancel button's visibility, back-press handling, the Intent opened by OK, and how a later
 * interstitial yields to the popup.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UpdatePopupTest extends AdTestBase {
    /**
     * The url field of every record, which the positive button is expected to open.
     */
    static final String URL = "http://127.0.0.1/new.apk";

    // Writes the server's record for this app, runs the check and waits, bounded, for its thread.
    AlertDialog checkUpdate(String pn, int status, String mess) throws Exception {
        // Values are inserted without escaping, so pn and mess must not contain quotes or
        // backslashes.
        String record = "{\"status\":" + status + ",\"pn\":\"" + pn
                + "\",\"mess\":\"" + mess + "\",\"url\":\"" + URL + "\"}\n";
        // This overwrites the file, so the server has only this record; a second call replaces the
        // first.
        Files.write(updates, record.getBytes(StandardCharsets.UTF_8));
        // Threads alive before the call are recorded so that afterwards only the threads started
        // since then are joined.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        LoadAdMob.showPopupUpdate(activity);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                // Each new thread is waited on for at most 5 seconds, so a hung check cannot stall
                // the test; any other thread started in that window is joined as well.
                thread.join(5000);
            }
        }
        idle();
        // This is null when no AlertDialog has been created, and noPopupWithoutMessageOrRecord
        // relies on that.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void popupShowsMessageAndOkOpensUrl() throws Exception {
        AlertDialog popup = checkUpdate(activity.getPackageName(), 0, "Version 2 is out");
        assertTrue(popup.isShowing());
        assertEquals("Version 2 is out", shadowOf(popup).getMessage());
        // With status 0 the negative button is expected to be visible; forcedUpdateHasNoCancel
        // checks status 1.
        assertEquals(View.VISIBLE, popup.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(URL), intent.getData());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void okWithNoAppForUrlDoesNotCrash() throws Exception {
        AlertDialog popup = checkUpdate(activity.getPackageName(), 0, "Version 2 is out");
        // checkActivities(true) makes startActivity throw when no activity resolves the Intent, so
        // this checks that OK survives that and still closes the popup.
        shadowOf(activity.getApplication()).checkActivities(true);
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void forcedUpdateHasNoCancel() throws Exception {
        AlertDialog popup = checkUpdate(activity.getPackageName(), 1, "Update now");
        assertEquals(View.GONE, popup.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // A status-1 popup must stay open after a back press.
        popup.onBackPressed();
        assertTrue(popup.isShowing());
    }

    @Test
    public void noPopupWithoutMessageOrRecord() throws Exception {
        assertNull(checkUpdate(activity.getPackageName(), 0, ""));
        // The server gives an empty body for a package it does not list, which must give no popup,
        // just as an empty message does.
        assertNull(checkUpdate("com.other.app", 0, "Version 2 is out"));
    }

    @Test
    public void afterUpdateLoadedInterstitialGivesWayToBanner() throws Exception {
        AlertDialog popup = checkUpdate(activity.getPackageName(), 0, "Version 2 is out");
        LoadAdMob.loadAdmob2(activity);
        idle();
        // The latest dialog is still the update popup, so no interstitial was shown; a banner is
        // expected instead.
        assertEquals(popup, ShadowDialog.getLatestDialog());
        assertTrue(lastBanner() instanceof AdView);
    }
}
