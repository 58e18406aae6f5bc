/*
 * Handles a tap on a list row: it animates the row, stores the tapped Section in selectedItem,
 * then runs MainActivity.selectTaluka either at once or after an interstitial. Before an ad it
 * writes "taluka" to lastValue so the ad-close handlers resume the selection. The ad logic matches
 * SearchClickListener: the Google interstitial first, then Appodeal, then sdkHelper. selectTaluka
 * is the fallback whenever showing an ad throws.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import app.listeners.model.Section;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class TalukaItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        try {
            view.startAnimation(mainActivity.buttonAnim);
            // Offline taps stop here after the animation, before selectedItem is changed.
            if (!mainActivity.isNetworkAvailable()) {
                return;
            }
            // selectedItem is stored before the ad branch, so it already holds the tapped row
            // whether selectTaluka runs now or after the ad closes.
            mainActivity.selectedItem = (Section) adapterView.getItemAtPosition(i);
            if (mainActivity.modeSelect) {
                try {
                    // Show an interstitial first when one is due; the action runs once it closes
                    if (mainActivity.initialized) {
                        InterstitialAd interstitialAd = mainActivity.interstitialAd;
                        if (interstitialAd != null) {
                            mainActivity.initialized = false;
                            mainActivity.lastValue = "taluka";
                            interstitialAd.show(mainActivity);
                        } else if (Appodeal.isLoaded(3)) {
                            mainActivity.initialized = false;
                            mainActivity.lastValue = "taluka";
                            Appodeal.show((Activity) mainActivity.context, 3, "SUM_Interstitial");
                        } else {
                            mainActivity.lastValue = "taluka";
                            try {
                                mainActivity.sdkHelper.showAd(mainActivity.context);
                            } catch (Exception e) {
                                mainActivity.selectTaluka();
                            }
                        }
                    } else {
                        mainActivity.selectTaluka();
                    }
                } catch (Exception e2) {
                    // Any exception from the ad calls still leads to selectTaluka, so a failed ad
                    // does not block the selection.
                    mainActivity.selectTaluka();
                }
            } else {
                mainActivity.lastValue = "taluka";
                try {
                    mainActivity.sdkHelper.showAd(mainActivity.context);
                } catch (Exception e3) {
                    mainActivity.selectTaluka();
                }
            }
        } catch (Exception e4) {
            FirebaseCrashlytics.getInstance().recordException(e4);
        }
    }

    public TalukaItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
