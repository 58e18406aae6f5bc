package app.handlers;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Button of AlertWebChromeClient's error dialog. Confirms the JavaScript alert; when the message
 * mentions home and not "refused" (the "Go to Home Page" button), it also returns to the home page.
 */
public final class AlertRetryListener implements DialogInterface.OnClickListener {

    public final AlertWebChromeClient activityHolder;
    public final String message;
    public final JsResult result;

    public AlertRetryListener(AlertWebChromeClient activityHolder, String message, JsResult result) {
        this.activityHolder = activityHolder;
        this.message = message;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
        if (!message.contains("refused") && (message.contains("home") || message.contains("Home"))) {
            activityHolder.activity.pageLoadCount = 0;
            activityHolder.activity.pageState = 2;
            activityHolder.activity.loadHomePage();
            activityHolder.activity.hideAllLayouts();
        }
    }
}
