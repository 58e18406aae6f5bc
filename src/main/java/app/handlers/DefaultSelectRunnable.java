/*
 * When useSatbara is false (the 8A choice), clicks the rb8a element in the main WebView so the
 * page matches; with 7/12 chosen it does nothing.
 */
package app.handlers;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class DefaultSelectRunnable implements Runnable {

    public final MainActivity.PageWebViewClient outer;

    public DefaultSelectRunnable(MainActivity.PageWebViewClient outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainActivity a = this.outer.mainActivity;
        if (!a.useSatbara) {
            a.mainWebView.evaluateJavascript("document.getElementById('" + "rb8a" + "').click();", null);
        }
    }
}
