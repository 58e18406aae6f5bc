/*
 * Dialog button listener that, on any click, calls show() on the activity's longWaitDialog, which
 * must already exist.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class ShowDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ShowDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.longWaitDialog.show();
    }
}
