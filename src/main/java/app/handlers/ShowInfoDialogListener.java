/*
 * Dialog button listener that, on any click, calls show() on the activity's serverBusyDialog,
 * which must already be built.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class ShowInfoDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ShowInfoDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.serverBusyDialog.show();
    }
}
