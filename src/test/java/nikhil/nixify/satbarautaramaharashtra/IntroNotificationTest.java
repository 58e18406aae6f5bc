/*
 * Checks the first-run intro and the push-notification path. A fresh MainActivity with no stored
 * first-run flag starts the tour activity; the tests find the tour's buttons by label, click
 * through it and read the slide on show from its fragment manager. The notification tests build a
 * RemoteMessage from a bundle, hand it to a created FirebaseNotificationService and read the
 * posted notification back from the NotificationManager shadow. One test then opens MainActivity
 * with the notification's tap intent to see it start a view of the link.
 */
package nikhil.nixify.satbarautaramaharashtra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.link.InfoFragment;
import app.link.IntroFragment;
import nikhil.nixify.satbarautaramaharashtra.Activities.tour;
import nikhil.nixify.satbarautaramaharashtra.utils.FirebaseNotificationService;

@RunWith(RobolectricTestRunner.class)
public class IntroNotificationTest {

    /**
     * Relies on the first-run preference being unset, so the first activity MainActivity starts is
     * the tour; the tour is built from that exact intent so it gets whatever MainActivity put in
     * it.
     */
    private static tour startIntro() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(tour.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(tour.class, next).setup().get();
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals text exactly. The first
     * match in child order wins; null comes back when none matches, so a wrong label shows up as a
     * NullPointerException at the caller's click.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Takes the first fragment the manager lists as the slide on show.
     */
    private static Object slide(tour intro) {
        return intro.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void firstStartShowsIntroAndDoneEndsItForGood() {
        tour intro = startIntro();
        View root = intro.getWindow().getDecorView();
        // Skip moves to the last slide, where the done button becomes visible, so the following
        // click reaches it.
        button(root, "SKIP").performClick();
        button(root, "Agree & Continue").performClick();

        assertTrue(intro.isFinishing());
        // The default is true, so this only passes if done stored firstrun as false.
        assertFalse(intro.getSharedPreferences("MyPrefsatbarafirst", Context.MODE_PRIVATE).getBoolean("firstrun", true));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second launch starts nothing, so the intro does not come back.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backDoesNothingSkipMovesOnAndTheLastSlideLinksOut() {
        tour intro = startIntro();
        View root = intro.getWindow().getDecorView();
        Button done = button(root, "Agree & Continue");
        assertTrue(slide(intro).getClass() == IntroFragment.class);
        // On the first slide the done button is hidden entirely, not just invisible.
        assertEquals(View.GONE, done.getVisibility());

        // Back on the intro neither finishes the activity nor changes the slide.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        assertTrue(slide(intro).getClass() == IntroFragment.class);

        Button skip = button(root, "SKIP");
        skip.performClick();
        // After skip, the skip button is gone and done shows, so the two never appear together.
        assertTrue(slide(intro) instanceof InfoFragment);
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertFalse(intro.isFinishing());

        // Each link text starts an ACTION_VIEW of its string-resource URL; getNextStartedActivity
        // consumes started intents in order, so the terms check reads the second one.
        intro.findViewById(R.id.textViewPrivacy).performClick();
        Intent privacy = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(intro.getString(R.string.Privacy_Policy_Link), privacy.getDataString());
        intro.findViewById(R.id.textViewTerms).performClick();
        assertEquals(intro.getString(R.string.Terms_Link), shadowOf(intro).getNextStartedActivity().getDataString());
    }

    /**
     * The gcm.n.* keys form the notification part that the Firebase library reads from the bundle;
     * without them the message is data only. from and kind are always set, link only when given.
     */
    private static Notification deliver(boolean withNotification, String link) {
        Bundle b = new Bundle();
        b.putString("from", "sender");
        b.putString("kind", "news");
        if (link != null) b.putString("link", link);
        if (withNotification) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", "Title");
            b.putString("gcm.n.body", "Body text");
        }
        Robolectric.buildService(FirebaseNotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under the request-code resource id; the lookup returns null when
        // nothing was posted under it.
        return shadowOf(nm).getNotification(R.string.default_notification_request_code);
    }

    @Test
    public void notificationTapOpensMainActivityWhichOpensTheLink() {
        Notification n = deliver(true, "https://example.org/news");
        assertEquals("default_channel", n.getChannelId());
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body text", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The auto-cancel flag makes a tap dismiss the notification.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The tap intent marks a link with linkp set to "y".
        assertEquals("y", tap.getStringExtra("linkp"));
        // A second message replaces the first, and its tap opens its own link.
        tap = shadowOf(deliver(true, "https://example.org/other").contentIntent).getSavedIntent();

        // Marks the first run as done so MainActivity does not start the tour; the link's
        // ACTION_VIEW is then the next started activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsatbarafirst", Context.MODE_PRIVATE)
                .edit().putBoolean("firstrun", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The second message's link is the one opened.
        assertEquals("https://example.org/other", view.getDataString());
    }

    @Test
    public void noLinkGivesNoLinkExtrasAndDataOnlyPostsNothing() {
        // A data-only message posts nothing, even when it carries a link.
        assertNull(deliver(false, "https://example.org/news"));
        Intent tap = shadowOf(deliver(true, null).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // With no link, neither the link nor the linkp extra is put on the tap intent.
        assertFalse(tap.hasExtra("linkp"));
        assertFalse(tap.hasExtra("link"));
    }
}
