/*
 * Handles a tap on a list of Detail items by opening the chosen entry in the main WebView. If the
 * network is available, it first saves the WebView state into a new savedWebState bundle. On the
 * new site it passes the item's note to the page script, and otherwise it loads a URL directly.
 * Any exception is sent to Crashlytics and ends the handling, though steps already done stay in
 * effect.
 */
package app.handlers;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listeners.model.Detail;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

import org.json.JSONObject;

public final class PageItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public PageItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        MainActivity mainActivity = this.activity;
        try {
            view.startAnimation(mainActivity.buttonAnim);
            // With no network, the tap only plays the animation.
            if (mainActivity.isNetworkAvailable()) {
                Log.d("reload Problem", "onclick");
                // If saveState fails, the failure is recorded but the navigation below still goes
                // ahead.
                try {
                    mainActivity.savedWebState = new Bundle();
                    mainActivity.mainWebView.saveState(mainActivity.savedWebState);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                Detail detail = (Detail) adapterView.getItemAtPosition(i);
                if (mainActivity.siteNew) {
                    // JSONObject.quote turns the note into a quoted, escaped string literal, so
                    // quotes inside the note cannot end the script early.
                    mainActivity.mainWebView.evaluateJavascript("angular.element(document.getElementById(\"list\")).val("
                            + JSONObject.quote(detail.note) + ");", null);
                    mainActivity.mainWebView.evaluateJavascript("goToNewPage();", null);
                    // The restart variant is closed and the long-wait dialog is shown, unless the
                    // long-wait dialog is already up.
                    if (!mainActivity.longWaitDialog.isShowing()) {
                        Dialog dialog = mainActivity.longWaitRestartDialog;
                        if (dialog != null && dialog.isShowing()) {
                            mainActivity.longWaitRestartDialog.dismiss();
                        }
                        mainActivity.longWaitDialog.show();
                    }
                } else {
                    // In emergencyMode every tap loads emergencyLink and ignores the item's value.
                    if (mainActivity.emergencyMode) {
                        mainActivity.mainWebView.loadUrl(mainActivity.emergencyLink);
                    } else {
                        mainActivity.mainWebView.loadUrl(detail.value);
                    }
                    // The options menu switches to menu2 only when neither serverAdvanced nor
                    // adsSelected is set.
                    if (!mainActivity.serverAdvanced && !mainActivity.adsSelected) {
                        mainActivity.optionsMenu.clear();
                        mainActivity.getMenuInflater().inflate(R.menu.menu2, mainActivity.optionsMenu);
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
