/*
 * On a button click, confirms the given JsResult and then resets the activity held by the
 * InfoWebChromeClient. The page-load counter goes back to 0 and pageState to 2, the home page is
 * loaded again, and all layouts are hidden.
 */
package app.handlers;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Confirms the JavaScript dialog and returns the activity to its home page.
 */
public final class JsConfirmResetListener implements DialogInterface.OnClickListener {

    public final InfoWebChromeClient activityHolder;
    public final JsResult result;

    public JsConfirmResetListener(InfoWebChromeClient activityHolder, JsResult result) {
        this.activityHolder = activityHolder;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
        activityHolder.activity.pageLoadCount = 0;
        activityHolder.activity.pageState = 2;
        activityHolder.activity.loadHomePage();
        activityHolder.activity.hideAllLayouts();
    }
}
