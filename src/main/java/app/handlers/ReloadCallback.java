/*
 * Handles a script result for a ReloadTask. When the text contains "false", it closes whichever
 * long-wait dialog is showing, calls loadSearchResults, and then calls cancelWaitTask(7). Any
 * other result does nothing, and any failure, including a null result, is sent to Crashlytics.
 */
package app.handlers;

import android.webkit.ValueCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nikhil.nixify.satbarautaramaharashtra.MainActivity.ReloadTask;

public final class ReloadCallback implements ValueCallback {
    public final ReloadTask reloadTask;

    public ReloadCallback(ReloadTask reloadTask) {
        this.reloadTask = reloadTask;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        ReloadTask reloadTask = this.reloadTask;
        String str = (String) obj;
        try {
            // Every branch calls loadSearchResults, so results load whether or not a dialog was
            // open, and an open dialog is dismissed first.
            if (str.contains("false")) {
                if (reloadTask.activity.longWaitDialog.isShowing()) {
                    reloadTask.activity.longWaitDialog.dismiss();
                    reloadTask.activity.loadSearchResults();
                } else if (reloadTask.activity.longWaitRestartDialog.isShowing()) {
                    reloadTask.activity.longWaitRestartDialog.dismiss();
                    reloadTask.activity.loadSearchResults();
                } else {
                    reloadTask.activity.loadSearchResults();
                }
                reloadTask.activity.cancelWaitTask(7);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
