/*
 * Parses the string a page script returns into MainActivity's parallel district arrays and wraps
 * each pair in a Section. It then lists the sections in districtList through a NameAdapter. On
 * success it sets pageState to 3 and resets pageLoadCount to 0. A JSONException is only logged,
 * and any other exception goes to Crashlytics; in both cases the adapter, listener and visible
 * rows are left as they were.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import java.util.Iterator;
import java.util.Objects;

import app.adapter.NameAdapter;
import app.listeners.model.Section;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a JSON object from the page and lists its entries in districtList, with
 * DistrictItemClickListener handling clicks.
 */
public final class DistrictListCallback implements ValueCallback {
    public final MainActivity activity;

    @Override
    public final void onReceiveValue(Object obj) {
        MainActivity mainActivity = this.activity;
        // The cast sits outside the try block, so a non-String value throws ClassCastException to
        // the caller instead of being logged here.
        String str = (String) obj;
        Objects.requireNonNull(mainActivity);
        Log.d("LogName", str);
        try {
            // Each key goes to districtCodes and its value to districtNames, in the order
            // JSONObject's keys iterator gives.
            JSONObject jSONObject = new JSONObject(str);
            int length = jSONObject.length();
            // All three arrays share one length and one index, so position i in each describes the
            // same district; the loop below fills them together.
            mainActivity.districtNumbers = new int[length];
            mainActivity.districtNames = new String[length];
            mainActivity.districtCodes = new String[length];
            Iterator<String> keys = jSONObject.keys();
            for (int i = 0; keys.hasNext(); i++) {
                String next = keys.next();
                // The numbers are 1-based: entry 0 gets 1 and entry 4 gets 5.
                mainActivity.districtNumbers[i] = i + 1;
                mainActivity.districtCodes[i] = next;
                mainActivity.districtNames[i] = jSONObject.getString(next);
            }
            // Sections are created in one pass and filled in the next. With three districts, items
            // 0 to 2 take title from districtNames and details from districtCodes, so a click can
            // read the code back from details.
            mainActivity.districtItems = new Section[length];
            for (int i = 0; i < length; i++) {
                mainActivity.districtItems[i] = new Section();
            }
            for (int i = 0; i < length; i++) {
                mainActivity.districtItems[i].title = mainActivity.districtNames[i];
                mainActivity.districtItems[i].details = mainActivity.districtCodes[i];
            }
            NameAdapter nameAdapter = new NameAdapter(mainActivity, R.layout.itemviewr3, mainActivity.districtItems);
            mainActivity.districtList.setAdapter(nameAdapter);
            mainActivity.districtList.setOnItemClickListener(new DistrictItemClickListener(mainActivity));
            // layoutRows[3] is the row shown for this list, and pageState 3 records the step;
            // VillageListCallback's error path tests pageState > 2.
            mainActivity.layoutRows[3].setVisibility(View.VISIBLE);
            mainActivity.districtList.startAnimation(mainActivity.listAnim);
            mainActivity.pageState = 3;
            // pageLoadCount goes back to 0, the same value ResetClickListener sets.
            mainActivity.pageLoadCount = 0;
        } catch (JSONException e) {
            // An exception with no message logs "null".
            String message = String.valueOf(e.getMessage());
            Objects.requireNonNull(message);
            Log.d("LogName 1", message);
            e.printStackTrace();
        } catch (Exception e2) {
            String message = String.valueOf(e2.getMessage());
            Objects.requireNonNull(message);
            Log.d("LogName 2", message);
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    public DistrictListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
