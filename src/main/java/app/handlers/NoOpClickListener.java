/*
 * Dialog click listener whose onClick does nothing, shared through the single INSTANCE since it
 * holds no state.
 */
package app.handlers;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
