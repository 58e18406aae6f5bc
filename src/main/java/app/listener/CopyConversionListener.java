/*
 * Copies the current conversion to the clipboard as the line "value fromUnit = result toUnit",
 * with an attribution line from string resources added, then shows a toast. The input, result and
 * unit values are whatever the converter and the unit listeners last stored on the activity.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class CopyConversionListener implements View.OnClickListener {

    public final AreaConverter activity;

    public CopyConversionListener(final AreaConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AreaConverter activity = this.activity;
        activity.copyButtonLayout.startAnimation(activity.buttonAnimation);

        final String string = activity.inputValue + " " + activity.fromUnit + " = " + activity.resultValue + " " + activity.toUnit;
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; a null manager fails at
        // requireNonNull before any clip is set.
        final ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService("clipboard");
        final ClipData primaryClip = ClipData.newPlainText("Recent", new StringBuilder(string).append("\n\nArea converted with help of : ").append(activity.hostContext.getResources().getString(R.string.share_additional_features)).toString());

        Objects.requireNonNull(clipboardManager);
        clipboardManager.setPrimaryClip(primaryClip);
        // The toast shows only the conversion line, not the attribution text that went to the
        // clipboard.
        Toast.makeText(activity.hostContext, "Copied to clipboard !!!\n" + string, Toast.LENGTH_SHORT).show();
    }
}
