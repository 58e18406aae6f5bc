/*
 * Tracks page loads for the WebView this client is attached to. onPageStarted shows the progress
 * bar at 55 along with the extended-wait dialog, and onPageFinished hides both. On the new site,
 * onPageFinished also runs a check script in satbaraWebView. It passes that script's result,
 * together with a follow-up script, to AutoSaveCallback.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public class PageLoadClient extends WebViewClient {
    public final MainActivity activity;

    public PageLoadClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            Log.d("changedpg", url);
            // Errors while hiding the bar or the dialog are swallowed, so the site check below
            // still runs.
            try {
                this.activity.progressBar.setVisibility(View.GONE);
                if (this.activity.extendedWaitDialog.isShowing()) {
                    this.activity.extendedWaitDialog.dismiss();
                }
            } catch (Exception unused) {
            }
            MainActivity mainActivity = this.activity;
            if (mainActivity.siteNew) {
                boolean otpEnabled = mainActivity.otpEnabled;
                String checkScript = "document.getElementById(\"captchaOTP_test\").style.visibility;";
                String followScript;
                // With OTP on, both scripts read the visibility of captchaOTP_test. Without OTP,
                // the check looks up Button1 and the follow-up reads the source of Image3.
                if (otpEnabled) {
                    followScript = "document.getElementById(\"captchaOTP_test\").style.visibility;";
                } else {
                    checkScript = "document.getElementById(\"Button1\");";
                    followScript = "document.getElementById(\"Image3\").src;";
                }
                // The check runs in satbaraWebView, whichever view reported the finish.
                mainActivity.satbaraWebView.evaluateJavascript(checkScript, new AutoSaveCallback(this, followScript));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        try {
            Log.d("changedpg", "started");
            this.activity.progressBar.setVisibility(View.VISIBLE);
            // Progress starts at a fixed 55 until later progress updates overwrite it.
            this.activity.progressBar.setProgress(55);
            // The dialog is checked first, so a load that starts while it is already showing does
            // not show it again.
            if (!this.activity.extendedWaitDialog.isShowing()) {
                this.activity.extendedWaitDialog.show();
            }
            if (!this.activity.advancedMode) {
                Toast.makeText(this.activity.getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
        }
    }
}
