/*
 * Turns JavaScript alerts from the page into native dialogs, and drives the activity's progress
 * bar and wait dialogs while pages load. onJsAlert first closes any busy or wait dialog that is
 * open. It then reads the alert text and shows one of two dialogs: a fixed daily-limit notice, or
 * an error dialog that shows the text itself. Every path of onJsAlert returns true, so the WebView
 * never shows its own alert, and the JsResult is settled by a listener or cancelled.
 * onProgressChanged shares the activity's progressCount and pageState with other code, and a count
 * of zero makes the next callback show the long-wait dialog again.
 */
package app.handlers;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public class AlertWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public AlertWebChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Each pair is tested as if/else, so at most one of serverBusyDialog and restartDialog is
        // dismissed per alert, and the same holds for the two long-wait dialogs. Any exception
        // here, such as from a null dialog field, is swallowed so that the alert is still shown.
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
        // This is the default label for the error dialog's button, and only the home check below
        // changes it.
        String buttonLabel = "Try Again";
        try {
            // A null message becomes the text NULL, so the contains checks below cannot throw.
            if (message == null) {
                message = "NULL";
            }
            // A match on the English word or on the Marathi word gets a fixed bilingual notice
            // instead of the alert text. Its only button confirms the JsResult, and returning here
            // skips the error dialog.
            if (message.contains("exhausted") || message.contains("संपली")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity.context);
                alertDialogBuilder.setTitle("Limit Exhausted");
                alertDialogBuilder.setIcon(R.drawable.ic_warning);
                alertDialogBuilder.setMessage("Viewing limit of 7/12 per day per mobile number is exhausted.\nप्रति दिन प्रति मोबाइल नंबर ७/१२ उतारा पाहण्याची मर्यादा संपली आहे.\n\nNote: You can use another mobile number to view 7/12.\n७/१२ पाहण्यास तुम्ही दुसरा मोबाईल नंबर वापरू शकता. ");
                JsResultConfirmListener jsResultOkListener = new JsResultConfirmListener(jsResult);
                alertDialogBuilder.setPositiveButton("Ok", jsResultOkListener);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.create().show();
                return true;
            }
            // Example: "Server refused, go Home" keeps "Try Again" because "refused" wins, while
            // "Session expired, go to home" gets "Go to Home Page".
            if (!message.contains("refused") && (message.contains("home") || message.contains("Home"))) {
                buttonLabel = "Go to Home Page";
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // If classifying the message fails, the failure is recorded, no dialog appears for
            // this alert and the alert is cancelled so the page goes on.
            jsResult.cancel();
            return true;
        }
        try {
            AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this.activity.context);
            alertDialogBuilder2.setTitle("Error");
            alertDialogBuilder2.setIcon(R.drawable.ic_warning);
            alertDialogBuilder2.setMessage(message);
            // AlertRetryListener receives the message as well as the JsResult, so the button's
            // action can depend on the alert text.
            AlertRetryListener alertRetryListener = new AlertRetryListener(this, message, jsResult);
            alertDialogBuilder2.setPositiveButton(buttonLabel, alertRetryListener);
            alertDialogBuilder2.setCancelable(false);
            alertDialogBuilder2.create().show();
        } catch (Exception unused2) {
            // If the dialog cannot be built or shown, the alert is cancelled, so the page script
            // is not left waiting for an answer.
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        try {
            // progressCount counts progress callbacks since the last completed load. A count of 0
            // marks the first callback of a new load.
            int count = this.activity.progressCount;
            if (count == 0) {
                if (!this.activity.longWaitDialog.isShowing()) {
                    Dialog dialog = this.activity.longWaitRestartDialog;
                    if (dialog != null && dialog.isShowing()) {
                        this.activity.longWaitRestartDialog.dismiss();
                    }
                    // In pageState 9 no long-wait dialog is shown for a new load, and in every
                    // other state it is.
                    if (this.activity.pageState != 9) {
                        this.activity.longWaitDialog.show();
                    }
                }
                if (!this.activity.advancedMode) {
                    Toast.makeText(this.activity.getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
                }
            }
            // Example: a load that reports 10, 40 and 100 moves the count 0 to 1, then 1 to 2,
            // then 2 to 3, and the count is reset to 0 at 100 so the next load starts over.
            this.activity.progressCount = count + 1;
            this.activity.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.progressCount = 0;
                // Wait dialogs are closed on completion only when pageState is above 2, and
                // otherwise they stay open here.
                if (this.activity.pageState > 2) {
                    if (this.activity.longWaitDialog.isShowing()) {
                        this.activity.longWaitDialog.dismiss();
                    } else if (this.activity.longWaitRestartDialog.isShowing()) {
                        this.activity.longWaitRestartDialog.dismiss();
                    }
                }
                Log.d("Values :", this.activity.pageState + "  " + this.activity.pageLoadCount + this.activity.progressCount);
                return;
            }
            // Any progress below 100 keeps the bar visible.
            this.activity.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }
}
