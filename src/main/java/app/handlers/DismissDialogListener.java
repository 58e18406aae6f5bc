package app.handlers;

import android.content.DialogInterface;

/**
 * Shared listener whose click changes nothing, so the dialog only closes.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
