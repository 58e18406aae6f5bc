/*
 * Handles the page's answer on whether rbnNo is checked, as asked by CaptchaResponseCallback. A
 * true answer shows the activity's resend OTP layout with the entered number; any other answer
 * hides it. Separately, an answer containing null hides the container passed in, and any other
 * answer shows it.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.R;

public final class ResendOtpCallback implements ValueCallback {

    public final PageLoadClient owner;
    public final LinearLayout layout;

    public ResendOtpCallback(PageLoadClient owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void onReceiveValue(Object r) {
        PageLoadClient o = this.owner;
        LinearLayout refreshButton = this.layout;
        String status = (String) r;
        Objects.requireNonNull(o);
        Log.d("Imp4", status);
        // The match ignores case; a null answer, given as the text null, takes the else branch
        // here and the GONE branch below.
        if (status.toLowerCase().contains("true")) {
            o.activity.resendOtpLayout.setVisibility(View.VISIBLE);
            ((TextView) o.activity.resendOtpLayout.findViewById(R.id.Description9_2)).setText(
                    "Please click below to resend OTP\nmobile phone: +91 " + o.activity.numberEditText.getText().toString());
        } else {
            o.activity.resendOtpLayout.setVisibility(View.INVISIBLE);
        }
        if (status.toLowerCase().contains("null")) {
            refreshButton.setVisibility(View.GONE);
        } else {
            refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
