/*
 * Provides one shared dialog click handler whose onClick does nothing, for buttons that only need
 * to close the dialog.
 */
package app.listener;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE;

    static {
        INSTANCE = new DismissListener();
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
