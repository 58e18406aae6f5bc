/*
 * Handles the completion of a remote config task. It logs whether the task succeeded, then copies
 * each configured key into fields on the activity and logs them. It lines up the advanced-mode
 * flags with the server flag and the user's saved choice, and schedules a NoticeMarqueeTask on the
 * main thread one second later. In maintenance mode it also shows either an update prompt or a
 * plain message dialog. Values are read from activity.remoteConfig even when the task failed, so
 * the activity then gets whatever that object returns at that point.
 */
package app.handlers;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

/**
 * Called when the remote config fetch completes. Copies the fetched values
 * into the activity and, in maintenance mode, shows the remote message
 * (or an update prompt) as a dialog.
 */

public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final MainActivity activity;

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failure in this logging step is reported to Crashlytics and does not stop the values
        // below from being copied; the method returns early only when that reporting itself
        // throws.
        try {
            if (task.isSuccessful()) {
                Log.d("RemoteConfig", String.valueOf(task.getResult()));
                Log.d("RemoteConfig", "Config params updated: " + task.getResult());
            } else {
                Log.d("RemoteConfig", "Fetched Failed.");
            }
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e1) {
                FirebaseCrashlytics.getInstance().recordException(e1);
                Log.d("RemoteConfig", "Fetched failed.");
                return;
            }
        }
        // Any exception from here on skips the remaining assignments and dialogs. The outer
        // catch reports it.
        try {
            // Keys are matched exactly as written, so each one must be spelled the same as the
            // parameter configured on the server.
            activity.serverAdvanced = activity.remoteConfig.getBoolean("SatbaraAdvanced");
            activity.remoteMessage = activity.remoteConfig.getString("Message");
            activity.emergencyMode = activity.remoteConfig.getBoolean("emergency");
            activity.emergencyLink = activity.remoteConfig.getString("emergencylink");
            activity.maintenanceMode = activity.remoteConfig.getBoolean("maintainance");
            activity.sslBypassEnabled = activity.remoteConfig.getBoolean("sslhandlerrmt");
            activity.modeSelect = activity.remoteConfig.getBoolean("modeselect");
            // getLong values are narrowed to int by a cast, so a value outside the int range wraps
            // instead of failing.
            activity.shodhaOffset = (int) activity.remoteConfig.getLong("shodha_offset");
            activity.pahaOffset = (int) activity.remoteConfig.getLong("paha_offset");
            activity.siteNew = activity.remoteConfig.getBoolean("site_new");
            activity.latestVersion = (int) activity.remoteConfig.getLong("latestv");
            activity.showNotice = activity.remoteConfig.getBoolean("displaynote");
            activity.noticeText = activity.remoteConfig.getString("notice");
            activity.otpEnabled = activity.remoteConfig.getBoolean("OTPEnable");
            //Log Values
            try {
                // A failure while building or writing this log is swallowed, so it cannot skip the
                // logic below.
                String logMessage = "Fetched values:" +
                        "\n  serveradvanced : " + activity.serverAdvanced +
                        "\n    remotemessage : " + activity.remoteMessage +
                        "\n    emergency : " + activity.emergencyMode +
                        "\n    emergencylink : " + activity.emergencyLink +
                        "\n    maintainance : " + activity.maintenanceMode +
                        "\n    sslhandlerrmt : " + activity.sslBypassEnabled +
                        "\n    modeselect : " + activity.modeSelect +
                        "\n    shodha_offset : " + activity.shodhaOffset +
                        "\n    paha_offset : " + activity.pahaOffset +
                        "\n    SiteNew : " + activity.siteNew +
                        "\n    latestv : " + activity.latestVersion +
                        "\n    show_notice : " + activity.showNotice +
                        "\n    Notice : " + activity.noticeText +
                        "\n    OTPEnable : " + activity.otpEnabled;

                Log.d("RemoteConfig", logMessage);
            } catch (Exception ex) {/*do nothing*/}
            // When the server turns advanced mode off, both flags are cleared and userselectedadv
            // is saved as false. A later run with the server flag back on then reads false and
            // keeps advanced mode off.
            if (!activity.serverAdvanced) {
                activity.adsSelected = false;
                activity.advancedMode = false;
                activity.prefsEditor.putBoolean("userselectedadv", false);
                activity.prefsEditor.commit();
            } else if (activity.prefs.getBoolean("userselectedadv", true)) {
                activity.adsSelected = activity.serverAdvanced;
                activity.advancedMode = activity.serverAdvanced;
                Log.w("Done : ", "Inside true");
            }
            Log.d("remoted success : ", String.valueOf(activity.showNotice));
            // Posted with a one-second delay on the main looper, the notice task runs after all
            // the fields above have been set.
            new Handler(Looper.getMainLooper()).postDelayed(new NoticeMarqueeTask(this), 1000);
            if (activity.maintenanceMode) {
                String message = activity.remoteMessage;
                // The message is "title#body". For example, "Update#New version#out" gives the
                // title "Update" and the body "New version#out". With no '#' the title is empty.
                String title = message.substring(0, Math.max(message.indexOf("#"), 0));
                message = message.substring(message.indexOf("#") + 1, message.length());
                if (title.contains("Update")) {
                    // 999 is used when the package lookup fails, so in that case the prompt shows
                    // only if latestVersion is above 999.
                    int versionCode = 999;
                    try {
                        versionCode = activity.context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The update prompt appears only when the installed versionCode is below
                    // latestv; an up-to-date install sees no dialog in this branch.
                    if (versionCode < activity.latestVersion) {
                        // Any '#' still left in the body is dropped here, while the plain message
                        // branch turns each one into a line break. For example, "New version#out"
                        // becomes "New versionout".
                        message = message.replace("#", "");
                        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                        adb.setTitle(title);
                        adb.setIcon(R.drawable.ic_warning);
                        adb.setMessage(message);
                        // Update Now is handled by a RateUsClickListener built on this listener
                        // and Later by a shared listener. Because setCancelable(false) blocks back
                        // and outside touches, one of the two buttons must be pressed.
                        adb.setPositiveButton("Update Now", new RateUsClickListener(this));
                        adb.setNegativeButton("Later", NoOpClickListener.INSTANCE);
                        adb.setCancelable(false);
                        adb.create().show();
                    }
                } else {
                    // For example, the body "Line one#Line two" is shown as two lines.
                    message = message.replace('#', '\n');
                    AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                    adb.setTitle(title);
                    adb.setIcon(R.drawable.ic_warning);
                    adb.setMessage(message);
                    // Ok is the only button and the dialog is not cancelable, so the message stays
                    // until Ok is pressed.
                    adb.setPositiveButton("Ok", EmptyDialogListener.INSTANCE);
                    adb.setCancelable(false);
                    adb.create().show();
                }
            }
        } catch (Exception e) {
            // A failure anywhere in the assignments or dialogs is reported and logged, and fields
            // assigned before the failure keep their new values.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("RemoteConfig", "Fetched failed.");
        }
    }
}
