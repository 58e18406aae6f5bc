/*
 * Opens the terms address, read from string resources, through a VIEW intent when the clicked view
 * is tapped in the info fragment.
 */
package app.link;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import nikhil.nixify.satbarautaramaharashtra.R;

public final class TermsLinkListener implements View.OnClickListener {

    public final InfoFragment fragment;

    public TermsLinkListener(final InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Fragment fragment = this.fragment;
        // The fragment must be attached to its host here, because both getResources and
        // startActivity need it.
        final Uri parse = Uri.parse(fragment.getResources().getString(R.string.Terms_Link));

        fragment.startActivity(new Intent(Intent.ACTION_VIEW, parse));
    }
}
