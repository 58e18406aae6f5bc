package app.handlers;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

/**
 * Called when the remote config fetch completes. Copies the fetched values
 * into the activity and, in maintenance mode, shows the remote message
 * (or an update prompt) as a dialog.
 */

public class RemoteConfigListener implements c.g.b.e.l.d_2<Boolean> {

    /**
     * Held for the whole callback; every fetched value is written straight into this activity's
     * fields.
     */
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.g.b.e.l.i_2<Boolean> task) {
        try {
            if (task.p()) {
                Log.d("RemoteConfig", String.valueOf(task.l()));
                // A result of another type throws ClassCastException here, which the catch below
                // absorbs.
                c.g.e.a0.r.p configContainer = (c.g.e.a0.r.p) activity.remoteConfig.c();
                Log.d("RemoteConfig", "Config params updated: " + configContainer.a.b);
            } else {
                Log.d("RemoteConfig", "Fetched Failed.");
            }
        } catch (Exception e) {
            // If reporting throws, that second exception goes to the same reporter and no values
            // are applied.
            try {
                c.g.e.m.e_2.a().b(e);
            } catch (Exception e1) {
                c.g.e.m.e_2.a().b(e1);
                Log.d("RemoteConfig", "Fetched failed.");
                return;
            }
        }
        // Any exception from here on skips the remaining assignments and dialogs. Reading a
        // message without '#' is one such case. The outer catch reports it.
        try {
            activity.serverAdvanced = activity.remoteConfig.a("SatbaraAdvanced");
            activity.remoteMessage = activity.remoteConfig.d("Message");
            activity.emergencyMode = activity.remoteConfig.a("emergency");
            activity.emergencyLink = activity.remoteConfig.d("emergencylink");
            activity.maintenanceMode = activity.remoteConfig.a("maintainance");
            activity.sslBypassEnabled = activity.remoteConfig.a("sslhandlerrmt");
            activity.modeSelect = activity.remoteConfig.a("modeselect");
            activity.remoteConfig.b("shodha_offset");
            activity.remoteConfig.b("paha_offset");
            activity.siteNew = activity.remoteConfig.a("site_new");
            // Narrowed to int so it can be compared with the installed versionCode.
            activity.latestVersion = (int) activity.remoteConfig.b("latestv");
            activity.showNotice = activity.remoteConfig.a("displaynote");
            activity.noticeText = activity.remoteConfig.d("notice");
            activity.otpEnabled = activity.remoteConfig.a("OTPEnable");
            //Log Values
            try {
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
            // A server-side disable also stores false for the user's choice. A later server-side
            // enable then leaves advanced mode off, because the stored false wins over the default
            // of true.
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
            // Runs 1000 ms later on the main thread, after this method returns, whether or not
            // maintenance mode is on.
            new Handler(Looper.getMainLooper()).postDelayed(new NoticeMarqueeTask(this), 1000);
            if (activity.maintenanceMode) {
                String message = activity.remoteMessage;
                // The message is "title#body". For example, "Update#New version#out" gives the
                // title "Update" and the body "New version#out".
                String title = message.substring(0, message.indexOf("#"));
                message = message.substring(message.indexOf("#") + 1, message.length());
                if (title.contains("Update")) {
                    // 999 is kept when the package lookup fails, so the prompt then shows only if
                    // latestv is above 999.
                    int versionCode = 999;
                    try {
                        versionCode = activity.context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (versionCode < activity.latestVersion) {
                        // The update body drops every remaining '#', so "New version#out" shows as
                        // "New versionout".
                        message = message.replace("#", "");
                        b.b.c.i_2.a_2 adb = new b.b.c.i_2.a_2(activity);
                        AlertController.b_2 params = adb.a;
                        params.e = title;
                        params.c = R.drawable.ic_warning;
                        params.g = message;
                        params.h = "Update Now";
                        params.i = new StoreOpenListener(this);
                        params.j = "Later";
                        params.k = NoOpClickListener.INSTANCE;
                        params.l = false;
                        adb.a().show();
                    }
                } else {
                    // Each remaining '#' becomes a line break, so "Down#Try later" shows as two
                    // lines.
                    message = message.replace('#', '\n');
                    b.b.c.i_2.a_2 adb = new b.b.c.i_2.a_2(activity);
                    AlertController.b_2 params = adb.a;
                    params.e = title;
                    params.c = R.drawable.ic_warning;
                    params.g = message;
                    params.h = "Ok";
                    params.i = EmptyDialogListener.INSTANCE;
                    params.l = false;
                    adb.a().show();
                }
            }
        } catch (Exception e) {
            c.g.e.m.e_2.a().b(e);
            Log.d("RemoteConfig", "Fetched failed.");
        }
    }
}
