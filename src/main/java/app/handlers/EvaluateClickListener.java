/*
 * On a click, runs a script in the activity's satbaraWebView that clicks the page element with id
 * Button2; no callback is passed, so its result is ignored.
 */
package app.handlers;

import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class EvaluateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public EvaluateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.satbaraWebView.evaluateJavascript(
                "document.getElementById(\"Button2\").click();",
                null
        );
    }

}
