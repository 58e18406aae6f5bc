/*
 * Parses a JSON array returned by a page script into MainActivity's village arrays, reading
 * village_name and ccode from each element. It lists them in villageList through a NameAdapter,
 * with VillageItemClickListener attached. On success layoutRows[5] is shown and pageState is set
 * to 5. A malformed reply prints its stack trace and, if pageState is above 2, shows the server
 * error dialog; other exceptions go to Crashlytics.
 */
package app.handlers;

import android.view.View;
import android.webkit.ValueCallback;

import java.util.Objects;

import app.adapter.NameAdapter;
import app.listeners.model.Section;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VillageListCallback implements ValueCallback {
    public final MainActivity activity;

    @Override
    public final void onReceiveValue(Object obj) {
        MainActivity mainActivity = this.activity;
        String str = (String) obj;
        Objects.requireNonNull(mainActivity);
        try {
            // An element lacking either key makes getString throw JSONException, abandoning the
            // whole list before the adapter is replaced.
            JSONArray jSONArray = new JSONArray(str);
            int length = jSONArray.length();
            mainActivity.villageNames = new String[length];
            mainActivity.villageCodes = new String[length];
            mainActivity.villageItems = new Section[length];
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                mainActivity.villageNames[i] = jSONObject.getString("village_name");
                mainActivity.villageCodes[i] = jSONObject.getString("ccode");
            }
            // With two elements, items 0 and 1 take title from village_name and details from
            // ccode, the same title and details layout DistrictListCallback builds.
            for (int i = 0; i < length; i++) {
                mainActivity.villageItems[i] = new Section();
            }
            for (int i = 0; i < length; i++) {
                mainActivity.villageItems[i].title = mainActivity.villageNames[i];
                mainActivity.villageItems[i].details = mainActivity.villageCodes[i];
            }
            NameAdapter nameAdapter = new NameAdapter(mainActivity, R.layout.itemviewr3, mainActivity.villageItems);
            mainActivity.villageList.setAdapter(nameAdapter);
            mainActivity.villageList.setOnItemClickListener(new VillageItemClickListener(mainActivity));
            mainActivity.layoutRows[5].setVisibility(View.VISIBLE);
            mainActivity.villageList.startAnimation(mainActivity.listAnim);
            mainActivity.pageState = 5;
        } catch (JSONException e) {
            e.printStackTrace();
            // With pageState at 2 or less, as ResetClickListener leaves it, the error is only
            // printed and no dialog appears.
            if (mainActivity.pageState > 2) {
                mainActivity.showServerErrorDialog();
            }
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    public VillageListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
