/*
 * Acts as a dialog button handler on the about screen that opens the app's store page, at a fixed
 * address, through a VIEW intent.
 */
package app.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.Activities.AboutUS;

public final class RateAppListener implements DialogInterface.OnClickListener {

    public final AboutUS activity;

    public RateAppListener(final AboutUS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Activity activity = this.activity;
        // requireNonNull stops with a NullPointerException if the listener was built without an
        // activity.
        Objects.requireNonNull(activity);
        final Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=com.example.landrecords");

        // The system chooses which installed app opens the address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, parse));

    }
}
