/*
 * Checks that setup() alone loads the home URL into the main WebView, and that once the finish
 * callback for that URL is played, row 2 shows and the division list holds six entries.
 */
package nikhil.nixify.satbarautaramaharashtra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listeners.model.Detail;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheSixDivisionsOnceTheHomePageHasLoaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.home_url), shadowOf(activity.mainWebView).getLastLoadedUrl());

        // The finish callback comes from the client installed on the WebView, as the page itself
        // would report it.
        shadowOf(activity.mainWebView).getWebViewClient().onPageFinished(activity.mainWebView, activity.getString(R.string.home_url));

        ListView divisions = activity.findViewById(R.id.listDivision);
        assertEquals(View.VISIBLE, activity.layoutRows[2].getVisibility());
        assertEquals(6, divisions.getAdapter().getCount());
        // Position 1 is the division that Site.findVillage taps for Pune.
        assertEquals("पुणे", ((Detail) divisions.getAdapter().getItem(1)).title);
    }
}
