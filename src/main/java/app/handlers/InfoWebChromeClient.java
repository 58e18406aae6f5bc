/*
 * Shows JavaScript alerts from the page as native "Info" dialogs in place of the WebView's own. It
 * first closes any open busy or wait dialogs, then sorts the alert text into three cases. Each
 * case gets a non-cancelable dialog whose single button settles the JsResult through a different
 * listener. onJsAlert returns true on every path, so the page's alert is always handled here.
 */
package app.handlers;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public class InfoWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public InfoWebChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        Log.d("JSALERT", message);
        try {
            if (this.activity.serverBusyDialog.isShowing()) {
                this.activity.serverBusyDialog.dismiss();
            } else if (this.activity.restartDialog.isShowing()) {
                this.activity.restartDialog.dismiss();
            }
            if (this.activity.longWaitDialog.isShowing()) {
                this.activity.longWaitDialog.dismiss();
            } else if (this.activity.longWaitRestartDialog.isShowing()) {
                this.activity.longWaitRestartDialog.dismiss();
            }
            if (this.activity.extendedWaitDialog.isShowing()) {
                this.activity.extendedWaitDialog.dismiss();
            }
        } catch (Exception unused) {
        }
        try {
            // The cases are checked in order, so a text that mentions both home and a limit of 3
            // gets the home dialog. The home test matches only "home" or "Home", while the limit
            // test lowercases the text first.
            if (message.contains("home") || message.contains("Home")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity.context);
                alertDialogBuilder.setTitle("Info");
                alertDialogBuilder.setIcon(R.drawable.round_info_black_48dp);
                alertDialogBuilder.setMessage(message);
                // JsConfirmResetListener and JsConfirmListener receive this client along with the
                // JsResult, while the plain case gives JsResultConfirmListener only the JsResult.
                JsConfirmResetListener jsConfirmResetListener = new JsConfirmResetListener(this, jsResult);
                alertDialogBuilder.setPositiveButton("Go to Home Page", jsConfirmResetListener);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.create().show();
            } else if (message.toLowerCase().contains("limit") && message.toLowerCase().contains("3")) {
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this.activity.context);
                alertDialogBuilder2.setTitle("Info");
                alertDialogBuilder2.setIcon(R.drawable.round_info_black_48dp);
                alertDialogBuilder2.setMessage(message);
                JsConfirmListener jsConfirmListener = new JsConfirmListener(this, jsResult);
                alertDialogBuilder2.setPositiveButton("Ok", jsConfirmListener);
                alertDialogBuilder2.setCancelable(false);
                alertDialogBuilder2.create().show();
            } else {
                AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(this.activity.context);
                alertDialogBuilder3.setTitle("Info");
                alertDialogBuilder3.setIcon(R.drawable.round_info_black_48dp);
                alertDialogBuilder3.setMessage(message);
                JsResultConfirmListener jsResultConfirmListener = new JsResultConfirmListener(jsResult);
                alertDialogBuilder3.setPositiveButton("Ok", jsResultConfirmListener);
                alertDialogBuilder3.setCancelable(false);
                alertDialogBuilder3.create().show();
            }
        } catch (Exception unused2) {
            // Any failure while building or showing a dialog cancels the alert, so the page script
            // does not wait for an answer.
            jsResult.cancel();
        }
        return true;
    }
}
