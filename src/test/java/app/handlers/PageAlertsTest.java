/*
 * Robolectric tests that drive MainActivity through the clients attached to its web views and
 * through its own dialogs, then check dialogs, page state, the last loaded URL and counters. Each
 * test gets a freshly set-up activity from start() and feeds it JS alerts, progress updates, SSL
 * errors, evaluated-script results or timed polls. The helpers read and click the newest dialog
 * and idle the main looper so that posted work runs before the assertions. awayFromHome and
 * assertHome work as a pair: the first leaves the home page so the second can prove a return to
 * it.
 */
package app.handlers;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import app.listeners.model.Section;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageAlertsTest {
    MainActivity a;
    String home;
    /**
     * Counts completions of every JsResult made by result(); JUnit builds a new test instance per
     * test, so each test starts from zero.
     */
    int confirmed;

    @Before
    public void start() {
        // setup() runs the full create, start and resume sequence, so the web views already have
        // their clients and the dialogs exist.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = a.getString(R.string.home_url);
    }

    /**
     * The receiver fires on confirm and on cancel alike, so confirmed counts any completion, not
     * only confirmations.
     */
    JsResult result() {
        return new JsResult(r -> confirmed++);
    }

    /**
     * Returns null when no dialog has been shown in the test, and throws ClassCastException if the
     * newest dialog is not an androidx AlertDialog.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Reads the button of the newest dialog, not of a dialog passed in.
     */
    static String label(int which) {
        return latest().getButton(which).getText().toString();
    }

    static void click(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        // Idling runs the dismissals and callbacks the click posted; without it, later isShowing
        // checks would see stale state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows row 5 on another page, so a return home is seen. */
    void awayFromHome() {
        a.pageState = 5;
        a.layoutRows[5].setVisibility(View.VISIBLE);
        a.mainWebView.loadUrl("about:blank");
    }

    /**
     * All three checks are needed: a page state of 2 alone would not show that the home URL was
     * reloaded or that row 5 was hidden.
     */
    void assertHome() {
        assertEquals(2, a.pageState);
        assertEquals(home, shadowOf(a.mainWebView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, a.layoutRows[5].getVisibility());
    }

    @Test
    public void mainPageAlertsCloseWaitsThenExplainLimitsOrOfferHome() {
        WebChromeClient c = shadowOf(a.mainWebView).getWebChromeClient();
        a.longWaitDialog.show();
        a.serverBusyDialog.show();
        a.extendedWaitDialog.show();
        // The same limit dialog is expected for both wordings, one of them in Devanagari script.
        for (String m : new String[]{"Your limit is exhausted", "आजची मर्यादा संपली"}) {
            assertTrue(c.onJsAlert(a.mainWebView, "u", m, result()));
            assertTrue(text(latest()).startsWith("Viewing limit of 7/12 per day"));
            click(latest(), BUTTON_POSITIVE);
        }
        // Answering the limit dialog is expected to close all three wait dialogs.
        assertFalse(a.longWaitDialog.isShowing() || a.serverBusyDialog.isShowing() || a.extendedWaitDialog.isShowing());
        assertEquals(2, confirmed);

        awayFromHome();
        // A null message is shown as the text NULL; Try Again must leave page state 5 and the
        // blank page untouched.
        for (String m : new String[]{"Connection refused, go home", null}) {
            c.onJsAlert(a.mainWebView, "u", m, result());
            assertEquals(m == null ? "NULL" : m, text(latest()));
            assertEquals("Try Again", label(BUTTON_POSITIVE));
            click(latest(), BUTTON_POSITIVE);
        }
        assertEquals(4, confirmed);
        assertEquals(5, a.pageState);
        assertEquals("about:blank", shadowOf(a.mainWebView).getLastLoadedUrl());

        // A message that mentions the home page switches the positive button to Go to Home Page,
        // which reloads home.
        c.onJsAlert(a.mainWebView, "u", "Session over. Go to Home page", result());
        assertEquals("Go to Home Page", label(BUTTON_POSITIVE));
        click(latest(), BUTTON_POSITIVE);
        assertEquals(5, confirmed);
        assertHome();
    }

    @Test
    public void progressShowsBarAndWaitUntilTheLoadCompletes() {
        WebChromeClient c = shadowOf(a.mainWebView).getWebChromeClient();
        // At page state 9 the bar shows and hides, but no wait dialog appears and progressCount
        // stays at zero.
        a.progressCount = 0;
        a.pageState = 9;
        c.onProgressChanged(a.mainWebView, 10);
        assertFalse(a.longWaitDialog.isShowing());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        c.onProgressChanged(a.mainWebView, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(0, a.progressCount);

        // At page state 5 each update below 100 shows the wait dialog and adds one to
        // progressCount, so 40 then 70 gives 2; reaching 100 closes the dialog and resets the
        // count to 0.
        a.pageState = 5;
        c.onProgressChanged(a.mainWebView, 40);
        assertTrue(a.longWaitDialog.isShowing());
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(1, a.progressCount);
        c.onProgressChanged(a.mainWebView, 70);
        assertEquals(2, a.progressCount);
        c.onProgressChanged(a.mainWebView, 100);
        assertFalse(a.longWaitDialog.isShowing());
        assertEquals(0, a.progressCount);
    }

    @Test
    public void recordPageAlertsConfirmLimitOrGoHome() {
        WebChromeClient c = shadowOf(a.satbaraWebView).getWebChromeClient();
        a.extendedWaitDialog.show();
        // A not-found alert closes the extended wait, but confirming it leaves jsConfirmed false;
        // only the limit alert sets it.
        c.onJsAlert(a.satbaraWebView, "u", "Record not found", result());
        assertFalse(a.extendedWaitDialog.isShowing());
        click(latest(), BUTTON_POSITIVE);
        assertEquals(1, confirmed);
        assertFalse(a.jsConfirmed);

        c.onJsAlert(a.satbaraWebView, "u", "Daily LIMIT of 3 records reached", result());
        click(latest(), BUTTON_POSITIVE);
        assertEquals(2, confirmed);
        assertTrue(a.jsConfirmed);

        awayFromHome();
        c.onJsAlert(a.satbaraWebView, "u", "Limit 3 reached, go to home page", result());
        assertEquals("Go to Home Page", label(BUTTON_POSITIVE));
        click(latest(), BUTTON_POSITIVE);
        assertEquals(3, confirmed);
        assertHome();
    }

    @Test
    public void runtimeErrorInPageTextOffersRetryHome() {
        // Finishing the home page evaluates a script whose callback receives the page text as a
        // quoted JSON string.
        shadowOf(a.mainWebView).getWebViewClient().onPageFinished(a.mainWebView, home);
        ValueCallback<String> text = shadowOf(a.mainWebView).getLastEvaluatedJavascriptCallback();
        text.onReceiveValue("\"Welcome to the land records site\"");
        // Ordinary page text must produce no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        awayFromHome();
        // Text containing the runtime error marker raises the server error dialog, and its
        // positive button returns home.
        text.onReceiveValue("\"Server Error in '/' Application. Runtime Error\"");
        assertTrue(text(latest()).startsWith("Server Error in Application."));
        click(latest(), BUTTON_POSITIVE);
        assertHome();
    }

    /**
     * Records each handler call by appending its name, so the string shows both which calls
     * happened and in what order; it is empty when none ran.
     */
    static class Ssl extends SslErrorHandler {
        String done = "";

        @Override
        public void proceed() {
            done += "proceed";
        }

        @Override
        public void cancel() {
            done += "cancel";
        }
    }

    @Test
    public void sslErrorAsksOnlyWhenBypassIsOn() {
        WebViewClient wc = shadowOf(a.mainWebView).getWebViewClient();
        a.sslBypassEnabled = false;
        Ssl h = new Ssl();
        // A null SslError is passed; with bypass off the handler is cancelled at once and no
        // dialog is built.
        wc.onReceivedSslError(a.mainWebView, h, null);
        assertEquals("cancel", h.done);
        assertNull(ShadowDialog.getLatestDialog());

        a.sslBypassEnabled = true;
        // With bypass on the handler stays untouched until a button is pressed, and the test
        // expects cancel after either button.
        for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
            h = new Ssl();
            wc.onReceivedSslError(a.mainWebView, h, null);
            assertEquals("", h.done);
            click(latest(), which);
            assertEquals("cancel", h.done);
        }
    }

    @Test
    public void slowPollShowsServerBusyWithWaitAndRestartChoices() {
        a.longWaitDialog.show();
        a.startWaitTask(3);
        // Stopping one second short of POLL_LIMIT seconds must leave the busy dialog hidden; the
        // next second must show it and hide the long wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(MainActivity.POLL_LIMIT - 1));
        assertFalse(a.serverBusyDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.serverBusyDialog.isShowing());
        assertFalse(a.longWaitDialog.isShowing());

        // Positive on the busy dialog returns to the long wait, and positive there returns to
        // busy; negative on busy leads to the restart dialog.
        click(a.serverBusyDialog, BUTTON_POSITIVE);
        assertTrue(a.longWaitDialog.isShowing());
        click(a.longWaitDialog, BUTTON_POSITIVE);
        assertTrue(a.serverBusyDialog.isShowing());
        click(a.serverBusyDialog, BUTTON_NEGATIVE);
        assertFalse(a.serverBusyDialog.isShowing());
        assertTrue(a.restartDialog.isShowing());
        // Clearing the queue first means any later started activity could only have come from the
        // restart dialog's button.
        shadowOf(a).clearNextStartedActivities();
        click(a.restartDialog, BUTTON_NEGATIVE);
        assertFalse(a.restartDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void restartButtonsStartAFreshMainActivity() {
        a.longWaitRestartDialog.show();
        click(a.longWaitRestartDialog, BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        shadowOf(a).clearNextStartedActivities();
        // Each positive button must start MainActivity, and an activity built from that intent
        // must load the home URL; only then is the current activity finishing.
        for (Dialog d : new Dialog[]{a.restartDialog, a.longWaitRestartDialog}) {
            d.show();
            click(d, BUTTON_POSITIVE);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity fresh = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(home, shadowOf(fresh.mainWebView).getLastLoadedUrl());
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreadableVillageListShowsServerErrorWithWayHome() {
        // Details of 12 drive selectTaluka; after one second its first script answers false, which
        // triggers a second evaluation that returns the village list.
        a.selectedItem = new Section();
        a.selectedItem.details = "12";
        a.selectTaluka();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(a.mainWebView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        ValueCallback<String> villages = shadowOf(a.mainWebView).getLastEvaluatedJavascriptCallback();
        awayFromHome();
        // HTML that cannot be read as a list raises the server error dialog; negative stays on
        // page 5, while a null list raises it again and positive goes home.
        villages.onReceiveValue("\"<html>Error</html>\"");
        assertTrue(text(latest()).startsWith("The server did not answer"));
        click(latest(), BUTTON_NEGATIVE);
        assertEquals(5, a.pageState);
        villages.onReceiveValue("null");
        click(latest(), BUTTON_POSITIVE);
        assertHome();
    }

    @Test
    public void withoutNetworkTapsAndSearchSendNothing() {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(a.mainWebView).getWebViewClient().onPageFinished(a.mainWebView, home);
        // Captures the script sent after page finish, so the later check proves that neither the
        // tap nor the search evaluated anything new.
        String sent = shadowOf(a.mainWebView).getLastEvaluatedJavascript();
        ListView divisions = a.findViewById(R.id.listDivision);
        divisions.performItemClick(divisions.getAdapter().getView(1, null, divisions), 1, 1);
        assertEquals("No Internet Connection !!!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        a.inputEditText.setText("12");
        a.shodhaButton.performClick();
        assertEquals("No Internet Connection !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, shadowOf(a.mainWebView).getLastEvaluatedJavascript());
        assertEquals(home, shadowOf(a.mainWebView).getLastLoadedUrl());
        assertFalse(a.longWaitDialog.isShowing());
    }
}
