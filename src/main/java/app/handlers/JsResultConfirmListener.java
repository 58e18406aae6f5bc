/*
 * Holds the JsResult of one JavaScript dialog. Clicking the attached button calls confirm() on
 * that result and changes nothing else.
 */
package app.handlers;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the JavaScript dialog.
 */
public final class JsResultConfirmListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public JsResultConfirmListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
