/*
 * Logs the string result of a script run in the web view, then runs the stored script in the same
 * web view and passes its result to a CaptchaResponseCallback built on the same PageLoadClient, so
 * the two scripts run one after the other. If the incoming result is null, the contains call
 * throws and the catch returns quietly, so the second script is never queued.
 */
package app.handlers;

import android.util.Log;
import android.webkit.ValueCallback;

import java.util.Objects;

/**
 * Logs the page state returned by the script, then runs the given script
 * on the web view.
 */
public final class AutoSaveCallback implements ValueCallback {

    /**
     * Gives access to the activity whose satbaraWebView, current URL and otpEnabled setting are
     * read here.
     */
    public final PageLoadClient activityHolder;
    public final String script;

    public AutoSaveCallback(PageLoadClient activityHolder, String script) {
        this.activityHolder = activityHolder;
        this.script = script;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String value = (String) o;
        try {
            Log.d("autosave", value);
            if (((value.contains("null")) &&
                    (!activityHolder.activity.otpEnabled)) ||
                    ((!value.contains("visible")) &&
                            (activityHolder.activity.otpEnabled))
                    ) {
                if ((!Objects.requireNonNull(activityHolder.activity.satbaraWebView.getUrl()).contains("pg712")) &&
                        (!activityHolder.activity.satbaraWebView.getUrl().contains("8a"))) {
                    Log.d("autosave", "disabled");
                }
            }
            activityHolder.activity.satbaraWebView.evaluateJavascript(
                    script,
                    new CaptchaResponseCallback(activityHolder)
            );
        } catch (Exception e) {
            return;
        }
    }
}
