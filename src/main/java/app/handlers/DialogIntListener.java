package app.handlers;

import android.content.DialogInterface;

public final class DialogIntListener implements DialogInterface.OnClickListener {

    /**
     * A single shared stateless instance. A click does nothing beyond the dialog's own dismissal.
     */
    public static final DialogIntListener INSTANCE = new DialogIntListener();

    /**
     * Define necessary behaviour when any button inside the dialog is clicked.
     * In this case do nothing just dismiss...
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
