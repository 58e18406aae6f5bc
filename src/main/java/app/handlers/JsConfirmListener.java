/*
 * The JsResult passed in must belong to the dialog this button is on, because a click confirms
 * exactly that result and then sets jsConfirmed on the activity held by the InfoWebChromeClient.
 */
package app.handlers;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the JavaScript dialog and records that it was confirmed.
 */

public final class JsConfirmListener implements DialogInterface.OnClickListener {

    public final InfoWebChromeClient activityHolder;
    public final JsResult result;

    public JsConfirmListener(InfoWebChromeClient activityHolder, JsResult result) {
        this.activityHolder = activityHolder;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
        activityHolder.activity.jsConfirmed = true;
    }
}
