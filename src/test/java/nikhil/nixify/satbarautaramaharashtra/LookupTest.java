/*
 * Walks MainActivity's land-record lookup against Site, which swaps in recording WebViews. Each
 * step taps a list or clicks a control, then answers by hand the script the activity sent, as the
 * site would. The tests check the scripts sent, which layout rows become visible, pageState, and
 * the wait, poll and reload task fields. Some tests feed the list callbacks bad answers directly
 * or set state fields by hand to reach one step. Others check that the radio groups repeated
 * across the rows stay in step.
 */
package nikhil.nixify.satbarautaramaharashtra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.handlers.DistrictListCallback;
import app.handlers.KhataListCallback;
import app.handlers.RecordsListCallback;
import app.handlers.SurveyListCallback;
import app.handlers.TalukaListCallback;
import app.handlers.VillageListCallback;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    @Test
    public void findsAVillageFromTheDivisionList() {
        Site site = new Site();
        MainActivity a = site.activity;
        site.findVillage();

        // findVillage taps division 1 (pune), district position 1, whose key is "25" in the
        // answered map, taluka code 2507 and village code 250701; each choice is written into the
        // page, the village value with a "string:" prefix.
        assertTrue(site.main.scripts.contains("angular.element(document.getElementById(\"list\")).val(\"pune\");"));
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".selectedDistrict=\"25\";"));
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".selectedTaluka=\"2507\";"));
        assertTrue(site.main.scripts.contains("document.getElementById('vilSelect').value=\"string:250701\";"));
        for (int row = 2; row <= 6; row++) {
            assertEquals(View.VISIBLE, a.layoutRows[row].getVisibility());
        }
        // Once the village is chosen, pageState is 6 and both polls that waited for the taluka and
        // village lists are cleared.
        assertEquals(6, a.pageState);
        assertNull(a.waitCheckTask);
        assertNull(a.waitVnamesTask);

        ((RadioButton) a.villageRadioGroup.findViewById(R.id.radioButton8a)).setChecked(true);
        // Checking 8a in the village row's group moves all the other groups to 8a and clears
        // useSatbara.
        for (RadioGroup group : new RadioGroup[]{a.divisionRadioGroup, a.districtRadioGroup, a.talukaRadioGroup, a.headRadioGroup}) {
            assertEquals(R.id.radioButton8a, group.getCheckedRadioButtonId());
        }
        assertFalse(a.useSatbara);
    }

    @Test
    public void waitDialogClosesOnceTheDivisionsAndTheDistrictsShow() {
        Site site = new Site();
        MainActivity a = site.activity;
        // Site swapped the mainWebView field but not the view in the layout, so the chrome client
        // is read from the view found by id.
        WebChromeClient chrome = shadowOf((WebView) a.findViewById(R.id.mainWebView)).getWebChromeClient();
        a.loadHomePage();
        // At 40% progress the wait dialog is up; it is checked shut only after progress reaches
        // 100 and the home page finishes.
        chrome.onProgressChanged(site.main, 40);
        assertTrue(a.longWaitDialog.isShowing());
        chrome.onProgressChanged(site.main, 100);
        site.mainClient.onPageFinished(site.main, a.getString(R.string.home_url));
        assertFalse(a.longWaitDialog.isShowing());

        // Tapping a division opens the wait dialog again; it stays up until the districts answer
        // has shown row 3.
        site.tap(a.findViewById(R.id.listDivision), 1);
        assertTrue(a.longWaitDialog.isShowing());
        chrome.onProgressChanged(site.main, 40);
        chrome.onProgressChanged(site.main, 100);
        site.mainClient.onPageFinished(site.main, "https://bhulekh.mahabhumi.gov.in/NewBhulekh/pune");
        site.main.answer(".districts;", "{\"24\":\"Pune\"}");
        assertEquals(View.VISIBLE, a.layoutRows[3].getVisibility());
        assertFalse(a.longWaitDialog.isShowing());
    }

    @Test
    public void searchRefusesEmptyInputThenListsTheSurveyNumbers() {
        Site site = new Site();
        MainActivity a = site.activity;
        site.findVillage();
        RadioButton middleName = a.findViewById(R.id.radioButtonMiddleName);
        // Clicking either search type unchecks the other, both ways.
        middleName.performClick();
        MainActivity.surveyNumberRadio.performClick();
        assertTrue(MainActivity.surveyNumberRadio.isChecked());
        assertFalse(middleName.isChecked());
        middleName.performClick();
        assertFalse(MainActivity.surveyNumberRadio.isChecked());
        MainActivity.surveyNumberRadio.performClick();
        // The script count before the empty search shows that it sends nothing.
        int sent = site.main.scripts.size();
        a.shodhaButton.performClick();
        assertEquals("Please, Enter the Details !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, site.main.scripts.size());

        site.search(MainActivity.surveyNumberRadio, "12");
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".sno=\"12\";"));
        // Two entries with the same sno still make two list items; row 7 shows and the reload task
        // is cleared.
        site.main.answer(".snoList;", "[{\"sno\":\"12\",\"snov\":\"12/1\"},{\"sno\":\"12\",\"snov\":\"12/2\"}]");
        assertEquals(View.VISIBLE, a.layoutRows[7].getVisibility());
        assertEquals(2, a.surveyList.getAdapter().getCount());
        assertNull(a.reloadTask);
    }

    @Test
    public void resultOpensTheRecordAfterTheCaptcha() {
        Site site = new Site();
        MainActivity a = site.activity;
        site.findVillage();
        site.search(MainActivity.surveyNumberRadio, "12");
        site.main.answer(".snoList;", "[{\"sno\":\"12\",\"snov\":\"12/1\"}]");
        // The tapped entry's snov, "12/1", not its sno, is written as selectedSno.
        site.tap(a.surveyList, 0);
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".selectedSno=\"12/1\";"));

        String recordUrl = "https://bhulekh.mahabhumi.gov.in/NewBhulekh/pg712.aspx";
        // Returning true keeps the main view from loading the record URL, which goes into the
        // record view instead.
        assertTrue(site.mainClient.shouldOverrideUrlLoading(site.main, recordUrl));
        assertEquals(recordUrl, shadowOf(site.record).getLastLoadedUrl());
        site.recordClient.onPageFinished(site.record, recordUrl);
        // After the record page finishes, the activity asks about Button1 and then Image3, the
        // captcha image as a data URL; answering both shows row 9.
        site.record.answer("Button1", "{}");
        site.record.answer("Image3", "\"data:image/png;base64,AAAA\"");
        assertEquals(View.VISIBLE, a.layoutRows[9].getVisibility());

        View submit = a.layoutRows[9].findViewById(R.id.buttonDisplayR9);
        submit.performClick();
        // An empty captcha is refused with a toast.
        assertEquals("Please, Enter Captcha", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) a.layoutRows[9].findViewById(R.id.editTextcaptcha)).setText("ab\"12");
        submit.performClick();
        // The typed ab"12 is sent with its quote escaped, as ab\"12, so the JavaScript string
        // literal stays closed.
        assertTrue(site.record.scripts.contains("document.getElementById(\"txtCaptcha\").value=\"ab\\\"12\";"));
        assertEquals("document.getElementById(\"Button1\").click();", site.record.last());
        // After the Button1 click, the captcha row hides and row 8 shows.
        assertEquals(View.INVISIBLE, a.layoutRows[9].getVisibility());
        assertEquals(View.VISIBLE, a.layoutRows[8].getVisibility());
    }

    @Test
    public void eightANameSearchListsTheOwners() {
        Site site = new Site();
        MainActivity a = site.activity;
        site.findVillage();
        ((RadioButton) a.headRadioGroup.findViewById(R.id.radioButton8a)).setChecked(true);
        // Checking 8a in the head row clicks the page's rb8a control at once.
        assertEquals("document.getElementById('rb8a').click();", site.main.last());
        site.search(a.findViewById(R.id.radioButtonMiddleName), "Ram");
        assertTrue(site.main.scripts.contains("document.getElementById('rb8amn').click();"));
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".mname=\"Ram\";"));
        // The owner's khata_no, "77", not the name, is written as selectedKname on tap, and
        // pageState moves to 8.
        site.main.answer(".nameList;", "[{\"full_name\":\"Ram Patil\",\"khata_no\":\"77\"}]");
        site.tap(a.surveyList, 0);
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".selectedKname=\"77\";"));
        assertEquals(8, a.pageState);
    }

    @Test
    public void malformedOrIncompleteAnswersLeaveNoList() {
        Site site = new Site();
        MainActivity a = site.activity;
        // Each callback gets an answer it cannot use: JSON null, an empty object, or entries
        // missing a field the list needs (tcode, snov, khata_no); none shows its row or sets an
        // adapter.
        new DistrictListCallback(a).onReceiveValue("null");
        new TalukaListCallback(a).onReceiveValue("[{\"taluka_name\":\"Wai\"}]");
        new SurveyListCallback(a).onReceiveValue("[{\"sno\":\"12\"}]");
        new KhataListCallback(a).onReceiveValue("{}");
        new RecordsListCallback(a).onReceiveValue("[{\"full_name\":\"Ram\"}]");
        for (int row = 3; row <= 7; row++) {
            assertEquals(View.INVISIBLE, a.layoutRows[row].getVisibility());
        }
        assertNull(a.talukaList.getAdapter());
        assertNull(a.surveyList.getAdapter());

        // At the pageState Site leaves, a bad village answer shows no dialog; with pageState 4 it
        // shows one and row 5 stays hidden.
        new VillageListCallback(a).onReceiveValue("oops");
        assertNull(ShadowDialog.getLatestDialog());
        a.pageState = 4;
        new VillageListCallback(a).onReceiveValue("oops");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, a.layoutRows[5].getVisibility());
    }

    @Test
    public void khataResultWritesTheTappedCodeIntoThePage() {
        Site site = new Site();
        MainActivity a = site.activity;
        // Sets state directly, without the village steps: 8a with searchMode 3 makes
        // loadSearchResults ask for the khata list.
        a.useSatbara = false;
        a.searchMode = 3;
        a.loadSearchResults();
        site.main.answer(".khataList;", "[{\"khata_no\":\"41\"},{\"khata_no\":\"42\"}]");
        site.tap(a.surveyList, 1);
        // Position 1 writes "42" as selectedSname, and then input 22 is clicked.
        assertTrue(site.main.scripts.contains(MainActivity.PAGE_SCOPE + ".selectedSname=\"42\";"));
        assertEquals("angular.element(document.getElementsByTagName('input'))[22].click();", site.main.last());
    }

    @Test
    public void cancelWaitTaskStopsOnlyThatPoll() {
        Site site = new Site();
        MainActivity a = site.activity;
        // The dialog is shown first so cancelWaitTask can be seen closing it.
        a.longWaitDialog.show();
        a.startWaitTask(3);
        a.startWaitTask(4);
        a.startWaitTask(7);
        assertTrue(a.longWaitDialog.isShowing());
        // Cancelling kind 4 clears only waitVnamesTask; the tasks started for 3 and 7 stay set.
        a.cancelWaitTask(4);
        assertFalse(a.longWaitDialog.isShowing());
        assertNull(a.waitVnamesTask);
        assertNotNull(a.waitCheckTask);
        assertNotNull(a.reloadTask);
        int sent = site.main.scripts.size();
        // One second on the main looper lets the two remaining tasks each send one script, and
        // both callbacks are left pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, site.main.pending.size());
        assertEquals(sent + 2, site.main.scripts.size());
    }

    @Test
    public void radioGroupsKeepInStepInBothModes() {
        Site site = new Site();
        MainActivity a = site.activity;
        ((RadioButton) a.talukaRadioGroup.findViewById(R.id.radioButton8a)).setChecked(true);
        // Checking 8a in the taluka row moves all the other groups, and the survey-number button
        // takes the khata-number label.
        for (RadioGroup group : new RadioGroup[]{a.divisionRadioGroup, a.districtRadioGroup, a.villageRadioGroup, a.headRadioGroup}) {
            assertEquals(R.id.radioButton8a, group.getCheckedRadioButtonId());
        }
        assertEquals("खाता नंबर ", MainActivity.surveyNumberRadio.getText().toString());

        // With otpEnabled, checking 712 in the division row moves only the district group; the
        // taluka and head groups keep 8a, yet useSatbara turns true and rb712 is clicked in the
        // page.
        a.otpEnabled = true;
        ((RadioButton) a.divisionRadioGroup.findViewById(R.id.radioButton712)).setChecked(true);
        assertEquals(R.id.radioButton712, a.districtRadioGroup.getCheckedRadioButtonId());
        assertEquals(R.id.radioButton8a, a.talukaRadioGroup.getCheckedRadioButtonId());
        assertEquals(R.id.radioButton8a, a.headRadioGroup.getCheckedRadioButtonId());
        assertTrue(a.useSatbara);
        assertEquals("document.getElementById('rb712').click();", site.main.last());
    }
}
