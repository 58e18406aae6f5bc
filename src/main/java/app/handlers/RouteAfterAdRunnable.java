/*
 * Runnable that resumes the action left waiting on an ad. It clears initialized and asks sdkHelper
 * to load an ad. It then runs submitSearch or selectTaluka, according to the marker in lastValue.
 */
package app.handlers;

import android.util.Log;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public class RouteAfterAdRunnable implements Runnable {

    @Override
    public void run() {
        MainActivity mainActivity = activity;
        mainActivity.initialized=false;
        mainActivity.sdkHelper.loadAd(mainActivity.context);
        Log.d("AB_action", activity.lastValue);
        if (activity.lastValue.contains("shodha")) {
            activity.submitSearch();
        } else if (activity.lastValue.contains("taluka")) {
            activity.selectTaluka();
        }
    }

    public final MainActivity activity;

    public RouteAfterAdRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
