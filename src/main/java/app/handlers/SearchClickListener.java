/*
 * Handles the search button: hides the keyboard, rejects empty input with a toast, and otherwise
 * runs MainActivity.submitSearch either at once or after an interstitial. Before an ad it stores
 * "shodha" in lastValue, which the ad-close handlers read to resume the search. Ad sources are
 * tried in turn: the Google interstitial, then Appodeal, then sdkHelper. An exception while
 * showing an ad falls back to searching immediately.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        try {
            mainActivity.shodhaButton.startAnimation(mainActivity.buttonAnim);
            EditText editText = (EditText) mainActivity.findViewById(R.id.editTextInput);
            InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService("input_method");
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            // matches("") is true only for an empty string, so input of just spaces passes this
            // check.
            if (String.valueOf(mainActivity.inputEditText.getText()).matches("")) {
                Toast.makeText(mainActivity.context, "Please, Enter the Details !!!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mainActivity.modeSelect) {
                try {
                    // Show an interstitial first when one is due; the search runs once it closes
                    if (mainActivity.initialized) {
                        InterstitialAd interstitialAd = mainActivity.interstitialAd;
                        if (interstitialAd != null) {
                            // initialized is cleared before showing, so later searches skip the ad
                            // until a list tap sets it again.
                            mainActivity.initialized = false;
                            mainActivity.lastValue = "shodha";
                            interstitialAd.show(mainActivity);
                        } else if (Appodeal.isLoaded(3)) {
                            mainActivity.initialized = false;
                            mainActivity.lastValue = "shodha";
                            Appodeal.show((Activity) mainActivity.context, 3, "SUM_Interstitial");
                        } else {
                            // Unlike the two branches above, this one leaves initialized
                            // unchanged.
                            mainActivity.lastValue = "shodha";
                            try {
                                mainActivity.sdkHelper.showAd(mainActivity.context);
                            } catch (Exception e) {
                                mainActivity.submitSearch();
                            }
                        }
                    } else {
                        // No ad is due, so the search runs immediately.
                        mainActivity.submitSearch();
                    }
                } catch (Exception e2) {
                    mainActivity.submitSearch();
                }
            } else {
                // With modeSelect off, sdkHelper shows an ad on every search regardless of
                // initialized; submitSearch runs directly only if showAd throws.
                mainActivity.lastValue = "shodha";
                try {
                    mainActivity.sdkHelper.showAd(mainActivity.context);
                } catch (Exception e3) {
                    mainActivity.submitSearch();
                }
            }
        } catch (Exception e4) {
            FirebaseCrashlytics.getInstance().recordException(e4);
        }
    }

    public SearchClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
