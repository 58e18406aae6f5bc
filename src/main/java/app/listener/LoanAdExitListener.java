/*
 * Handles the loan screen's exit button. It animates the button, then shows the interstitial ad if
 * the activity holds one, or finishes the activity at once if it does not.
 */
package app.listener;

import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.Activities.LoanCalculator;

public final class LoanAdExitListener implements View.OnClickListener {

    public final LoanCalculator activity;

    public LoanAdExitListener(final LoanCalculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final LoanCalculator activity = this.activity;
        activity.exitCard.startAnimation(activity.buttonAnimation);
        // Only the null branch finishes the activity here; showing the ad does not.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            activity.finish();
        }
    }
}
