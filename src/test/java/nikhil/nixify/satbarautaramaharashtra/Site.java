package nikhil.nixify.satbarautaramaharashtra;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the land-records site for the tests: MainActivity's WebViews are swapped for pages that
 * record every script sent to them, and the test answers a script as the site would.
 */
public class Site {

    public static class Page extends WebView {
        public final List<String> scripts = new ArrayList<>();
        public final Map<String, ValueCallback<String>> pending = new LinkedHashMap<>();

        public Page(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            if (callback != null) {
                pending.put(script, callback);
            }
        }

        /** Answers the latest pending script that contains part. */
        public void answer(String part, String value) {
            String script = null;
            for (String s : pending.keySet()) {
                if (s.contains(part)) {
                    script = s;
                }
            }
            assertNotNull("no pending script with " + part, script);
            pending.remove(script).onReceiveValue(value);
        }

        public String last() {
            return scripts.get(scripts.size() - 1);
        }
    }

    public final MainActivity activity;
    public final Page main;
    public final Page record;
    public final WebViewClient mainClient;
    public final WebViewClient recordClient;

    /** Starts the launcher and loads the site's home page: the divisions show. */
    public Site() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mainClient = shadowOf(activity.mainWebView).getWebViewClient();
        recordClient = shadowOf(activity.satbaraWebView).getWebViewClient();
        main = new Page(activity);
        record = new Page(activity);
        activity.mainWebView = main;
        activity.satbaraWebView = record;
        mainClient.onPageFinished(main, activity.getString(R.string.home_url));
    }

    public void tap(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** One poll of the wait task now running, answered "loaded". */
    public void pollLoaded() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.answer(MainActivity.LOADING_SCRIPT, "false");
    }

    /** Division Pune, district Satara, taluka Wai, village Bavdhan: row 6 shows. */
    public void findVillage() {
        tap(activity.findViewById(R.id.listDivision), 1);
        mainClient.onPageFinished(main, "https://bhulekh.mahabhumi.gov.in/NewBhulekh/pune");
        main.answer(".districts;", "{\"24\":\"Pune\",\"25\":\"Satara\"}");
        tap(activity.districtList, 1);
        pollLoaded();
        main.answer(".tnames;", "[{\"taluka_name\":\"Wai\",\"tcode\":\"2507\"}]");
        tap(activity.talukaList, 0);
        pollLoaded();
        main.answer(".vnames;", "[{\"village_name\":\"Bavdhan\",\"ccode\":\"250701\"}]");
        tap(activity.villageList, 0);
    }

    /** A search of the given type and text; its poll answered "loaded". */
    public void search(android.view.View searchType, String text) {
        searchType.performClick();
        activity.inputEditText.setText(text);
        activity.shodhaButton.performClick();
        pollLoaded();
    }
}
