/*
 * On a dialog button click, saves in preferences that the rate prompt is turned off, together with
 * the current rateUsCount, then opens the app's store page with a VIEW intent.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class RateUsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public RateUsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.prefsEditor.putBoolean("showrateus", false);
        activity.prefsEditor.putInt("count", activity.rateUsCount);
        // commit() writes synchronously, so both values are stored before the store page is
        // opened.
        activity.prefsEditor.commit();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.landrecords");
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));

    }
}
