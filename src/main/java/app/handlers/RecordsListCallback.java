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
                // Each entry needs full_name and khata_no. A missing key throws JSONException,
                // which is only printed. The new, partly filled arrays stay on the activity and
                // the list view is left unchanged.
                JSONArray jsonArray = new JSONArray(knList);
                int jsonArrayLength = jsonArray.length();
                int[] itemIDs = new int[jsonArrayLength];
                int itemID;
                activity.tagList = new String[jsonArrayLength];
                activity.extraList = new String[jsonArrayLength];
                activity.itemsD = new Section[jsonArrayLength];
                // Index i links tagList, extraList and itemsD, so all three stay the same length
                // and order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject JO = jsonArray.getJSONObject(i);
                    itemID = i;
                    itemIDs[i] = itemID;
                    activity.tagList[i] = JO.getString("full_name");
                    activity.extraList[i] = JO.getString("khata_no");
                }
                for (int i = 0; i < jsonArrayLength; i++) {
                    activity.itemsD[i] = new Section();
                }
                for (int i = 0; i < jsonArrayLength; i++) {
                    activity.itemsD[i].title = activity.tagList[i];
                    activity.itemsD[i].details = activity.extraList[i];
                }
                NameAdapter adapterNR = new NameAdapter(
                        activity,
                        R.layout.itemviewr7,
                        activity.itemsD
                );
                // An empty array still attaches an empty adapter and shows row 7.
                activity.surveyList.setAdapter(adapterNR);
                activity.surveyList.setOnItemClickListener(new KnameItemClickListener(activity));
                activity.layoutRows[7].setVisibility(View.VISIBLE);
                activity.surveyList.startAnimation(activity.listAnim);
                // pageState becomes 7 only after the list has been filled and shown.
                activity.pageState = 7;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            activity.layoutRows[7].setVisibility(View.INVISIBLE);
        }
    }
}
