/*
 * Handles a tap on the row 9 captcha button. It hides the keyboard, then takes and clears the
 * typed captcha. An empty entry only produces a warning; otherwise the row is hidden, the wait
 * dialog is shown, and the page is made to fill its captcha field and click its submit button.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

public final class CaptchaSubmitListener implements View.OnClickListener {

    public final PageLoadClient owner;
    public final EditText captchaField;

    public CaptchaSubmitListener(PageLoadClient owner, EditText captchaField) {
        this.owner = owner;
        this.captchaField = captchaField;
    }

    @Override
    public final void onClick(View view) {
        PageLoadClient o = this.owner;
        EditText field = this.captchaField;

        InputMethodManager imm = (InputMethodManager) o.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(o.activity.inputEditText.getWindowToken(), 0);
        }

        String captchaText = field.getText().toString();
        // Cleared before the check, so the next attempt starts with an empty box whatever happens
        // below.
        field.setText("");
        // matches("") is true only for the empty string, so text made of spaces alone still gets
        // submitted.
        if (captchaText.matches("")) {
            Toast.makeText(o.activity.context, "Please, Enter Captcha", Toast.LENGTH_SHORT).show();
        } else {
            o.activity.layoutRows[9].setVisibility(View.INVISIBLE);
            o.activity.extendedWaitDialog.show();
            try {
                // Quote the typed text so it stays a JavaScript string literal
                o.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"txtCaptcha\").value=" + JSONObject.quote(captchaText) + ";", null);
                o.activity.satbaraWebView.evaluateJavascript("document.getElementById(\"Button1\").click();", null);
            } catch (Exception ignored) {
            }
        }
    }
}
