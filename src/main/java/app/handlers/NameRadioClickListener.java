/*
 * Handles clicks on the name-search option. It animates the given radio, switches the input to
 * plain text with a name hint, unchecks the survey-number radio, shows the input and sets
 * searchMode to 2. It then clicks the page's name-search radio, which is rb712mn or rb8amn
 * depending on useSatbara.
 */
package app.handlers;

import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class NameRadioClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final RadioButton nameRadio;

    public NameRadioClickListener(MainActivity mainActivity, RadioButton radioButton) {
        this.activity = mainActivity;
        this.nameRadio = radioButton;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        this.nameRadio.startAnimation(mainActivity.buttonAnim);
        mainActivity.inputEditText.setHint("मधील नाव");
        mainActivity.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only the survey-number radio is unchecked here, and the name radio keeps its own checked
        // state.
        MainActivity.surveyNumberRadio.setChecked(false);
        mainActivity.showSearchInput();
        mainActivity.searchMode = 2;
        // Select the matching name search option on the page
        mainActivity.mainWebView.evaluateJavascript("document.getElementById('"
                + (mainActivity.useSatbara ? "rb712mn" : "rb8amn") + "').click();", null);
    }
}
