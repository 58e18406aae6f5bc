/*
 * Robolectric tests that start MainActivity with served remote-config values and check its
 * dialogs, notice, advanced-mode rule, ad routing of search and taluka taps, rate prompt and exit
 * path. Each test goes through launch, which points the remoteconfig.file property at a temp file
 * holding the JSON and builds a fresh activity. The preference written before each test and the
 * property cleared after it keep runs apart. Dialog text is read through ShadowDialog, and the
 * main looper is idled or advanced so that posted work and delays run before the asserts.
 */
package app.handlers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

@RunWith(RobolectricTestRunner.class)
public class RemoteAdsExitTest {
    /**
     * Store page that the update prompt's positive button must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=nikhil.nixify.satbarautaramaharashtra";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private SharedPreferences prefs;

    @Before
    public void notFirstRun() {
        // Written before any activity is built; commit writes synchronously, so the activity reads
        // firstrun as false when it starts.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsatbarafirst", 0);
        prefs.edit().putBoolean("firstrun", false).commit();
    }

    @After
    public void clearServed() {
        // Without this, a served file from one test would still be named when the next test
        // launches.
        System.clearProperty("remoteconfig.file");
    }

    /** Starts the app with these served values (null: the fetch fails). */
    private MainActivity launch(String json) throws Exception {
        // Cleared first so that a later launch with null in the same test runs without the earlier
        // file.
        System.clearProperty("remoteconfig.file");
        if (json != null) {
            File file = tmp.newFile();
            Files.write(file.toPath(), json.getBytes("UTF-8"));
            System.setProperty("remoteconfig.file", file.getPath());
        }
        // Resetting lets dialog() see only this launch's dialogs, so a null check after a second
        // launch is not fooled by the previous activity's dialog.
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** "title|message" of the showing dialog, or null. */
    private static String dialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dismissed dialog also counts as none, so tests can assert that no prompt is up.
        if (d == null || !d.isShowing()) return null;
        // An empty title still leaves the separator, giving "|Down".
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText() + "|"
                + ((TextView) d.findViewById(android.R.id.message)).getText();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the click posted, such as starting an activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(ListView list) {
        // Always clicks row 0, with a view made by the adapter for that row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void servedValuesShowNoticeAndMaintenanceAndRouteOldSiteToEmergencyLink() throws Exception {
        MainActivity a = launch("{\"displaynote\":true,\"notice\":\"Server work\",\"maintainance\":true,"
                + "\"Message\":\"Down#Back#soon\",\"site_new\":false,\"emergency\":true,"
                + "\"emergencylink\":\"https://e.example/\",\"SatbaraAdvanced\":false}");
        // "Down#Back#soon" splits at '#' into the title "Down" and the lines "Back" and "soon".
        // Compare the update message below, whose later parts are joined with no break.
        assertEquals("Down|Back\nsoon", dialog());
        TextView notice = a.findViewById(R.id.textViewNotice);
        // The notice only shows after the looper advances a second, and its text carries leading
        // spaces.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("          Server work", notice.getText().toString());

        // Marks the home page finished before the tap. With site_new false and emergency true,
        // tapping a division loads emergencylink.
        shadowOf(a.mainWebView).getWebViewClient().onPageFinished(a.mainWebView, a.getString(R.string.home_url));
        tap(a.findViewById(R.id.listDivision));
        assertEquals("https://e.example/", shadowOf(a.mainWebView).getLastLoadedUrl());
        assertNotNull(a.optionsMenu.findItem(R.id.home_page));
    }

    @Test
    public void maintenanceMessageUpdatePromptAndAdvancedModeRule() throws Exception {
        String update = "{\"maintainance\":true,\"SatbaraAdvanced\":true,\"Message\":\"Update#New#version\",\"latestv\":";
        // latestv 2 brings the update prompt; the same values with latestv 1 bring none.
        MainActivity a = launch(update + "2}");
        assertEquals("Update|Newversion", dialog());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
        // A served SatbaraAdvanced of true turns advanced mode on here.
        assertTrue(a.advancedMode);

        launch(update + "1}");
        assertNull(dialog());

        // Without '#' the whole message shows with no title, and the notice still comes.
        a = launch("{\"maintainance\":true,\"Message\":\"Down\",\"displaynote\":true,\"notice\":\"n\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("|Down", dialog());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewNotice).getVisibility());

        // A server-side disable is stored and outlives a later enable.
        a = launch("{\"SatbaraAdvanced\":false}");
        assertFalse(a.advancedMode);
        // The served false is kept in preferences under userselectedadv.
        assertFalse(prefs.getBoolean("userselectedadv", true));
        a = launch("{\"SatbaraAdvanced\":true}");
        assertTrue(a.serverAdvanced);
        // serverAdvanced follows the new served value, but advancedMode keeps the stored false.
        assertFalse(a.advancedMode);
    }

    @Test
    public void searchAndTalukaTapRunThroughTheAdRoutingToTheirAction() throws Exception {
        // With the fetch failing, these are the defaults the activity starts from.
        MainActivity a = launch(null);
        assertTrue(a.modeSelect && a.siteNew && a.advancedMode && !a.otpEnabled);
        // searchMode 3 shows up as index 3 in the input-click script; initialized is set so that
        // the search can run.
        a.searchMode = 3;
        a.inputEditText.setText("12");
        a.initialized = true;
        a.shodhaButton.performClick();
        assertEquals("angular.element(document.getElementsByTagName('input'))[3].click();",
                shadowOf(a.mainWebView).getLastEvaluatedJavascript());
        // No interstitial is loaded, so the search runs at once: the script is evaluated, a reload
        // task starts and initialized falls back to false.
        assertNotNull(a.reloadTask);
        assertFalse(a.initialized);

        // One taluka fed as if it came from the page. The tap then selects it, evaluates $apply
        // last and starts waitVnamesTask.
        new TalukaListCallback(a).onReceiveValue("[{\"taluka_name\":\"Haveli\",\"tcode\":\"7\"}]");
        a.initialized = true;
        tap(a.talukaList);
        assertEquals("7", a.selectedItem.details);
        assertEquals(MainActivity.PAGE_SCOPE + ".$apply();", shadowOf(a.mainWebView).getLastEvaluatedJavascript());
        assertNotNull(a.waitVnamesTask);
    }

    @Test
    public void adRoutingBranches() throws Exception {
        MainActivity a = launch(null);
        a.inputEditText.setText("");
        a.shodhaButton.performClick();
        // An empty field stops with a toast before any ad or search.
        assertEquals("Please, Enter the Details !!!", ShadowToast.getTextOfLatestToast());

        // A loaded interstitial is shown first; the search waits for it.
        boolean[] shown = {false};
        a.interstitialAd = new InterstitialAd() {
            public void show(android.app.Activity act) { shown[0] = true; }
            public void setFullScreenContentCallback(FullScreenContentCallback c) { }
        };
        a.initialized = true;
        a.inputEditText.setText("Patil");
        a.shodhaButton.performClick();
        assertTrue(shown[0]);
        // The search is deferred: initialized drops, but no reload task starts until the ad
        // closes.
        assertFalse(a.initialized);
        assertNull(a.reloadTask);

        // The close callback resumes the action named in lastValue.
        InterstitialAdListener closed = new InterstitialAdListener(a);
        // "none" starts neither task.
        a.lastValue = "none";
        closed.onInterstitialClosed();
        assertNull(a.reloadTask);
        assertNull(a.waitVnamesTask);
        a.selectedItem = new app.listeners.model.Section();
        // The taluka branch reads selectedItem, so one with details "9" is set first.
        a.selectedItem.details = "9";
        a.lastValue = "taluka";
        closed.onInterstitialClosed();
        assertNotNull(a.waitVnamesTask);
        assertNull(a.reloadTask);
        a.lastValue = "shodha";
        closed.onInterstitialClosed();
        // "shodha" starts the reload task.
        assertNotNull(a.reloadTask);
    }

    @Test
    public void rateUsPromptWhenCountRunsOutLaterResetsAndMenuRateNow() throws Exception {
        MainActivity a = launch(null);
        assertNull(dialog());
        // With no stored count, the first launch stores 24 and shows no prompt.
        assertEquals(24, prefs.getInt("count", 0));

        prefs.edit().putInt("count", 1).commit();
        a = launch(null);
        // A stored count of 1 brings the Rate US dialog on launch.
        assertTrue(dialog().startsWith("Rate US|"));
        click(DialogInterface.BUTTON_NEGATIVE);
        // Declining sets the count to 25.
        assertEquals(25, prefs.getInt("count", 0));

        shadowOf(a).clickMenuItem(R.id.rate_us_bar);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.landrecords", shadowOf(a).getNextStartedActivity().getDataString());
        // Rating from the menu stores showrateus false, after which a count of 1 no longer
        // prompts.
        assertFalse(prefs.getBoolean("showrateus", true));
        prefs.edit().putInt("count", 1).commit();
        launch(null);
        assertNull(dialog());
    }

    @Test
    public void backEndsInThankYouCountdownAndFinish() throws Exception {
        MainActivity a = launch(null);
        a.onBackPressed();
        // With no exit ad loaded, back shows row 1 and hides row 2.
        assertEquals(View.VISIBLE, a.layoutRows[1].getVisibility());
        assertEquals(View.INVISIBLE, a.layoutRows[2].getVisibility());
        TextView count = a.findViewById(R.id.textViewCountdown);
        shadowOf(Looper.getMainLooper()).idle();
        // The countdown starts at 3 and steps once a second; the activity finishes only after the
        // third second.
        assertEquals("3", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", count.getText().toString());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadedExitAdIsShownAndItsCloseLeadsToThankYou() throws Exception {
        MainActivity a = launch(null);
        FullScreenContentCallback[] callback = {null};
        boolean[] shown = {false};
        // The loaded ad becomes the exit ad that back shows.
        new InterstitialLoadCallback(a).onAdLoaded(new InterstitialAd() {
            public void show(android.app.Activity act) { shown[0] = true; }
            public void setFullScreenContentCallback(FullScreenContentCallback c) { callback[0] = c; }
        });
        a.onBackPressed();
        assertTrue(shown[0]);
        // With an exit ad, back shows the ad instead of row 1.
        assertNotEquals(View.VISIBLE, a.layoutRows[1].getVisibility());
        callback[0].onAdShowedFullScreenContent();
        // The showed callback drops the stored exit ad.
        assertNull(a.secondInterstitialAd);
        callback[0].onAdDismissedFullScreenContent();
        // Closing the ad leads to row 1, as back does without an ad.
        assertEquals(View.VISIBLE, a.layoutRows[1].getVisibility());
    }
}
