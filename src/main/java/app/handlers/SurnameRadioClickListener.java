/*
 * On a click, animates the tapped radio button, sets the input's hint to the surname label and its
 * input type to plain text, and unchecks the static surveyNumberRadio. It then shows the search
 * input and sets searchMode to 0.
 */
package app.handlers;

import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

/**
 * Switches the search input to surname search and selects
 * the matching option on the page.
 */

public final class SurnameRadioClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final RadioButton radioButton;

    public SurnameRadioClickListener(MainActivity activity, RadioButton radioButton) {
        this.activity = activity;
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View view) {
        radioButton.startAnimation(activity.buttonAnim);
        activity.inputEditText.setHint("आडनाव");
        activity.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        MainActivity.surveyNumberRadio.setChecked(false);
        activity.showSearchInput();
        activity.searchMode = 0;
        // useSatbara picks the page option to click: rb712ln when true, rb8aln when false. The
        // script runs in mainWebView and its result is ignored.
        activity.mainWebView.evaluateJavascript(
                "document.getElementById('"
                        + (activity.useSatbara ? "rb712ln" : "rb8aln")
                        + "').click();",
                null
        );
    }
}
