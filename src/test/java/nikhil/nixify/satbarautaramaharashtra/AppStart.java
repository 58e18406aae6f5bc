/*
 * Launches the app as the home screen would and prints its first screen to standard output. It
 * asks the package manager for this package's launcher activity and builds it with Robolectric. It
 * then plays the home URL finishing in the main WebView and reads the division list and the two
 * record-type radio buttons from the same activity instance.
 */
package nikhil.nixify.satbarautaramaharashtra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.model.Detail;

/**
 * The README's start command: Robolectric launches the manifest's launcher activity, the run plays
 * the site's home-page load, and the first screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The query is limited to this package so only this app's launcher can match; get(0) takes
        // the first match and throws if none resolves.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch.setPackage("nikhil.nixify.satbarautaramaharashtra"), 0).get(0);
        Class<?> cls = Class.forName(launcher.activityInfo.name);
        // asSubclass fails fast if the launcher is not a MainActivity, which the later field reads
        // on mainWebView and divisionRadioGroup need; setup() runs create, start and resume.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(cls.asSubclass(MainActivity.class)).setup().get();
        String home = activity.getString(R.string.home_url);
        // The list is read only after this finish callback, matching how LauncherTest checks the
        // divisions.
        shadowOf(activity.mainWebView).getWebViewClient().onPageFinished(activity.mainWebView, home);

        ListView divisions = activity.findViewById(R.id.listDivision);
        RadioButton satbara = activity.divisionRadioGroup.findViewById(R.id.radioButton712);
        RadioButton eightA = activity.divisionRadioGroup.findViewById(R.id.radioButton8a);
        System.out.println("Started " + launcher.activityInfo.name + ", site page loaded: " + home);
        // Each button prints as "[x] label" when checked and "[ ] label" otherwise, on one line.
        System.out.println("[" + (satbara.isChecked() ? "x" : " ") + "] " + satbara.getText()
                + "   [" + (eightA.isChecked() ? "x" : " ") + "] " + eightA.getText());
        for (int i = 0; i < divisions.getAdapter().getCount(); i++) {
            Detail division = (Detail) divisions.getAdapter().getItem(i);
            // Numbering starts at 1, so adapter position 1, the second division, prints as "2.".
            System.out.println((i + 1) + ". " + division.title + " - " + division.detail);
        }
    }
}
