/*
 * Dialog click listener that opens the Play Store page for the app's own package with an
 * ACTION_VIEW intent, using the activity held by a RemoteConfigListener.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

public final class RateUsClickListener implements DialogInterface.OnClickListener {
    public final RemoteConfigListener listener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RemoteConfigListener remoteConfigListener = listener;
        Objects.requireNonNull(remoteConfigListener);
        // Opens this app's Play Store page
        Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + remoteConfigListener.activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        remoteConfigListener.activity.startActivity(intent);
    }

    public RateUsClickListener(RemoteConfigListener remoteConfigListener) {
        this.listener = remoteConfigListener;
    }
}
