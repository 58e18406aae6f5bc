/*
 * Validates the typed mobile number and, when it passes, writes it into the web form and clicks
 * that form's submit input. Spaces are stripped first. The number must then be exactly ten digits,
 * starting with 6 to 9. On success the keyboard is hidden, the wait dialog is shown and pageState
 * is set to 9.
 */
package app.handlers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class MobileSubmitListener implements View.OnClickListener {

    public final MainActivity activity;

    public MobileSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity a = this.activity;
        // For example, "98765 43210" becomes "9876543210" before any check.
        String mobile = a.numberEditText.getText().toString().replace(" ", "");
        if (mobile.matches("")) {
            Toast.makeText(a.context, "Please enter the mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // A wrong length and a wrong first digit give the same message, but through separate
        // checks.
        if (mobile.length() != 10) {
            Toast.makeText(a.context, "Please enter a valid mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, 9876543210 passes, while 5876543210 has ten digits but fails here and falls
        // through to the toast at the end.
        if (mobile.matches("^[6-9][0-9]{9}$")) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(a.numberEditText.getWindowToken(), 0);
            }
            Toast.makeText(a.context, "submitting details", Toast.LENGTH_SHORT).show();
            Log.d("selected : ", a.searchMode + " " + a.useSatbara);
            a.extendedWaitDialog.show();
            // The form index and the submit button offset depend on the search mode and the 7/12 or 8A choice
            if (a.searchMode == 3) {
                if (a.useSatbara) {
                    // Setting value alone does not notify Angular, so each assignment is followed
                    // by a bubbling input event that updates the form's model.
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[1].value=\"" + mobile + "\";", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[1].dispatchEvent(new Event('input', { bubbles: true }));", null);
                    // The submit input is picked by its position among all inputs: with pahaOffset
                    // 0, mode 3 clicks input 26 for 7/12 and input 33 for 8A.
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (a.pahaOffset + 26) + "].click();", null);
                } else {
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[2].value=\"" + mobile + "\";", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[2].dispatchEvent(new Event('input', { bubbles: true }));", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (a.pahaOffset + 33) + "].click();", null);
                }
            } else {
                // Any search mode other than 3 uses offsets 28 and 34, with the same form indexes:
                // 1 for 7/12 and 2 for 8A.
                if (a.useSatbara) {
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[1].value=\"" + mobile + "\";", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[1].dispatchEvent(new Event('input', { bubbles: true }));", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (a.pahaOffset + 28) + "].click();", null);
                } else {
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[2].value=\"" + mobile + "\";", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByName(\"mobile_number\"))[2].dispatchEvent(new Event('input', { bubbles: true }));", null);
                    a.mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (a.pahaOffset + 34) + "].click();", null);
                }
            }
            a.pageState = 9;
            return;
        }
        Toast.makeText(a.context, "Please enter a valid mobile number", Toast.LENGTH_SHORT).show();
    }
}
