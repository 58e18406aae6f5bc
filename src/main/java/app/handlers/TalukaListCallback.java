package app.handlers;

import android.view.View;
import android.webkit.ValueCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import app.adapter.NameAdapter;
import app.listeners.model.Section;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the page's taluka list (scope.tnames) and fills talukaList with it.
 */
public final class TalukaListCallback implements ValueCallback {
    public final MainActivity activity;

    @Override
    public final void onReceiveValue(Object obj) {
        MainActivity mainActivity = this.activity;
        String str = (String) obj;
        Objects.requireNonNull(mainActivity);
        try {
            // The value must be a JSON array of objects, each with "taluka_name" and "tcode". A
            // missing key throws JSONException before the adapter is set.
            JSONArray jSONArray = new JSONArray(str);
            int length = jSONArray.length();
            Section[] items = new Section[length];
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                items[i] = new Section();
                // The taluka name becomes the title and tcode becomes the details.
                items[i].title = jSONObject.getString("taluka_name");
                items[i].details = jSONObject.getString("tcode");
            }
            NameAdapter nameAdapter = new NameAdapter(mainActivity, R.layout.itemviewr3, items);
            mainActivity.talukaList.setAdapter(nameAdapter);
            mainActivity.talukaList.setOnItemClickListener(new TalukaItemClickListener(mainActivity));
            // Row 4 and pageState 4 go together and mark the taluka list as the current page.
            mainActivity.layoutRows[4].setVisibility(View.VISIBLE);
            mainActivity.talukaList.startAnimation(mainActivity.listAnim);
            mainActivity.pageState = 4;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    public TalukaListCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
