/*
 * A dialog click listener that calls the activity's restartApp on every click and ignores which
 * dialog or button sent it.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.restartApp();
    }
}
