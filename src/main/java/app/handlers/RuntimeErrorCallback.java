/*
 * Checks a string from the page, logged under Error1. When it contains "runtime error" in any
 * letter case, it shows a cancellable dialog about server maintenance. The dialog's Retry Now
 * button uses RetryClickListener to reset state and reload the home page, while Cancel uses the
 * shared DialogIntListener instance. Any other string is only logged.
 */
package app.handlers;

import android.util.Log;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class RuntimeErrorCallback implements ValueCallback {

    public final MainActivity.PageWebViewClient outer;

    public RuntimeErrorCallback(MainActivity.PageWebViewClient outer) {
        this.outer = outer;
    }

    @Override
    public final void onReceiveValue(Object r) {
        MainActivity.PageWebViewClient o = this.outer;
        String source = (String) r;
        Objects.requireNonNull(o);
        Log.d("Error1", source);
        // Lowercasing first means text such as "Runtime Error" in the page also matches.
        if (source.toLowerCase().contains("runtime error")) {
            Log.d("Error1", "runtime error");
            AlertDialog.Builder builder = new AlertDialog.Builder(o.mainActivity.context);
            builder.setTitle("Runtime Error");
            builder.setIcon(R.drawable.ic_warning);
            builder.setMessage("Server Error in Application.\nServer is currently undergoing a maintenance. We apologize for the inconvenience & appreciate your patience.\nNote: You may use this app while this maintenance is going on, but we may not guarantee proper working of App.\n\nTry Again after Some Time.");
            RetryClickListener retryListener = new RetryClickListener(o);
            builder.setPositiveButton("Retry Now", retryListener);
            DialogIntListener cancelListener = DialogIntListener.INSTANCE;
            builder.setNegativeButton("Cancel", cancelListener);
            // Cancelable, so the back button closes the dialog without either button's handler
            // running.
            builder.setCancelable(true);
            builder.create().show();
        }
    }
}
