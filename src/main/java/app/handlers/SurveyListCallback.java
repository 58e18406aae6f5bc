/*
 * Takes a string result, parsed as a JSON array of objects with sno and snov keys, and shows it as
 * a tappable survey list. It replaces the activity's surveyTitles, surveyDetails and surveyItems
 * arrays and builds one Section for each entry, with sno as the title and snov as the details. The
 * sections are bound to surveyList through NameAdapter, and taps go to SurveyItemClickListener.
 * Row 7 is then revealed.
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

public final class SurveyListCallback implements ValueCallback {
    public final MainActivity activity;

    public SurveyListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        MainActivity mainActivity = this.activity;
        String str = (String) obj;
        // A null result only hides row 7 and leaves the activity's lists as they
        // were.
        if (str != null) {
            try {
                // A JSON error only prints a stack trace, and any other exception goes to
                // Crashlytics. In both cases row 7 and pageState keep their old values, though the
                // arrays may already have been replaced.
                JSONArray jSONArray = new JSONArray(str);
                int i = 0;
                int length = jSONArray.length();
                // The arrays are sized from the JSON length, so an empty array still shows row 7
                // with an empty list.
                mainActivity.surveyTitles = new String[length];
                mainActivity.surveyDetails = new String[length];
                mainActivity.surveyItems = new Section[length];
                while (i < jSONArray.length()) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // A missing sno or snov key makes getString throw, which ends parsing before
                    // any Section is created.
                    mainActivity.surveyTitles[i] = jSONObject.getString("sno");
                    mainActivity.surveyDetails[i] = jSONObject.getString("snov");
                    i++;
                }
                for (int j = 0; j < length; j++) {
                    mainActivity.surveyItems[j] = new Section();
                }
                for (int j = 0; j < length; j++) {
                    mainActivity.surveyItems[j].title = mainActivity.surveyTitles[j];
                    mainActivity.surveyItems[j].details = mainActivity.surveyDetails[j];
                }
                NameAdapter nameAdapter = new NameAdapter(mainActivity, R.layout.itemviewr7, mainActivity.surveyItems);
                mainActivity.surveyList.setAdapter(nameAdapter);
                // Setting the listener replaces any listener an earlier list installed on the same
                // surveyList.
                mainActivity.surveyList.setOnItemClickListener(new SurveyItemClickListener(mainActivity));
                mainActivity.layoutRows[7].setVisibility(View.VISIBLE);
                mainActivity.surveyList.startAnimation(mainActivity.listAnim);
                // pageState 7 marks this list as the current page.
                mainActivity.pageState = 7;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            mainActivity.layoutRows[7].setVisibility(View.INVISIBLE);
        }
    }
}
