/*
 * Dialog button handler that puts 25 under the "count" key in the activity's preferences editor
 * and writes it at once with commit, which is synchronous.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class CountResetListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CountResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity a = this.activity;
        a.prefsEditor.putInt("count", 25);
        a.prefsEditor.commit();
    }
}
