// Stand-in for the Audience Network SDK (no ad network here): an ad's callbacks.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    // Answers a load later on the main thread: fails without a placement id.
    static void answerLoad(final Ad ad, final String placementId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No placement id"));
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
