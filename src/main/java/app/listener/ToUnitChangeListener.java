/*
 * When a target-unit radio button is checked, stores that button's label as the converter's to
 * unit and reruns the conversion.
 */
package app.listener;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;

public final class ToUnitChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final AreaConverter activity;

    public ToUnitChangeListener(final AreaConverter activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final AreaConverter activity = this.activity;

        // target unit buttons carry their list index plus 20 as view id
        int i = 0;
        while (i < activity.units.size()) {
            // Example: id 23 matches index 3, the fourth unit. Ids below 20, such as those of
            // source buttons, never match here.
            if (n == i + 20) {
                final RadioButton radioButton = (RadioButton)activity.findViewById(n);
                radioButton.setChecked(true);
                // The cast requires the button's text to be a String.
                activity.toUnit = (String)radioButton.getText();

                try {
                    // Conversion errors are ignored, and toUnit keeps its new value even if
                    // convert fails.
                    activity.convert();
                } catch (Exception ignored) {
                }

            }
            ++i;
        }
    }
}
