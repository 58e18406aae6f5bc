/*
 * Dialog button handler that calls restartApp on the activity; the dialog and the clicked button
 * are not used.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class RetryDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RetryDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.restartApp();
    }
}
