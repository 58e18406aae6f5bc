/*
 * Handles a tap on a Section row by setting the page's Angular scope field selectedSname to the
 * row's details and applying it. Without OTP it clicks a page input and shows progressBar and
 * satbaraWebView; with OTP it animates layout7Panel into view instead. pageState then becomes 8. A
 * tap made with no network does nothing.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

import app.listeners.model.Section;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class SnameItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        try {
            if (mainActivity.isNetworkAvailable()) {
                // Setting initialized makes the next search or taluka tap check for an
                // interstitial first.
                mainActivity.initialized = true;
                Section item = (Section) adapterView.getItemAtPosition(i);
                String str = item.title;
                Log.d("emergency", item.details);
                // Push the selected code into the page's Angular scope
                mainActivity.mainWebView.evaluateJavascript("angular.element(document.getElementsByClassName(\"input-text\")[5]).scope().selectedSname=\"" + item.details + "\";", null);
                // $apply follows as a separate script so the new selectedSname is pushed through
                // Angular's bindings.
                mainActivity.mainWebView.evaluateJavascript("angular.element(document.getElementsByClassName(\"input-text\")[5]).scope().$apply();", null);
                if (!mainActivity.otpEnabled) {
                    // The index here is pahaOffset + 22, five below the one KnameItemClickListener
                    // uses; with pahaOffset 3 it clicks input 25.
                    mainActivity.mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (mainActivity.pahaOffset + 22) + "].click();", null);
                } else {
                    mainActivity.layout7Panel.setVisibility(View.VISIBLE);
                    mainActivity.layout7Panel.startAnimation(mainActivity.listAnim);
                }
                if (!mainActivity.otpEnabled) {
                    mainActivity.progressBar.setVisibility(View.VISIBLE);
                    mainActivity.satbaraWebView.setVisibility(View.VISIBLE);
                }
                mainActivity.pageState = 8;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public SnameItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
