/*
 * Runnable that shows noticeText in textViewNotice as a scrolling single-line marquee when
 * MainActivity.showNotice is set. It reaches the activity through a RemoteConfigListener. Failures
 * go to Crashlytics, and the view is left as it was.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class NoticeMarqueeTask implements Runnable {
    public final RemoteConfigListener holder;

    @Override
    public final void run() {
        RemoteConfigListener remoteConfigListener = holder;
        Objects.requireNonNull(remoteConfigListener);
        try {
               MainActivity mainActivity = remoteConfigListener.activity;
            if (mainActivity.showNotice) {
                TextView textView = (TextView) mainActivity.findViewById(R.id.textViewNotice);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setSingleLine(true);
                // Selecting the view is what starts the marquee scrolling; ellipsize MARQUEE and
                // single-line mode alone leave the text still.
                textView.setSelected(true);
                // The leading spaces put a blank gap before the notice text inside the scrolling
                // line.
                textView.setText("          " + holder.activity.noticeText);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public NoticeMarqueeTask(RemoteConfigListener remoteConfigListener) {
        this.holder = remoteConfigListener;
    }
}
