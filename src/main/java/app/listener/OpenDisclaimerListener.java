/*
 * Shows the disclaimer text from string resources, parsed as HTML, in the about screen's shared
 * info panel, then slides the panel in.
 */
package app.listener;

import android.text.Html;
import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.Activities.AboutUS;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class OpenDisclaimerListener implements View.OnClickListener {

    public final AboutUS activity;

    public OpenDisclaimerListener(final AboutUS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AboutUS activity = this.activity;
        activity.disclaimerLayout.startAnimation(activity.btAnimation);
        // The shared view may still be scrolled from an earlier text, so it returns to the top
        // before the disclaimer replaces it.
        activity.showInfoView.scrollTo(0,0);
        activity.showInfoView.setText(Html.fromHtml(activity.getResources().getString(R.string.Disclaimer)));
        // The panel is made visible before its slide-in starts, so the animation runs on a shown
        // view.
        activity.showInfoLayout.setVisibility(View.VISIBLE);
        activity.showInfoLayout.startAnimation(activity.slideInAnimation);

    }
}
