/*
 * Handles a tap on a survey-number row. While the network is up, it writes the row's details into
 * the page's angular scope as selectedSno. Then it either shows layout7Panel (OTP mode) or clicks
 * a page input and shows the record views. It sets pageState to 8, and any exception goes to
 * Crashlytics.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import app.listeners.model.Section;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class SurveyItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;

    public SurveyItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MainActivity a = this.activity;
        Objects.requireNonNull(a);
        try {
            view.startAnimation(a.buttonAnim);
            if (a.isNetworkAvailable()) {
                a.initialized = true;
                Section section = (Section) adapterView.getItemAtPosition(position);
                String titleText = section.title;
                Log.d("emergency", section.details);
                // The scope expression is the same as MainActivity.PAGE_SCOPE; the $apply on the
                // next line makes angular act on the new selectedSno.
                a.mainWebView.evaluateJavascript("angular.element(document.getElementsByClassName(\"input-text\")[5]).scope().selectedSno=\"" + section.details + "\";", null);
                a.mainWebView.evaluateJavascript("angular.element(document.getElementsByClassName(\"input-text\")[5]).scope().$apply();", null);
                if (a.otpEnabled) {
                    Log.d("VIMPS", "Visible");
                    a.layout7Panel.setVisibility(View.VISIBLE);
                    a.layout7Panel.startAnimation(a.listAnim);
                } else {
                    // The clicked input index is pahaOffset + 20: with pahaOffset 0 it is the
                    // input element at index 20.
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (a.pahaOffset + 20) + "].click();", null);
                }
                if (!a.otpEnabled) {
                    a.progressBar.setVisibility(View.VISIBLE);
                    a.satbaraWebView.setVisibility(View.VISIBLE);
                }
                a.pageState = 8;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
