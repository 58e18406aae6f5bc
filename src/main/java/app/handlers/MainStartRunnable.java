/*
 * Runnable that logs and then moves MainActivity on to showThankYou, finishing the activity if
 * that call throws so the failure does not propagate.
 */
package app.handlers;

import android.util.Log;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public class MainStartRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public void run() {
        try {
            Log.d("AppBrain", "Done call MainActivity");
            activity.showThankYou();
        } catch (Exception unused) {
            activity.finish();
        }
    }

    public MainStartRunnable(MainActivity activity2) {
        this.activity = activity2;
    }
}
