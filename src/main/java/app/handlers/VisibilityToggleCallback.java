/*
 * Reads a script result from a web view and uses it to set flags[0] and the visibility of two
 * layouts and a text view. A result containing "true" sets the flag and hides all three with GONE;
 * anything else clears the flag and shows them.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class VisibilityToggleCallback implements ValueCallback {

    public final boolean[] flags;
    public final LinearLayout layout1;
    public final TextView textView;
    public final LinearLayout layout2;

    public VisibilityToggleCallback(boolean[] flags, LinearLayout layout1, TextView textView, LinearLayout layout2) {
        this.flags = flags;
        this.layout1 = layout1;
        this.textView = textView;
        this.layout2 = layout2;
    }

    @Override
    public final void onReceiveValue(Object arg) {
        String valueString = (String) arg;
        Log.d("Imp4", valueString);
        // The check is case-insensitive and only looks for the substring, so a JSON-quoted result
        // such as "true" in quotes, or TRUE, still counts as true.
        if (valueString.toLowerCase().contains("true")) {
            flags[0] = true;
            layout1.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        } else {
            flags[0] = false;
            layout1.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
        }
    }
}
