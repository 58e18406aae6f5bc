/*
 * Handles the area converter's exit button. It animates the button, then shows the interstitial ad
 * if the activity holds one, or finishes the activity at once if it does not.
 */
package app.listener;

import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;

public final class AdBeforeExitListener implements View.OnClickListener {

    public final AreaConverter activity;

    public AdBeforeExitListener(final AreaConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AreaConverter activity = this.activity;
        activity.exitButtonLayout.startAnimation(activity.buttonAnimation);
        // AdCallback sets this field to null once an ad has been shown, and only the null branch
        // finishes the activity here.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            activity.finish();
        }
    }
}
