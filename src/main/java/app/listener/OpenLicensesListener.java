/*
 * Shows the list of open-source libraries from string resources, parsed as HTML, in the about
 * screen's shared info panel, then slides it in.
 */
package app.listener;

import android.text.Html;
import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.Activities.AboutUS;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class OpenLicensesListener implements View.OnClickListener {

    public final AboutUS activity;

    public OpenLicensesListener(final AboutUS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AboutUS activity = this.activity;
        activity.librariesLayout.startAnimation(activity.btAnimation);
        // The view is shared with the credits and disclaimer listeners, so it is scrolled to the
        // top before its text is replaced.
        activity.showInfoView.scrollTo(0,0);
        activity.showInfoView.setText(Html.fromHtml(activity.getResources().getString(R.string.Open_Source_Libraries)));
        // Visibility is set before the slide-in animation starts, so the panel is shown as it
        // slides in.
        activity.showInfoLayout.setVisibility(View.VISIBLE);
        activity.showInfoLayout.startAnimation(activity.slideInAnimation);

    }
}
