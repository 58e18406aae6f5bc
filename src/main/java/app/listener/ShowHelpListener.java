/*
 * Reveals the about screen's app-info scroll view with the slide-in animation, after animating the
 * tapped row.
 */
package app.listener;

import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.Activities.AboutUS;

public final class ShowHelpListener implements View.OnClickListener {

    public final AboutUS activity;

    public ShowHelpListener(final AboutUS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AboutUS activity = this.activity;
        activity.appInfoLayout.startAnimation(activity.btAnimation);
        // The view is made visible before the animation starts, so it is shown as it slides in.
        activity.appInfoScrollView.setVisibility(View.VISIBLE);
        activity.appInfoScrollView.startAnimation(activity.slideInAnimation);
    }
}
