/*
 * Covers the OTP route that opens when the remote config serves OTPEnable as true. The value is
 * served by writing a temporary JSON file and pointing the remoteconfig.file system property at it
 * before Site starts the activity; the property is cleared after each test. The main test follows
 * a survey result through the mobile-number step, then the captcha and OTP on the record page, to
 * the final Button1 click. The other tests drive the mobile-number checks, SubmitCaptchaListener
 * and the two visibility callbacks directly.
 */
package nikhil.nixify.satbarautaramaharashtra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.handlers.PageLoadClient;
import app.handlers.ResendOtpCallback;
import app.handlers.SubmitCaptchaListener;
import app.handlers.VisibilityToggleCallback;

@RunWith(RobolectricTestRunner.class)
public class OtpRouteTest {

    @After
    public void clearServedValues() {
        // Clearing the property keeps the OTP setting from carrying into later tests.
        System.clearProperty("remoteconfig.file");
    }

    /**
     * The property must be set before new Site(), since otpEnabled is already true once the
     * activity has started; deleteOnExit removes the file when the JVM ends.
     */
    private static Site otpSite() throws Exception {
        File served = File.createTempFile("remoteconfig", ".json");
        served.deleteOnExit();
        Files.write(served.toPath(), "{\"OTPEnable\": true}".getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", served.getPath());
        return new Site();
    }

    @Test
    public void resultTapLeadsThroughMobileCaptchaAndOtpToTheRecordRequest() throws Exception {
        Site site = otpSite();
        MainActivity a = site.activity;
        assertTrue(a.otpEnabled);
        site.findVillage();
        // With OTP on, the record-type groups below the division and district rows are hidden.
        assertEquals(View.GONE, a.talukaRadioGroup.getVisibility());
        assertEquals(View.GONE, a.villageRadioGroup.getVisibility());
        assertEquals(View.GONE, a.headRadioGroup.getVisibility());
        site.search(MainActivity.surveyNumberRadio, "12");
        site.main.answer(".snoList;", "[{\"sno\":\"12\",\"snov\":\"12/1\"}]");
        site.tap(a.surveyList, 0);
        // Tapping a result opens the mobile-number panel instead of sending a record request.
        assertEquals(View.VISIBLE, a.layout7Panel.getVisibility());

        // Typing makes the search button appear; the space is stripped, so "98765 43210" is
        // written as 9876543210 into the second mobile_number field, then input 26 is clicked and
        // pageState becomes 9.
        a.numberEditText.setText("98765 43210");
        assertEquals(View.VISIBLE, a.searchButton.getVisibility());
        a.searchButton.performClick();
        assertTrue(site.main.scripts.contains("angular.element(document.getElementsByName(\"mobile_number\"))[1].value=\"9876543210\";"));
        assertEquals("angular.element(document.getElementsByTagName('input'))[26].click();", site.main.last());
        assertEquals(9, a.pageState);

        String otpPage = "https://bhulekh.mahabhumi.gov.in/NewBhulekh/pg712.aspx";
        // The OTP page loads into the record view; each answer below picks the latest pending
        // script containing its part.
        site.mainClient.shouldOverrideUrlLoading(site.main, otpPage);
        site.recordClient.onPageFinished(site.record, otpPage);
        // Two pending scripts read captchaOTP_test; answering both with "visible" shows the OTP
        // layout.
        site.record.answer("captchaOTP_test", "\"visible\"");
        site.record.answer("captchaOTP_test", "\"visible\"");
        assertEquals(View.VISIBLE, a.otpLayout.getVisibility());
        site.record.answer("Image3", "\"data:image/png;base64,AAAA\"");
        site.record.answer("txtOTP", "false");
        site.record.answer("rbnNo", "false");
        ((EditText) a.otpLayout.findViewById(R.id.editTextcaptcha)).setText("x7k");
        ((EditText) a.otpLayout.findViewById(R.id.editTextOTP)).setText("123456");
        // Both fields are written before Button1 is clicked last.
        a.otpLayout.findViewById(R.id.buttonPaha).performClick();
        assertTrue(site.record.scripts.contains("document.getElementById(\"txtCaptcha\").value=\"x7k\";"));
        assertTrue(site.record.scripts.contains("document.getElementById(\"txtOTP\").value=\"123456\";"));
        assertEquals("document.getElementById(\"Button1\").click();", site.record.last());
    }

    @Test
    public void mobileNumberChecks() {
        MainActivity a = new Site().activity;
        // Each case pairs an input with the status text it should produce; only 9876543210 is
        // accepted, while 98765 and 5876543210 are refused.
        String[][] cases = {{"", "Please enter the mobile number"}, {"98765", "Please enter a valid mobile number"},
                {"5876543210", "Please enter a valid mobile number"}, {"9876543210", "The mobile number is valid"}};
        for (String[] c : cases) {
            a.numberEditText.setText(c[0]);
            assertEquals(c[1], a.statusText.getText().toString());
            // The search button is visible only for the accepted number; clicking it otherwise
            // repeats the status text as a toast.
            assertEquals(c[0].equals("9876543210") ? View.VISIBLE : View.INVISIBLE, a.searchButton.getVisibility());
            a.searchButton.performClick();
            if (!c[0].equals("9876543210")) {
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
        }
        // pageState 9 comes from the last, accepted click.
        assertEquals(9, a.pageState);
        a.useSatbara = false;
        a.searchMode = 2;
        a.searchButton.performClick();
        // In 8a mode with searchMode 2, the same button clicks input 34 instead of 26; the cast
        // holds because Site swapped mainWebView for a Page.
        assertEquals("angular.element(document.getElementsByTagName('input'))[34].click();", ((Site.Page) a.mainWebView).last());
    }

    @Test
    public void submitCaptchaSendsCaptchaAloneOrWithTheOtpAndRefusesEmptyFields() {
        Site site = new Site();
        MainActivity a = site.activity;
        // The listener sends its scripts through this client into the record Page.
        PageLoadClient client = (PageLoadClient) site.recordClient;
        EditText captcha = new EditText(a);
        EditText otp = new EditText(a);
        // A one-element array lets the test flip the listener's mode after construction; the
        // listener reads it on each click.
        boolean[] captchaOnly = {true};
        View.OnClickListener submit = new SubmitCaptchaListener(client, captcha, otp, captchaOnly);

        submit.onClick(null);
        assertEquals("Please, Enter Captcha", ShadowToast.getTextOfLatestToast());
        captcha.setText("a b");
        submit.onClick(null);
        // The space in "a b" is dropped, so "ab" is sent.
        assertTrue(site.record.scripts.contains("document.getElementById(\"txtCaptcha\").value=\"ab\";"));
        // In captcha-only mode no OTP script is sent.
        assertFalse(site.record.scripts.toString().contains("txtOTP"));

        captchaOnly[0] = false;
        site.record.scripts.clear();
        // In OTP mode an empty OTP is refused with a toast and nothing is sent, not even the
        // captcha.
        submit.onClick(null);
        assertEquals("Please, Enter OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(site.record.scripts.isEmpty());
        otp.setText("42");
        submit.onClick(null);
        assertTrue(site.record.scripts.contains("document.getElementById(\"txtOTP\").value=\"42\";"));
    }

    @Test
    public void otpPartAndResendPanelFollowThePageAnswers() {
        Site site = new Site();
        MainActivity a = site.activity;
        boolean[] flags = {false};
        LinearLayout otpPart = new LinearLayout(a);
        LinearLayout resendLink = new LinearLayout(a);
        TextView hint = new TextView(a);
        VisibilityToggleCallback toggle = new VisibilityToggleCallback(flags, otpPart, hint, resendLink);
        // "true" sets flags[0] and hides the OTP part; "null" clears the flag and shows the hint.
        toggle.onReceiveValue("true");
        assertTrue(flags[0]);
        assertEquals(View.GONE, otpPart.getVisibility());
        toggle.onReceiveValue("null");
        assertFalse(flags[0]);
        assertEquals(View.VISIBLE, hint.getVisibility());

        ResendOtpCallback resend = new ResendOtpCallback((PageLoadClient) site.recordClient, resendLink);
        // "true" shows both the activity's resend panel and the link; "false" leaves the panel
        // invisible; "null" removes the link from the layout.
        resend.onReceiveValue("true");
        assertEquals(View.VISIBLE, a.resendOtpLayout.getVisibility());
        assertEquals(View.VISIBLE, resendLink.getVisibility());
        resend.onReceiveValue("false");
        assertEquals(View.INVISIBLE, a.resendOtpLayout.getVisibility());
        resend.onReceiveValue("null");
        assertEquals(View.GONE, resendLink.getVisibility());
    }
}
