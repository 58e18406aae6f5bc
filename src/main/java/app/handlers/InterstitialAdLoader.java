/*
 * Builds an ad request and starts loading an interstitial ad. The ad unit id comes from the
 * interstitial_Exit string resource, and the load outcome goes to an InterstitialLoadCallback for
 * the same activity.
 */
package app.handlers;

import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class InterstitialAdLoader implements Runnable {

    public final MainActivity activity;

    public InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Log.d("request_ad", "request");
        AdRequest.Builder adBuilder;
        // The stored consent status is read at each run. Only NON_PERSONALIZED adds an npa extra
        // of "1" for the AdMob adapter, which asks for non-personalized ads; every other status,
        // including unknown, sends a plain request.
        if (ConsentInformation.getInstance(activity.getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            adBuilder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adBuilder = new AdRequest.Builder();
        }
        AdRequest adRequest;
        adRequest = adBuilder.build();
        InterstitialAd.load(
                activity.context,
                activity.getResources().getString(R.string.interstitial_Exit),
                adRequest,
                new InterstitialLoadCallback(activity)
        );
    }
}
