/*
 * Stores the result of loading a Google Mobile Ads interstitial in
 * MainActivity.secondInterstitialAd: the ad on success, null on failure. A loaded ad gets a
 * FullScreenAdCallback that refers back to this object, which is how that callback reaches the
 * activity.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.secondInterstitialAd = null;
        StringBuilder sb = new StringBuilder();
        sb.append("InterstitialAd onAdFailedToLoad ");
        sb.append(loadAdError.getMessage());
        String sb2 = sb.toString();
        Log.d("AdsLog", sb2);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.secondInterstitialAd = interstitialAd;
        Log.d("AdsLog", "InterstitialAd onAdLoaded");
        // The callback is attached right after the ad is stored, so its show, dismiss and failure
        // events are handled whenever it is displayed.
        activity.secondInterstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
