/*
 * Passes a No choice in the OTP radio group on to the page in satbaraWebView by clicking its rbnNo
 * element. A Yes choice, or any other id, triggers nothing.
 */
package app.handlers;

import android.widget.RadioGroup;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class OtpRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public OtpRadioListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        MainActivity mainActivity = this.activity;
        if (i == R.id.radioButtonOTPYes) {
            // The Yes option needs no action here.
        } else if (i == R.id.radioButtonOTPNo) {
            mainActivity.satbaraWebView.evaluateJavascript("document.getElementById(\"rbnNo\").click();", null);
        }
    }
}
