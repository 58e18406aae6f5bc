package app.handlers;

import android.content.DialogInterface;
import android.widget.RadioButton;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

/**
 * Shared listener whose click changes nothing. The static read only forces MainActivity class
 * initialization.
 */
public final class ClearRadioListener implements DialogInterface.OnClickListener {
    public static final ClearRadioListener INSTANCE = new ClearRadioListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RadioButton radioButton = MainActivity.surveyNumberRadio;
    }
}
