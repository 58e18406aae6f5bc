/*
 * Takes the string result of an evaluateJavascript call (an image source), logs it, and loads it
 * into the given WebView as a single centred image.
 */
package app.handlers;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class CaptchaImageCallback implements ValueCallback {

    public final WebView webView;

    public CaptchaImageCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object r) {
        WebView wv = this.webView;
        String url = (String) r;
        Log.d("autosave", url);
        wv.loadData("<center><img src=" + url + "></center>", "text/html; charset=UTF-8", null);
    }
}
