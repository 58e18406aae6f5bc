/*
 * Reacts to the full-screen ad's lifecycle for the area converter reached through the load
 * callback. When the ad is dismissed, and also when it fails to show, the converter's
 * showProcessingThenFinish runs, so leaving the screen goes on in both cases. Once the ad appears,
 * the converter's ad reference is cleared.
 */
package app.listener;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter.AdLoadCallback;

public class AdCallback extends FullScreenContentCallback {

    public final AdLoadCallback loadCallback;

    public AdCallback(AdLoadCallback adLoadCallback) {
        loadCallback = adLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AdsLog","The ad was dismissed.");
        try {
            // Any exception from the converter is sent to Crashlytics, so it is not thrown back
            // into the ad callback.
            loadCallback.converter.showProcessingThenFinish();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AdsLog","The ad failed to show.");

        try {
            loadCallback.converter.showProcessingThenFinish();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // With the field cleared, a later exit tap finishes the activity directly and does not
        // show this ad again.
        loadCallback.converter.interstitialAd = null;
        Log.d("AdsLog","The ad was shown.");
    }

}
