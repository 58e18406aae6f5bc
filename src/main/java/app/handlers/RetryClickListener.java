/*
 * Retry button of the runtime error dialog: resets pageLoadCount to 0 and pageState to 2, reloads
 * the home page, and then hides all of the activity's layouts.
 */
package app.handlers;

import android.content.DialogInterface;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public final MainActivity.PageWebViewClient outer;

    public RetryClickListener(MainActivity.PageWebViewClient outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.PageWebViewClient o = this.outer;
        MainActivity a = o.mainActivity;
        a.pageLoadCount = 0;
        a.pageState = 2;
        a.loadHomePage();
        o.mainActivity.hideAllLayouts();
    }
}
