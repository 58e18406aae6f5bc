/*
 * A shared, stateless dialog click listener that does nothing, so its button only closes the
 * dialog.
 */
package app.handlers;

import android.content.DialogInterface;

public final class EmptyDialogListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
