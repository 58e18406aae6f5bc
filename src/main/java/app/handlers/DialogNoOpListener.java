package app.handlers;

import android.content.DialogInterface;

/**
 * Dialog button listener that only lets the dialog close.
 */
public final class DialogNoOpListener implements DialogInterface.OnClickListener {

    /**
     * A single shared instance is enough because it holds no state. The click adds nothing to the
     * dialog's own dismissal.
     */
    public static final DialogNoOpListener INSTANCE = new DialogNoOpListener();

    /**
     * Define necessary behaviour when any button inside the dialog is clicked.
     * In this case do nothing just dismiss...
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
