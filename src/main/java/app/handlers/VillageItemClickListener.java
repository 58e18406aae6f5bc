/*
 * Handles a tap on a village list item when the network is available. It marks the activity as
 * initialized and sets the page's vilSelect element to the item's details with a "string:" prefix.
 * It then fires the element's change handler and shows the survey choice. Any exception goes to
 * Crashlytics.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listeners.model.Section;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;

import org.json.JSONObject;

public final class VillageItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public VillageItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        MainActivity mainActivity = this.activity;
        try {
            view.startAnimation(mainActivity.buttonAnim);
            if (mainActivity.isNetworkAvailable()) {
                mainActivity.initialized = true;
                Section section = (Section) adapterView.getItemAtPosition(i);
                String str = section.title;
                // Example: details 123 gives the value "string:123", and quote escapes the whole
                // value as a JavaScript string.
                mainActivity.mainWebView.evaluateJavascript("document.getElementById('vilSelect').value="
                        + JSONObject.quote("string:" + section.details) + ";", null);
                // Setting the value from script does not fire the element's change handler, so the
                // handler is triggered here to make the page react.
                mainActivity.mainWebView.evaluateJavascript("angular.element(document.getElementById('vilSelect')).triggerHandler('change');", null);
                mainActivity.showSurveyChoice();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
