package app.handlers;

import android.content.DialogInterface;

/**
 * Shared listener whose click changes nothing, so the dialog only closes.
 */
public final class ClearRadioListener implements DialogInterface.OnClickListener {
    public static final ClearRadioListener INSTANCE = new ClearRadioListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
