/*
 * Parses the JSON text returned by a page script as an array of objects and rebuilds three
 * parallel arrays on the activity: surveyTitles from full_name, surveyDetails from khata_no, and
 * surveyItems as Section objects that carry both. It then binds a NameAdapter over surveyItems to
 * surveyList, installs a KnameItemClickListener, shows layout row 7 with the list animation and
 * sets pageState to 7.
 */
package app.handlers;

import android.view.View;
import android.webkit.ValueCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.adapter.NameAdapter;
import app.listeners.model.Section;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the list with the names and khata numbers returned
 * by the page's script.
 */

public final class RecordsListCallback implements ValueCallback {

    public final MainActivity activity;

    public RecordsListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object arg) {

        String knList = (String) arg;
        if (knList != null) {
            try {
                // A result that is not a JSON array, such as the text null, throws JSONException
                // here before any array is replaced; that exception is only printed, so the list
                // keeps its old contents.
                JSONArray jsonArray = new JSONArray(knList);
                int jsonArrayLength = jsonArray.length();
                activity.surveyTitles = new String[jsonArrayLength];
                activity.surveyDetails = new String[jsonArrayLength];
                activity.surveyItems = new Section[jsonArrayLength];
                // Index i links surveyTitles, surveyDetails and surveyItems, so all three stay the
                // same length and order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A missing full_name or khata_no key throws midway, after all three arrays
                    // were already replaced, so they are left partly filled and the list is not
                    // rebound.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.surveyTitles[i] = jsonObject.getString("full_name");
                    activity.surveyDetails[i] = jsonObject.getString("khata_no");
                }
                // Sections are created in one pass and filled in the next. For example, a
                // two-element result gives two Sections whose title and details come from index 0
                // and index 1.
                for (int i = 0; i < jsonArrayLength; i++) {
                    activity.surveyItems[i] = new Section();
                }
                for (int i = 0; i < jsonArrayLength; i++) {
                    activity.surveyItems[i].title = activity.surveyTitles[i];
                    activity.surveyItems[i].details = activity.surveyDetails[i];
                }
                NameAdapter nameAdapter = new NameAdapter(
                        activity,
                        R.layout.itemviewr7,
                        activity.surveyItems
                );
                activity.surveyList.setAdapter(nameAdapter);
                activity.surveyList.setOnItemClickListener(new KnameItemClickListener(activity));
                activity.layoutRows[7].setVisibility(View.VISIBLE);
                activity.surveyList.startAnimation(activity.listAnim);
                // pageState changes only after the list is shown, so any earlier failure leaves
                // the previous state.
                activity.pageState = 7;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Failures other than JSON parsing are reported to Crashlytics instead of printed.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            // A null result hides row 7 and leaves the earlier arrays and adapter in place.
            activity.layoutRows[7].setVisibility(View.INVISIBLE);
        }
    }
}
