/*
 * Handles the result of a page check made by the village wait task. When it contains "false", it
 * closes the busy or restart dialog and hides the village radio group in OTP mode. It then
 * requests the page's vnames list, handled by VillageListCallback, and cancels wait task 4. A
 * result without "false" changes nothing.
 */
package app.handlers;

import android.view.View;
import android.webkit.ValueCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class VnamesDismissCallback implements ValueCallback {

    public final MainActivity.WaitVnamesTask wrapper;

    public VnamesDismissCallback(MainActivity.WaitVnamesTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onReceiveValue(Object r) {
        MainActivity.WaitVnamesTask wt = this.wrapper;
        String val = (String) r;
        Objects.requireNonNull(wt);
        try {
            if (val.contains("false")) {
                // Dismisses at most one dialog per call, trying the server-busy one first.
                if (wt.mainActivity.serverBusyDialog.isShowing()) {
                    wt.mainActivity.serverBusyDialog.dismiss();
                } else if (wt.mainActivity.restartDialog.isShowing()) {
                    wt.mainActivity.restartDialog.dismiss();
                }
                MainActivity a = wt.mainActivity;
                if (a.otpEnabled) {
                    a.villageRadioGroup.setVisibility(View.GONE);
                }
                // A failure to run the script is reported to Crashlytics and still lets the task
                // be cancelled below.
                try {
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByClassName(\"input-text\")[5]).scope().vnames;", new VillageListCallback(a));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                wt.mainActivity.cancelWaitTask(4);
            }
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }
}
