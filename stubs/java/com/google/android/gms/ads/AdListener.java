// Stand-in for the Google Mobile Ads SDK (no ad network here): an ad's callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    // Answers a load later on the main thread, to the listener set by then: fails without an ad unit id.
    static void answerLoad(final String adUnitId, final Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                l.onAdLoaded();
            }
        });
    }
}
