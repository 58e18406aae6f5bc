/*
 * Handles the result of a page check made by the wait task. Once the result contains "false", it
 * closes the server-busy or restart dialog and hides the taluka radio group in OTP mode. It then
 * asks the page for its taluka name list, handled by TalukaListCallback, and cancels wait task 3.
 * A result without "false" changes nothing.
 */
package app.handlers;

import android.view.View;
import android.webkit.ValueCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class FalseResultDismissCallback implements ValueCallback {

    public final MainActivity.WaitCheckTask wrapper;

    public FalseResultDismissCallback(MainActivity.WaitCheckTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onReceiveValue(Object r) {
        MainActivity.WaitCheckTask wt = this.wrapper;
        String val = (String) r;
        Objects.requireNonNull(wt);
        try {
            if (val.contains("false")) {
                // At most one dialog is dismissed per call; the restart dialog is checked only
                // when the busy dialog is not showing.
                if (wt.mainActivity.serverBusyDialog.isShowing()) {
                    wt.mainActivity.serverBusyDialog.dismiss();
                } else if (wt.mainActivity.restartDialog.isShowing()) {
                    wt.mainActivity.restartDialog.dismiss();
                }
                MainActivity a = wt.mainActivity;
                if (a.otpEnabled) {
                    a.talukaRadioGroup.setVisibility(View.GONE);
                }
                try {
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByClassName(\"input-text\")[5]).scope().tnames;", new TalukaListCallback(a));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                wt.mainActivity.cancelWaitTask(3);
            }
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }
}
