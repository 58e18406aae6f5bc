/*
 * A single shared instance whose run only reads the static MainActivity.surveyNumberRadio into a
 * local and changes nothing.
 */
package app.handlers;

import android.widget.RadioButton;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class ReadRadioButtonRunnable implements Runnable {

    public static final ReadRadioButtonRunnable instance = new ReadRadioButtonRunnable();

    @Override
    public final void run() {
        RadioButton radioButton = MainActivity.surveyNumberRadio;
    }
}
