/*
 * Shares the current conversion as plain text through the system chooser. It uses the same "value
 * fromUnit = result toUnit" line as the copy action, followed by the attribution line from string
 * resources.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class ShareConversionListener implements View.OnClickListener {

    public final AreaConverter activity;

    public ShareConversionListener(final AreaConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AreaConverter activity = this.activity;
        activity.shareButtonLayout.startAnimation(activity.buttonAnimation);

        // "android.intent.action.SEND" and the extra keys below are the string values of
        // Intent.ACTION_SEND, EXTRA_SUBJECT and EXTRA_TEXT.
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");

        final String string = activity.inputValue + " " + activity.fromUnit + " = " + activity.resultValue + " " + activity.toUnit + "\n\nArea converted with help of : " + activity.hostContext.getResources().getString(R.string.share_additional_features);

        intent.putExtra("android.intent.extra.SUBJECT", "Satbara Utara Maharashtra");
        intent.putExtra("android.intent.extra.TEXT", string);

        // createChooser makes the system show the app picker each time, rather than opening a
        // saved default app.
        activity.startActivity(Intent.createChooser(intent, "Satbara Utara Maharashtra"));
    }
}
