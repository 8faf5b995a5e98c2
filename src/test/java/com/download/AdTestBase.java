/*
 * Prepares each Robolectric ad test. The first setUp in the JVM starts one loopback update server
 * over a temporary records file. Every setUp then empties that file, points LoadAdMob.validUrl at
 * the server, resets the static flags, sets all four ad ids and builds a fresh Activity.
 * Subclasses compare decor children with children, run posted work with idle(), and check results
 * with lastBanner() and shownAd(). These helpers read activity and decor, so they depend on setUp
 * having run.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import updateserver.UpdateServer;

// An app's Activity with the ids set, the library's static state reset, and the update check
// pointed at the update server's stand-in on this machine, with no records unless a test writes them.
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    /**
     * lastBanner asserts this gravity on every container, so it must stay equal to what setUp
     * passes to setId.
     */
    static final int POS = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * These are static so that one server and one file are kept across all tests in the JVM.
     */
    static HttpServer updateServer;
    static Path updates;

    Activity activity;
    FrameLayout decor;
    /**
     * The decor's child count right after the Activity is built; tests add to it the number of
     * banner containers they expect.
     */
    int children;

    @Before
    public void setUp() throws Exception {
        if (updateServer == null) {
            updates = Files.createTempFile("updates", ".jsonl");
            // Port 0 lets the OS choose a free port, which is read back from the server's address
            // when validUrl is built.
            updateServer = UpdateServer.start(0, updates);
        }
        // With the file empty, the server answers every package with an empty body until a test
        // writes a record.
        Files.write(updates, new byte[0]);
        LoadAdMob.validUrl = "http://127.0.0.1:" + updateServer.getAddress().getPort() + "/a.php?pn=";
        // isUpdate is reached through reflection and set back to false, because JUnit does not
        // reset static fields between tests.
        Field isUpdate = LoadAdMob.class.getDeclaredField("isUpdate");
        isUpdate.setAccessible(true);
        isUpdate.set(null, false);
        LoadAdMob.isAddAds = false;
        LoadFAN.isAddAds = false;
        LoadFAN.isResume = false;

        LoadAdMob.setId("admob-banner", POS);
        LoadAdMob.setId2("admob-interstitial");
        LoadFAN.setFanId("fan-banner");
        LoadFAN.setFanId2("fan-interstitial");
        // setup() takes the Activity through create, start and resume before the decor view is
        // read.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (FrameLayout) activity.getWindow().getDecorView();
        children = decor.getChildCount();
    }

    static void idle() {
        // Runs the main-looper tasks that are already due, which is where the stubs deliver load
        // results; tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The ad view in the container added last, after checking the container's gravity.
    View lastBanner() {
        // Assumes the decor child added last is the banner container; a ClassCastException here
        // means a view of another kind was added last.
        RelativeLayout container = (RelativeLayout) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(POS, container.getGravity());
        return container.getChildAt(0);
    }

    int halfScreenWidth() {
        // Uses integer division, so a 1080-pixel-wide display gives 540.
        return activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    static Dialog shownAd(String title) {
        // Only the most recently created Dialog is checked, so call this right after the ad should
        // appear; with no dialog the next line throws NullPointerException.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(title, shadowOf(ad).getTitle());
        return ad;
    }
}
