/*
 * Reacts to the full-screen display of the interstitial that InterstitialLoadCallback loaded, and
 * reaches MainActivity through that owner. Whether the ad is dismissed or fails to show, the
 * activity moves on to showThankYou. If that call throws, the exception is recorded and the
 * activity finishes.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AdsLog", "The ad was dismissed.");
        try {
            owner.activity.showThankYou();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            owner.activity.finish();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AdsLog", "The ad failed to show.");
        try {
            owner.activity.showThankYou();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            owner.activity.finish();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The stored ad is cleared when it appears, not when it is dismissed, so the reference is
        // already gone while the ad is on screen.
        owner.activity.secondInterstitialAd = null;
        Log.d("AdsLog", "The ad was shown.");
    }

    public FullScreenAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }
}
