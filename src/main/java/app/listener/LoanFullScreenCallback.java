/*
 * Ends the loan calculator's exit once its interstitial is done. On show it drops the calculator's
 * interstitialAd; on dismissal or a failed show it calls showWaitThenFinish. Each event is logged
 * under "AdsLog", and an exception from the calculator goes to Crashlytics instead of escaping the
 * callback.
 */
package app.listener;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nikhil.nixify.satbarautaramaharashtra.Activities.LoanCalculator;

public class LoanFullScreenCallback extends FullScreenContentCallback {

    public final LoanCalculator activity;

    public LoanFullScreenCallback(LoanCalculator loanCalculator) {
        activity = loanCalculator;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AdsLog", "The ad was dismissed.");
        try {
            // Dismissal and failure both end in showWaitThenFinish, so the calculator exits
            // whether or not the ad displays.
            activity.showWaitThenFinish();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AdsLog", "The ad failed to show.");
        try {
            activity.showWaitThenFinish();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // From here the calculator's interstitialAd is null, which MenuScreensTest asserts after
        // an exit through the ad.
        activity.interstitialAd = null;
        Log.d("AdsLog", "The ad was shown.");
    }
}
