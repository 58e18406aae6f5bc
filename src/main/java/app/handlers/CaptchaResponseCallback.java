/*
 * Reacts to the page's captcha result and prepares the matching input screen. In OTP mode, a
 * result containing "visible" shows the OTP layout, fills its text, and sends three page queries
 * whose callbacks load the captcha image, toggle the OTP fields and show or hide the resend
 * option; the submit button is then wired. Without OTP, any result not containing "null" is taken
 * as the captcha image source and shown in row 9 with its own submit listener. resultIndex counts
 * each captcha prepared.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class CaptchaResponseCallback implements ValueCallback {

    public final PageLoadClient owner;

    public CaptchaResponseCallback(PageLoadClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object r) {
        PageLoadClient o = this.owner;
        String result = (String) r;
        // Runs before the try block, so a null owner throws instead of being swallowed by the
        // catch.
        Objects.requireNonNull(o);
        try {
            Log.d("autosave", result);
            // Every path through the OTP branch returns, so the row 9 path below runs only when
            // OTP is disabled.
            if (o.activity.otpEnabled) {
                Log.d("VIMPS", result);
                if (result.contains("visible")) {
                    o.activity.otpLayout.setVisibility(View.VISIBLE);
                    EditText captchaInput = o.activity.otpLayout.findViewById(R.id.editTextcaptcha);
                    EditText otpInput = o.activity.otpLayout.findViewById(R.id.editTextOTP);
                    LinearLayout otpContrainer = o.activity.otpLayout.findViewById(R.id.llOTP);
                    // A one-element array lets VisibilityToggleCallback and SubmitCaptchaListener
                    // hold the same mutable flag, which starts false.
                    boolean[] otpMethodBooleanArr = new boolean[1];
                    otpMethodBooleanArr[0] = false;
                    LinearLayout llResendContainer = o.activity.otpLayout.findViewById(R.id.llResendOTP);
                    Button captchaSubmitBt = o.activity.otpLayout.findViewById(R.id.buttonPaha);
                    TextView description2_2 = o.activity.otpLayout.findViewById(R.id.Description2_2);
                    TextView description2_3 = o.activity.otpLayout.findViewById(R.id.description2_3);
                    description2_2.setText("OTP has been sent to you on your mobile phone +91 " + o.activity.numberEditText.getText().toString());
                    WebView captchaWebview = o.activity.otpLayout.findViewById(R.id.captchawebview);
                    // evaluateJavascript returns at once and its callbacks run later, so these
                    // views may change after this method has finished.
                    o.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"Image3\").src;", new CaptchaImageCallback(captchaWebview));
                    o.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"txtOTP\").disabled;", new VisibilityToggleCallback(otpMethodBooleanArr, otpContrainer, description2_3, llResendContainer));
                    o.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"rbnNo\").checked;", new ResendOtpCallback(o, llResendContainer));
                    ((RadioGroup) o.activity.otpLayout.findViewById(R.id.RGOTP)).check(R.id.radioButtonOTPYes);
                    if (o.activity.captchaVisible) {
                        llResendContainer.setVisibility(View.GONE);
                    } else {
                        llResendContainer.setVisibility(View.VISIBLE);
                    }
                    captchaSubmitBt.setOnClickListener(new SubmitCaptchaListener(o, captchaInput, otpInput, otpMethodBooleanArr));
                    MainActivity mainActivity = o.activity;
                    mainActivity.resultIndex++;
                    return;
                }
                return;
            }
            // evaluateJavascript yields the text null for a missing value, so such a result leaves
            // row 9 hidden.
            if (result.contains("null")) return;
            o.activity.layoutRows[9].setVisibility(View.VISIBLE);
            EditText captchaInput = o.activity.layoutRows[9].findViewById(R.id.editTextcaptcha);
            Button captchaButton = o.activity.layoutRows[9].findViewById(R.id.buttonDisplayR9);
            ((WebView) o.activity.layoutRows[9].findViewById(R.id.captchawebview)).loadData("<center><img src=" + result + "></center>", "text/html; charset=UTF-8", null);
            captchaButton.setOnClickListener(new CaptchaSubmitListener(o, captchaInput));
            // A second captcha load means the previous entry was rejected
            if (o.activity.resultIndex > 0) {
                Toast.makeText(o.activity.context, "Invalid Captcha", Toast.LENGTH_SHORT).show();
            }
            // Incremented after the check, so the first captcha (index 0) shows no toast and
            // becomes 1; the next call sees 1 > 0 and shows "Invalid Captcha".
            o.activity.resultIndex++;
        } catch (Exception ignored) {
        }
    }
}
