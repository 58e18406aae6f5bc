/*
 * Handles clicks on the number-search option. It animates the survey-number radio, switches the
 * input to digits with a hint chosen by useSatbara, and clears the other option group. It then
 * shows the input, sets searchMode to 3, and clicks the page radio with the matching id, rbsryno
 * or rbkn.
 */
package app.handlers;

import android.text.InputType;
import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class MobileRadioClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MobileRadioClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MainActivity.surveyNumberRadio.startAnimation(mainActivity.buttonAnim);
        mainActivity.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (mainActivity.useSatbara) {
            mainActivity.inputEditText.setHint("सर्वे नंबर / गट नंबर");
        } else {
            mainActivity.inputEditText.setHint("खाता नंबर");
        }
        MainActivity.optionRadioGroup.clearCheck();
        // searchMode is set after the input is shown, so code run by showSearchInput still sees
        // the previous mode.
        mainActivity.showSearchInput();
        mainActivity.searchMode = 3;
        // Select the matching number search option on the page
        mainActivity.mainWebView.evaluateJavascript("document.getElementById('"
                + (mainActivity.useSatbara ? "rbsryno" : "rbkn") + "').click();", null);
    }
}
