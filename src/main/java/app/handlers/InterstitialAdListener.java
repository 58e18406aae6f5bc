/*
 * Appodeal interstitial listener for MainActivity that only logs each event except close. On close
 * it resumes the action that was waiting for the ad. The action is chosen by the marker string
 * that SearchClickListener or TalukaItemClickListener left in lastValue.
 */
package app.handlers;

import android.util.Log;

import com.appodeal.ads.InterstitialCallbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public class InterstitialAdListener implements InterstitialCallbacks {
    public final MainActivity activity;

    @Override
    public void onInterstitialClicked() {
        Log.d("Appodeal", "onInterstitialClicked");
    }


    @Override
    public void onInterstitialClosed() {
        // Logging has its own try, so a failure while logging lastValue does not skip the routing
        // below.
        try {
            Log.d("Appodeal", "onInterstitialClosed");
            Log.d("action", activity.lastValue);
        } catch (Exception ignored) {
        }
        try {
            // A lastValue containing "shodha" resumes the search, and one containing "taluka"
            // resumes the taluka selection. Any other value does nothing, and a null one throws
            // into the Crashlytics catch.
            if (activity.lastValue.contains("shodha")) {
                activity.submitSearch();
            } else if (activity.lastValue.contains("taluka")) {
                activity.selectTaluka();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onInterstitialExpired() {
        Log.d("Appodeal", "onInterstitialExpired");
    }

    @Override
    public void onInterstitialFailedToLoad() {
        Log.d("Appodeal", "onInterstitialFailedToLoad");
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        Log.d("Appodeal", "onInterstitialLoaded");
    }

    @Override
    public void onInterstitialShowFailed() {
        Log.d("Appodeal", "onInterstitialShowFailed");
    }

    @Override
    public void onInterstitialShown() {
        Log.d("Appodeal", "onInterstitialShown");
    }

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
