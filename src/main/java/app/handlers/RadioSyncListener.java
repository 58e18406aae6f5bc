/*
 * Keeps the 7/12 or 8A choice the same across the activity's radio groups and the web page
 * whenever one group changes. When a change differs from useSatbara, the same button is checked in
 * the linked groups, and then useSatbara records the new choice. The group that drives the page
 * (district in OTP mode, head otherwise) also relabels the survey number radio and clicks rb712 or
 * rb8a on the page. Finally, the search button and input field are hidden if visible, and the
 * option selection is cleared.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class RadioSyncListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public RadioSyncListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        MainActivity a = this.activity;
        // A null activity fails here, before any view is touched.
        Objects.requireNonNull(a);
        Log.d("group :", String.valueOf(checkedId));
        group.findViewById(checkedId).startAnimation(a.buttonAnim);

        // Keep every radio group on the same 7/12 or 8A choice
        if (checkedId == R.id.radioButton712) {
            // Copying runs only when the checked button differs from the current useSatbara value;
            // picking the current choice again skips straight to the page and view updates below.
            if (!a.useSatbara) {
                // In OTP mode only the division and district groups are linked; the taluka,
                // village and head groups are left as they are.
                if (a.otpEnabled) {
                    if (group == a.divisionRadioGroup) a.districtRadioGroup.check(R.id.radioButton712);
                    if (group == a.districtRadioGroup) a.divisionRadioGroup.check(R.id.radioButton712);
                } else {
                    // Without OTP, whichever of the five groups changed, the other four get the
                    // same check; for example, a change on the village group checks 7/12 on
                    // division, district, taluka and head.
                    if (group == a.divisionRadioGroup) {
                        a.districtRadioGroup.check(R.id.radioButton712);
                        a.talukaRadioGroup.check(R.id.radioButton712);
                        a.villageRadioGroup.check(R.id.radioButton712);
                        a.headRadioGroup.check(R.id.radioButton712);
                    }
                    if (group == a.districtRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton712);
                        a.talukaRadioGroup.check(R.id.radioButton712);
                        a.villageRadioGroup.check(R.id.radioButton712);
                        a.headRadioGroup.check(R.id.radioButton712);
                    }
                    if (group == a.talukaRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton712);
                        a.districtRadioGroup.check(R.id.radioButton712);
                        a.villageRadioGroup.check(R.id.radioButton712);
                        a.headRadioGroup.check(R.id.radioButton712);
                    }
                    if (group == a.villageRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton712);
                        a.districtRadioGroup.check(R.id.radioButton712);
                        a.talukaRadioGroup.check(R.id.radioButton712);
                        a.headRadioGroup.check(R.id.radioButton712);
                    }
                    if (group == a.headRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton712);
                        a.districtRadioGroup.check(R.id.radioButton712);
                        a.talukaRadioGroup.check(R.id.radioButton712);
                        a.villageRadioGroup.check(R.id.radioButton712);
                    }
                }
            }
            // Set after any copying in both cases, so from here on the flag matches the newly
            // checked button.
            a.useSatbara = true;
        } else if (checkedId == R.id.radioButton8a) {
            if (a.useSatbara) {
                if (a.otpEnabled) {
                    if (group == a.divisionRadioGroup) a.districtRadioGroup.check(R.id.radioButton8a);
                    if (group == a.districtRadioGroup) a.divisionRadioGroup.check(R.id.radioButton8a);
                } else {
                    if (group == a.divisionRadioGroup) {
                        a.districtRadioGroup.check(R.id.radioButton8a);
                        a.talukaRadioGroup.check(R.id.radioButton8a);
                        a.villageRadioGroup.check(R.id.radioButton8a);
                        a.headRadioGroup.check(R.id.radioButton8a);
                    }
                    if (group == a.districtRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton8a);
                        a.talukaRadioGroup.check(R.id.radioButton8a);
                        a.villageRadioGroup.check(R.id.radioButton8a);
                        a.headRadioGroup.check(R.id.radioButton8a);
                    }
                    if (group == a.talukaRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton8a);
                        a.districtRadioGroup.check(R.id.radioButton8a);
                        a.villageRadioGroup.check(R.id.radioButton8a);
                        a.headRadioGroup.check(R.id.radioButton8a);
                    }
                    if (group == a.villageRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton8a);
                        a.districtRadioGroup.check(R.id.radioButton8a);
                        a.talukaRadioGroup.check(R.id.radioButton8a);
                        a.headRadioGroup.check(R.id.radioButton8a);
                    }
                    if (group == a.headRadioGroup) {
                        a.divisionRadioGroup.check(R.id.radioButton8a);
                        a.districtRadioGroup.check(R.id.radioButton8a);
                        a.talukaRadioGroup.check(R.id.radioButton8a);
                        a.villageRadioGroup.check(R.id.radioButton8a);
                    }
                }
            }
            a.useSatbara = false;
        }

        // Only the district group in OTP mode, or the head group otherwise, relabels the survey
        // number radio and clicks the matching page element; a change on any other group does
        // neither here.
        if (a.otpEnabled) {
            if (group == a.districtRadioGroup) {
                if (a.useSatbara) {
                    // The label is set on the static MainActivity.surveyNumberRadio, the same
                    // field ReadRadioButtonRunnable reads.
                    MainActivity.surveyNumberRadio.setText("सर्वे नंबर / गट नंबर ");
                    a.mainWebView.evaluateJavascript("document.getElementById('" + "rb712" + "').click();", null);
                } else {
                    MainActivity.surveyNumberRadio.setText("खाता नंबर ");
                    a.mainWebView.evaluateJavascript("document.getElementById('" + "rb8a" + "').click();", null);
                }
            }
        } else {
            if (group == a.headRadioGroup) {
                if (a.useSatbara) {
                    MainActivity.surveyNumberRadio.setText("सर्वे नंबर / गट नंबर ");
                    a.mainWebView.evaluateJavascript("document.getElementById('" + "rb712" + "').click();", null);
                } else {
                    MainActivity.surveyNumberRadio.setText("खाता नंबर ");
                    a.mainWebView.evaluateJavascript("document.getElementById('" + "rb8a" + "').click();", null);
                }
            }
        }

        // The button and field are animated out and made invisible only when the input field is
        // visible; the button's own visibility is not checked.
        if (a.inputEditText.getVisibility() == View.VISIBLE) {
            a.shodhaButton.startAnimation(a.popdownAnim);
            a.shodhaButton.setVisibility(View.INVISIBLE);
            a.inputEditText.startAnimation(a.popdownAnim);
            a.inputEditText.setVisibility(View.INVISIBLE);
        }

        // Clearing optionRadioGroup and unchecking surveyNumberRadio means the search option has
        // to be picked again after every change.
        MainActivity.optionRadioGroup.clearCheck();
        MainActivity.surveyNumberRadio.setChecked(false);
    }
}
