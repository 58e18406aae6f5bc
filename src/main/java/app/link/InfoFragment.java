package app.link;

import android.os.Bundle;
import android.view.View;

import nikhil.nixify.satbarautaramaharashtra.R;

/**
 * The tour's last slide: its privacy and terms links open in a browser.
 */
public class InfoFragment extends IntroFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.textViewPrivacy).setOnClickListener(new PrivacyLinkListener(this));
        view.findViewById(R.id.textViewTerms).setOnClickListener(new TermsLinkListener(this));
    }
}
