/*
 * A dialog button listener that replaces the activity's serverBusyDialog with its restartDialog,
 * dismissing the first and showing the second whatever the arguments.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class ShowRestartDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShowRestartDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        mainActivity.serverBusyDialog.dismiss();
        mainActivity.restartDialog.show();
    }
}
