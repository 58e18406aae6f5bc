package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

/**
 * Validates the mobile number on each edit and shows the search button only for a valid number.
 */
public class MobileTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public MobileTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Reads numberEditText itself, not charSequence, and drops only spaces. For example,
        // "98765 43210" becomes "9876543210", which is 10 digits.
        String trim = this.activity.numberEditText.getText().toString().replace(" ", "");
        // matches("") is true only for an empty string, such as input made only of spaces.
        if (trim.matches("")) {
            MainActivity mainActivity = this.activity;
            mainActivity.statusText.setTextColor(ContextCompat.getColor(mainActivity.context, android.R.color.holo_red_dark));
            this.activity.statusText.setText("Please enter the mobile number");
            // The popdown animation plays only when the button was VISIBLE (0), so repeated
            // invalid edits do not replay it.
            if (this.activity.searchButton.getVisibility() == 0) {
                MainActivity mainActivity2 = this.activity;
                mainActivity2.searchButton.startAnimation(mainActivity2.popdownAnim);
            }
            this.activity.searchButton.setVisibility(4);
        } else if (trim.length() != 10) {
            MainActivity mainActivity3 = this.activity;
            mainActivity3.statusText.setTextColor(ContextCompat.getColor(mainActivity3.context, android.R.color.holo_red_dark));
            this.activity.statusText.setText("Please enter a valid mobile number");
            if (this.activity.searchButton.getVisibility() == 0) {
                MainActivity mainActivity4 = this.activity;
                mainActivity4.searchButton.startAnimation(mainActivity4.popdownAnim);
            }
            this.activity.searchButton.setVisibility(4);
        } else if (trim.matches("^[6-9][0-9]{9}$")) {
            MainActivity mainActivity5 = this.activity;
            mainActivity5.statusText.setTextColor(ContextCompat.getColor(mainActivity5.context, R.color.green));
            this.activity.statusText.setText("The mobile number is valid");
            // The popup animation plays only when the button changes from INVISIBLE (4), not on
            // every valid edit.
            if (this.activity.searchButton.getVisibility() == 4) {
                MainActivity mainActivity6 = this.activity;
                mainActivity6.searchButton.startAnimation(mainActivity6.popupAnim);
            }
            this.activity.searchButton.setVisibility(0);
        } else {
            MainActivity mainActivity7 = this.activity;
            mainActivity7.statusText.setTextColor(ContextCompat.getColor(mainActivity7.context, android.R.color.holo_red_dark));
            this.activity.statusText.setText("Please enter a valid mobile number");
            if (this.activity.searchButton.getVisibility() == 0) {
                MainActivity mainActivity8 = this.activity;
                mainActivity8.searchButton.startAnimation(mainActivity8.popdownAnim);
            }
            this.activity.searchButton.setVisibility(4);
        }
    }
}
