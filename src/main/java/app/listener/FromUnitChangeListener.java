/*
 * When a source-unit radio button is checked, stores that button's label as the converter's from
 * unit and reruns the conversion.
 */
package app.listener;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;

public final class FromUnitChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final AreaConverter activity;

    public FromUnitChangeListener(final AreaConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final AreaConverter activity = this.activity;

        // source unit buttons carry their list index as view id
        int i = 0;
        // Every unit index is tried, and the code acts only where the checked id equals the index,
        // so ids outside 0 to units.size() − 1 are ignored. Example: id 3 with ten units selects
        // the fourth button.
        while (i < activity.units.size()) {
            if (n == i) {
                final RadioButton radioButton = (RadioButton)activity.findViewById(n);
                radioButton.setChecked(true);
                // The cast requires the button's text to be a String.
                activity.fromUnit = (String)radioButton.getText();

                try {
                    // Conversion errors are ignored, and fromUnit keeps its new value even if
                    // convert fails.
                    activity.convert();
                } catch (Exception ignored) {
                }

            }
            ++i;
        }
    }
}
