/*
 * Shows a banner and an interstitial through the Google Mobile Ads SDK, switches to AppLovin when
 * either fails to load, and asks a server whether an update message should be shown. All state is
 * static: the ad unit ids and the gravity position come from the setters and must be set before
 * loadAdmob or loadAdmob2 run. showPopupUpdate fetches JSON on a background thread, fills mess,
 * mUrl and force, sets isUpdate and hands showPopUp to the UI thread. Once isUpdate is true, a
 * loaded interstitial is no longer shown and the banner is loaded instead. The interstitial paths
 * share LoadFAN.isResume with LoadFAN and hand back to LoadFAN's banner when an interstitial
 * closes.
 */
package com.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class LoadAdMob {
    /**
     * Created on the first loadAdmob call and reused by later calls, which only request a fresh ad
     * into it.
     */
    public static AdView localAdView;
    public static String admobId, admobId2, admobId3;
    /**
     * Gravity flags for the banner containers; setId also passes the value to LoadFAN so banners
     * from both networks sit in the same place.
     */
    public static int admobPos;
    /**
     * Set once the server returns a non-empty message, and switches loadAdmob2's loaded-ad handler
     * from showing the interstitial to loading the banner.
     */
    private static Boolean isUpdate = false;
    /**
     * False until the first loadAdmob call; it keeps a second AdMob banner container from being
     * attached to the window.
     */
    public static boolean isAddAds = false;

    /**
     * The package name is appended as the pn value, e.g. a package com.example.app gives a query
     * ending in pn=com.example.app.
     */
    public static String validUrl = "https://ads.example/a.php?pn=";
    private static String mess, mUrl;
    private static int force; // 0: popup can be dismissed, otherwise the update is forced
    /**
     * Container of the latest AppLovin fallback banner, kept so the next load failure can remove
     * it before adding a new one; null before any failure.
     */
    private static RelativeLayout fallbackContainer;
    /**
     * Only initSA sets this, and it ignores its appKey and userId arguments.
     */
    public static Activity m_paramActivity;

    /**
     * Besides storing the banner id, passes pos on to LoadFAN.setmPos, so FAN banners use the same
     * gravity.
     */
    public static void setId(String mAdmobId, int pos) {
        admobId = mAdmobId;
        admobPos = pos;
        LoadFAN.setmPos(pos);
    }

    /**
     * Stores the id in admobId3 and overwrites the shared admobPos, but unlike setId does not pass
     * the position to LoadFAN.
     */
    public static void setIdNative(String mAdmobId, int pos) {
        admobId3 = mAdmobId;
        admobPos = pos;
    }

    public static void setId2(String mAdmobId) {
        admobId2 = mAdmobId;
    }

    public static void initSA(Activity paramActivity, String appKey, String userId) {
        m_paramActivity = paramActivity;
    }

    public static String getAdmobId() {
        return admobId;
    }

    /**
     * The first call builds the banner, attaches its container to the window and installs the
     * fallback listener; every later call only reloads the existing banner.
     */
    public static void loadAdmob(final Activity paramActivity) {
        Log.v("LoadAdMob", "Loading");
        if (!isAddAds) {

            isAddAds = true;
            // The decor view's root is cast to FrameLayout, so containers added to it are drawn
            // over the activity's own content.
            final FrameLayout mainLayout = (FrameLayout) paramActivity.getWindow().getDecorView().getRootView();
            localAdView = new AdView(paramActivity);
            localAdView.setAdSize(AdSize.BANNER);
            localAdView.setAdUnitId(admobId);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("DA7657C0A4E3B956F52316774044B3D9")
                    .build();
            localAdView.loadAd(adRequest);
            localAdView.setAdListener(new AdListener() {
                // On an AdMob failure, an AppLovin banner is placed in a new container that is
                // half the screen wide and uses the same gravity, replacing any earlier fallback
                // container.
                @Override
                public void onAdFailedToLoad(int codeErr) {
                    Log.v("LoadMC", "Loading fail AM");

                    AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, paramActivity);

                    RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


                    RelativeLayout rootContainer = new RelativeLayout(paramActivity);


                    RelativeLayout.LayoutParams rootContainerParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    Display display = paramActivity.getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    Log.v("LoadFAN", "Layout " + width);
                    // For example, a display 1080 pixels wide gives the fallback banner's
                    // container a width of 540 pixels.
                    rootContainerParams.width = width /2;

                    rootContainer.setGravity(admobPos);
                    rootContainer.addView(appLovinAdView, rootContainerParams);

                    // Removing the previous fallback first means repeated failures, such as a
                    // failing reload, swap the AppLovin banner instead of stacking a new one each
                    // time.
                    mainLayout.removeView(fallbackContainer);
                    fallbackContainer = rootContainer;
                    mainLayout.addView(rootContainer);

                    appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {

                        @Override
                        public void adReceived(AppLovinAd ad) {
                            Log.e("applovin", "Banner loaded");
                        }

                        @Override
                        public void failedToReceiveAd(int errorCode) {
                            Log.e("applovin", "Banner failed to load with error code " + errorCode);
                        }
                    });

                    appLovinAdView.loadNextAd();


                }
            });


            // The AdMob container is attached right away, before the ad arrives, so the banner
            // shows in place whenever loading succeeds.
            RelativeLayout rootContainer = new RelativeLayout(paramActivity);
            RelativeLayout.LayoutParams rootContainerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rootContainer.setGravity(admobPos);
            rootContainer.addView(localAdView, rootContainerParams);
            mainLayout.addView(rootContainer);

        } else {
            // Later calls send a plain request without the test devices that the first request
            // registered.
            localAdView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Waits 5000 ms and then calls loadAdmob; the one-second ticks do nothing.
     */
    public static void loadAdmob3(final Activity paramActivity){
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinish) {
            }
            public void onFinish() {
                loadAdmob(paramActivity);
            }
        }.start();
    }
    /**
     * timer is in seconds: a value of 3 gives a 3000 ms countdown that logs a tick about once a
     * second before calling loadAdmob.
     */
    public static void loadAdmob3(final Activity paramActivity, int timer){
        new CountDownTimer(timer*1000, 1000) {
            public void onTick(long millisUntilFinish) {
                Log.v("Timer","Tick");
            }
            public void onFinish() {
                Log.v("Timer","Done");
                loadAdmob(paramActivity);
            }
        }.start();
    }

    /**
     * Does nothing once LoadFAN.isResume is set, so no interstitial is requested after one has
     * loaded or been displayed.
     */
    public static void loadAdmob2(final Activity paramActivity) {
        if(!LoadFAN.isResume) {
            final InterstitialAd interstitialAd = new InterstitialAd(paramActivity);
            interstitialAd.setAdUnitId(admobId2);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("DA7657C0A4E3B956F52316774044B3D9")
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.v("LoadAM u", "On onAdLoaded AM In");
                    // isResume is set as soon as the ad loads, not when it is shown, so further
                    // interstitial requests stop even when a pending update keeps this ad hidden.
                    LoadFAN.isResume = true;
                    if (!isUpdate) {
                        interstitialAd.show();
                    } else {
                        // When an update message is pending, the interstitial is never shown and
                        // the AdMob banner is loaded instead.
                        loadAdmob(paramActivity);
                    }
                }

                @Override
                public void onAdClosed() {
                    Log.v("LoadAM", "On Quit AM In");
                    // Closing the interstitial brings in LoadFAN's banner, and that banner falls
                    // back to loadAdmob if it errors.
                    LoadFAN.loadBannerAd(paramActivity);
                }

                @Override
                public void onAdFailedToLoad(int codeErr) {
                    Log.v("LoadAM Fail", "On fail Inter Admob");

                    final AppLovinInterstitialAdDialog appLovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(paramActivity), paramActivity);
                    AppLovinSdk.getInstance(paramActivity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                        @Override
                        public void adReceived(AppLovinAd appLovinAd) {
                            appLovinInterstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                @Override
                                public void adDisplayed(AppLovinAd appLovinAd) {
                                    LoadFAN.isResume = true;
                                }

                                @Override
                                public void adHidden(AppLovinAd appLovinAd) {
                                    Log.e("AppLovin123", "closed");
                                    LoadFAN.loadBannerAd(paramActivity);
                                }
                            });
                            appLovinInterstitialAd.showAndRender(appLovinAd);
                        }

                        @Override
                        public void failedToReceiveAd(int i) {

                        }
                    });

                }
            });
        }
    }


    /**
     * Reads mess, mUrl and force, which showPopupUpdate sets, so this call only makes sense after
     * that fetch; it must run on the UI thread. Ok closes the dialog and opens mUrl in a browsable
     * activity, only logging if no app can handle it.
     */
    public static void showPopUp(final Activity paramActivity){
        Log.e("------ mess 2", mess);
        AlertDialog.Builder builder = new AlertDialog.Builder(paramActivity);
        builder.setMessage(mess);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    paramActivity.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e("LoadAdMob", "No app opens " + mUrl);
                }
            }
        });

        // With force 0 the dialog offers Cancel and can be dismissed with back or an outside tap;
        // any other value leaves only Ok, which still closes the dialog but always opens the URL.
        if(force == 0){
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }
        builder.setCancelable(force == 0);

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Runs the request on a new thread because Android does not allow network calls on the main
     * thread. Each response line is parsed as its own JSON object. A missing key or bad line
     * throws, the catch logs it, and reading stops at that point.
     */
    public static void showPopupUpdate(final Activity paramActivity) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String str;
                            String url = validUrl + paramActivity.getPackageName();

                            Log.e("Url",url);
                            HttpClient httpclient = new DefaultHttpClient();
                            HttpGet request = new HttpGet(url);
                            HttpResponse response = httpclient.execute(request);

                            BufferedReader in = new BufferedReader(new InputStreamReader(
                                    response.getEntity().getContent()));

                            while ((str = in.readLine()) != null) {

                                JSONObject jObject = new JSONObject(str);
                                force  = jObject.getInt("status");
                                // The pn value is not kept, but if the key is missing the
                                // JSONException still ends the loop.
                                jObject.getString("pn");
                                mess = jObject.getString("mess");
                                mUrl = jObject.getString("url");
                                // Only a non-empty message shows the dialog:
                                // {"status":1,"pn":"a","mess":"","url":"u"} updates force and mUrl
                                // but shows nothing and leaves isUpdate unchanged.
                                if(mess!=null && !mess.equals("")) {
                                    isUpdate = true;

                                    // The dialog is built on the UI thread because views cannot be
                                    // created from this worker thread.
                                    paramActivity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            showPopUp(paramActivity);
                                        }
                                    });
                                }

                            }
                            in.close();
                            httpclient.getConnectionManager().shutdown();
                        } catch (Exception e) {
                            Log.e("log_tag", "Error in http connection "
                                    + e.toString());
                        }
                    }

        });
        thread.start();

    }
}
