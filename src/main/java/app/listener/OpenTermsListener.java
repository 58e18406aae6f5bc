/*
 * Opens the terms and conditions address from string resources through a VIEW intent. It first
 * animates the tapped row and shows a loading toast.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import nikhil.nixify.satbarautaramaharashtra.Activities.AboutUS;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class OpenTermsListener implements View.OnClickListener {

    public final AboutUS activity;

    public OpenTermsListener(final AboutUS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AboutUS activity = this.activity;
        activity.termsAndConditionsLayout.startAnimation(activity.btAnimation);


        // The toast is shown before startActivity, so the user gets feedback while another app
        // opens the address.
        Toast.makeText(activity.hostContext,"Loading...",Toast.LENGTH_SHORT).show();

        String uri = activity.getResources().getString(R.string.Terms_Link);

        final Uri parse = Uri.parse(uri);

        // The system chooses which installed app handles the VIEW intent for this address.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, parse));
    }
}
