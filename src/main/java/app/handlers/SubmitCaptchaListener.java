/*
 * Click handler that sends the user's captcha, and an OTP when one is needed, to the page in
 * satbaraWebView. It hides the soft keyboard, reads both inputs and strips their spaces, and
 * rejects an empty value with a toast. It then shows progress and the extended wait dialog, writes
 * the values into the page's txtCaptcha and txtOTP fields, and clicks Button1. flags[0] picks the
 * path: when true, only the captcha is sent; otherwise the OTP must be present too.
 */
package app.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import org.json.JSONObject;

public final class SubmitCaptchaListener implements View.OnClickListener {

    public final PageLoadClient activityHolder;
    public final EditText captchaInput;
    public final EditText otpInput;
    /**
     * An array rather than a boolean, so a value written into flags[0] after construction is seen
     * on the next click.
     */
    public final boolean[] flags;

    public SubmitCaptchaListener(PageLoadClient activityHolder, EditText captchaInput, EditText otpInput, boolean[] flags) {
        this.activityHolder = activityHolder;
        this.captchaInput = captchaInput;
        this.otpInput = otpInput;
        this.flags = flags;
    }

    @Override
    public final void onClick(View view) {

        // Hiding the keyboard is best effort, and any failure, including a missing input service,
        // is ignored so the submission goes on. Only one window token is used: the captcha field's
        // when it is present.
        try {
            InputMethodManager imm = (InputMethodManager) activityHolder.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm);
            if (imm.isActive()) {
                if (this.captchaInput != null) {
                    imm.hideSoftInputFromWindow(this.captchaInput.getWindowToken(), 0);
                } else if (this.otpInput != null) {
                    imm.hideSoftInputFromWindow(this.otpInput.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {/*Do nothing*/}

        String captchaInputLine = null;
        String otpInputLine = null;

        if (captchaInput != null) {
            captchaInputLine = captchaInput.getText().toString();
        }
        if (otpInput != null) {
            otpInputLine = otpInput.getText().toString();
        }
        // All spaces are removed, so a captcha typed as "ab 12" is sent as "ab12", and one made
        // only of spaces counts as empty.
        if (captchaInputLine != null) {
            captchaInputLine = captchaInputLine.replace(" ", "");
        }
        if (otpInputLine != null) {
            otpInputLine = otpInputLine.replace(" ", "");
        }
        // Nothing is sent when there is no captcha field, even if an OTP field exists, because
        // both submit paths sit inside this check.
        if (captchaInputLine != null) {
            if (captchaInputLine.matches("")) {
                Toast.makeText(activityHolder.activity.context, "Please, Enter Captcha", Toast.LENGTH_SHORT).show();
                return;
            }
            // With flags[0] true, the OTP field is ignored and only the captcha is written and
            // submitted.
            if (flags[0]) {
                activityHolder.activity.otpLayout.setVisibility(View.INVISIBLE);
                // A failure while showing progress is ignored, so it cannot block the submission
                // below.
                try {
                    activityHolder.activity.progressBar.setVisibility(View.VISIBLE);
                    activityHolder.activity.progressBar.setProgress(22);
                    activityHolder.activity.extendedWaitDialog.show();
                } catch (Exception e) {/*Do nothing*/}
                try {
                    // Input is quoted as a JS string literal so it cannot break out of the script
                    activityHolder.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"txtCaptcha\").value=" + JSONObject.quote(captchaInputLine) + ";", null);
                    // The first script has already assigned the value by the time this one clicks
                    // Button1.
                    activityHolder.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"Button1\").click();", null);
                    Toast.makeText(activityHolder.activity.context, "उतारा लोड होत आहे ...", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Script failures are reported to Crashlytics instead of being thrown out of
                    // the click handler.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                // With flags[0] false, an OTP field is required; if there is none, the click does
                // nothing and shows no toast.
                if (otpInputLine != null) {
                    if (otpInputLine.matches("")) {
                        Toast.makeText(activityHolder.activity.context, "Please, Enter OTP", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activityHolder.activity.otpLayout.setVisibility(View.INVISIBLE);
                    try {
                        activityHolder.activity.progressBar.setVisibility(View.VISIBLE);
                        activityHolder.activity.progressBar.setProgress(22);
                        activityHolder.activity.extendedWaitDialog.show();
                    } catch (Exception e) {/*Do nothing*/}
                    try {
                        activityHolder.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"txtCaptcha\").value=" + JSONObject.quote(captchaInputLine) + ";", null);
                        activityHolder.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"txtOTP\").value=" + JSONObject.quote(otpInputLine) + ";", null);
                        activityHolder.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"Button1\").click();", null);
                        Toast.makeText(activityHolder.activity.context, "उतारा लोड होत आहे ...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        }
    }
}
