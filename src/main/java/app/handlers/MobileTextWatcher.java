/*
 * Checks the mobile number field on every change and shows the result through statusText and the
 * search button. Only onTextChanged does any work. It reads numberEditText itself rather than the
 * text passed in, strips spaces, and shows the button only for ten digits that start with 6 to 9.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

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
        // Only spaces are removed, so other separators such as dashes stay in the text and make
        // the number fail the pattern.
        String trim = this.activity.numberEditText.getText().toString().replace(" ", "");
        // A field that holds only spaces also lands here, since the spaces have been stripped.
        if (trim.matches("")) {
            this.activity.statusText.setTextColor(ContextCompat.getColor(this.activity.context, android.R.color.holo_red_dark));
            this.activity.statusText.setText("Please enter the mobile number");
            // The pop-down animation runs only while the button is visible, so repeated invalid
            // edits do not replay it.
            if (this.activity.searchButton.getVisibility() == View.VISIBLE) {
                this.activity.searchButton.startAnimation(this.activity.popdownAnim);
            }
            this.activity.searchButton.setVisibility(View.INVISIBLE);
        } else if (trim.length() != 10) {
            this.activity.statusText.setTextColor(ContextCompat.getColor(this.activity.context, android.R.color.holo_red_dark));
            this.activity.statusText.setText("Please enter a valid mobile number");
            if (this.activity.searchButton.getVisibility() == View.VISIBLE) {
                this.activity.searchButton.startAnimation(this.activity.popdownAnim);
            }
            this.activity.searchButton.setVisibility(View.INVISIBLE);
        } else if (trim.matches("^[6-9][0-9]{9}$")) {
            this.activity.statusText.setTextColor(ContextCompat.getColor(this.activity.context, R.color.green));
            this.activity.statusText.setText("The mobile number is valid");
            // The pop-up animation plays only when the button changes from invisible to visible.
            if (this.activity.searchButton.getVisibility() == View.INVISIBLE) {
                this.activity.searchButton.startAnimation(this.activity.popupAnim);
            }
            this.activity.searchButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.statusText.setTextColor(ContextCompat.getColor(this.activity.context, android.R.color.holo_red_dark));
            this.activity.statusText.setText("Please enter a valid mobile number");
            if (this.activity.searchButton.getVisibility() == View.VISIBLE) {
                this.activity.searchButton.startAnimation(this.activity.popdownAnim);
            }
            this.activity.searchButton.setVisibility(View.INVISIBLE);
        }
    }
}
