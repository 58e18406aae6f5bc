/*
 * Dialog click listener that returns MainActivity to its start step: it clears pageLoadCount, sets
 * pageState to 2, then calls loadHomePage followed by hideAllLayouts.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class ResetClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        mainActivity.pageLoadCount = 0;
        mainActivity.pageState = 2;
        mainActivity.loadHomePage();
        mainActivity.hideAllLayouts();
    }

    public ResetClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
