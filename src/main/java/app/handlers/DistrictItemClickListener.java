package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listeners.model.Section;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;

import org.json.JSONObject;

/**
 * Item click handler for the district list. It puts the district's code into the page's scope,
 * then waits for the page to load the talukas (WaitCheckTask).
 */
public final class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DistrictItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MainActivity mainActivity = this.activity;
        try {
            view.startAnimation(mainActivity.buttonAnim);
            if (mainActivity.isNetworkAvailable()) {
                // DistrictListCallback keeps the district code in details.
                Section section = (Section) adapterView.getItemAtPosition(i);
                mainActivity.mainWebView.evaluateJavascript(MainActivity.PAGE_SCOPE + ".selectedDistrict="
                        + JSONObject.quote(section.details) + ";", null);
                mainActivity.mainWebView.evaluateJavascript(MainActivity.PAGE_SCOPE + ".$apply();", null);
                mainActivity.longWaitDialog.show();
                mainActivity.startWaitTask(3);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
