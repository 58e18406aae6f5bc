/*
 * Robolectric tests for the screens that MainActivity's menu opens: the area converter, the loan
 * calculator and the about screen. open clicks a menu item on a fresh MainActivity, checks that
 * the started intent names the expected class and builds that screen from the same intent, so each
 * test begins from the menu. clip and shared read what copy and share produced. FakeAd records a
 * show and fires the showed callback at once. exitThroughAd then dismisses the ad by hand to
 * follow the exit to its end.
 */
package nikhil.nixify.satbarautaramaharashtra.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listener.AdCallback;
import app.listener.LoanFullScreenCallback;
import app.loan.Loan;
import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    static <T extends Activity> ActivityController<T> open(int item, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared so the intent read next is the one from the menu click, not one started during
        // setup.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static String clip(Activity a) {
        // The first item of the primary clip holds the copied text.
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String shared(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser, and the send intent inside it is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * from and to are child positions in the radio groups. The result is read right after setText,
     * so the converter has updated on that text change.
     */
    static String convert(AreaConverter a, int from, int to, String input) {
        ((RadioButton) a.fromRadioGroup.getChildAt(from)).performClick();
        ((RadioButton) a.toRadioGroup.getChildAt(to)).performClick();
        a.inputEdit.setText(input);
        return a.resultEdit.getText().toString();
    }

    static class FakeAd extends InterstitialAd {
        FullScreenContentCallback callback;
        boolean shown;

        @Override public void show(Activity activity) {
            shown = true;
            // Fired as a real show would fire it, so the screen's callback clears its
            // interstitialAd.
            callback.onAdShowedFullScreenContent();
        }

        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) {
            callback = c;
        }
    }

    /** Exit tap with a loaded ad: the ad shows and the screen stays until the ad is closed. */
    static void exitThroughAd(Activity a, FakeAd ad, View exit) throws InterruptedException {
        exit.performClick();
        assertTrue(ad.shown);
        // The screen stays open while the ad is up.
        assertFalse(a.isFinishing());
        // The threads alive before dismissal, so that only threads started by the dismissal are
        // joined below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ad.callback.onAdDismissedFullScreenContent();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Dismissal shows the wait dialog before finishing.
        assertEquals("Please Wait !!!", message.getText().toString());
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) t.join(5000); // the screen's delay timer, set to 0 ms
        }
        // Finishing has happened only once that delay thread has run.
        assertTrue(a.isFinishing());
    }

    @Test
    public void areaConverterFromMenuConvertsCopiesSharesResetsAndExits() {
        AreaConverter a = open(R.id.area_converter, AreaConverter.class).get();
        assertEquals("Acre", a.fromLabel.getText().toString());
        assertEquals("Hectare", a.toLabel.getText().toString());
        // The defaults convert 1 acre to hectares and show the result to 7 decimals.
        assertEquals("0.4046856", a.resultEdit.getText().toString());

        a.inputEdit.setText("3");
        assertEquals("1.2140569", a.resultEdit.getText().toString());
        // The copied line uses the unrounded product and prints the input as 3.0, unlike the
        // rounded result field.
        String line = "3.0 Acre = " + 3 * 0.40468564224 + " Hectare";
        a.copyButtonLayout.performClick();
        assertEquals("Copied to clipboard !!!\n" + line, ShadowToast.getTextOfLatestToast());
        // Copy and share both add a credit line after a blank line.
        assertTrue(clip(a).startsWith(line + "\n\nArea converted with help of : "));
        a.shareButtonLayout.performClick();
        assertTrue(shared(a).startsWith(line + "\n\nArea converted with help of : "));

        shadowOf(a).clickMenuItem(R.id.reset);
        assertEquals("Reset", ShadowToast.getTextOfLatestToast());
        // Reset puts the input back to 1 and the result back to the default conversion.
        assertEquals("1", a.inputEdit.getText().toString());
        assertEquals("0.4046856", a.resultEdit.getText().toString());

        a.exitButtonLayout.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void conversionFactorsAndResultFormats() {
        AreaConverter a = open(R.id.area_converter, AreaConverter.class).get();
        // From the pairs below, positions run 0 acre, 1 hectare, 2 sq km, 3 sq metre, 4 sq cm, 5
        // sq mile, 6 sq yard and 7 sq foot. Whole results print with no decimals.
        assertEquals("25899881103", convert(a, 5, 4, "1"));     // sq mile -> sq cm
        assertEquals("107639.1042", convert(a, 1, 7, "1"));     // above 10000: 4 decimals
        assertEquals("0.0000002", convert(a, 8, 0, "1"));       // default: 7 decimals
        assertEquals("27", convert(a, 6, 7, "3"));              // sq yard -> sq foot
        assertEquals("150", convert(a, 2, 1, "1.5"));           // sq km -> hectare
        assertEquals("9.290304", convert(a, 7, 3, "100"));      // sq foot -> sq metre
        assertEquals("Sq. Foot", a.fromLabel.getText().toString());
        assertEquals("-0.4046856422", convert(a, 0, 1, "-1")); // negative: 10 decimals
        // A lone "-" or "." keeps the last result; an empty field gives 0.
        a.inputEdit.setText("-");
        assertEquals("-0.4046856422", a.resultEdit.getText().toString());
        a.inputEdit.setText(".");
        assertEquals("-0.4046856422", a.resultEdit.getText().toString());
        a.inputEdit.setText("");
        assertEquals("0", a.resultEdit.getText().toString());
    }

    @Test
    public void areaConverterExitsAfterLoadedInterstitial() throws Exception {
        AreaConverter a = open(R.id.area_converter, AreaConverter.class).get();
        FakeAd ad = new FakeAd();
        a.interstitialAd = ad;
        // The ad's callback is an AdCallback built on this screen's AdLoadCallback, so dismissal
        // goes through the screen's own exit.
        ad.setFullScreenContentCallback(new AdCallback(new AreaConverter.AdLoadCallback(a)));
        // Zero delay, so the finishing thread ends quickly for the join.
        a.dismissDelayMillis = 0;
        exitThroughAd(a, ad, a.exitButtonLayout);
        assertNull(a.interstitialAd);
    }

    @Test
    public void loanCalculatorFromMenuCalculatesCopiesSharesResetsAndKeepsTotal() {
        ActivityController<LoanCalculator> c = open(R.id.loan_calculator, LoanCalculator.class);
        LoanCalculator l = c.get();
        l.loanAmountInput.setText("100000");
        l.interestRateInput.setText("12");
        l.loanTenureInput.setText("12");
        l.calcButton.performClick();
        // 100000 at 12% a year over 12 months gives an EMI of 8884.88. The total is 12 × 8884.88 =
        // 106618.56, and the interest is 106618.56 − 100000 = 6618.56.
        assertEquals("8884.88", l.emiView.getText().toString());
        assertEquals("106618.56", l.totalPaymentView.getText().toString());
        assertEquals("100000", l.principalView.getText().toString());
        assertEquals("6618.56", l.interestPaidView.getText().toString());

        // Amount and rate print as doubles, while term and principal print as whole numbers.
        String text = "Loan Amount : 100000.0 ₹\nInterest Rate : 12.0 p.a.\nLoan Term : 12 Months\n\n"
                + "Monthly EMI : 8884.88 ₹\nInterest Payable : 6618.56 ₹\nPrincipal : 100000 ₹\n"
                + "Total Payment : 106618.56 ₹\n";
        l.copyCard.performClick();
        assertEquals("Copied to clipboard !!!\n" + text, ShadowToast.getTextOfLatestToast());
        assertTrue(clip(l).startsWith(text + "\n\nLoan calculated with help of : "));
        l.shareCard.performClick();
        assertTrue(shared(l).startsWith(text + "\n\nLoan calculated with help of : "));

        shadowOf(l).clickMenuItem(R.id.reset);
        assertEquals("Reset", ShadowToast.getTextOfLatestToast());
        assertEquals("", l.loanAmountInput.getText().toString());
        // Reset clears the inputs, shows the 0000.00 placeholder and makes copy refuse again.
        assertEquals("0000.00", l.emiView.getText().toString());
        l.copyCard.performClick();
        assertEquals("Calculate loan first !!!", ShadowToast.getTextOfLatestToast());

        // After recreate, the new instance still holds total as 8884.88, the EMI value.
        assertEquals(8884.88, c.recreate().get().total, 0);
        c.get().exitCard.performClick();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void loanRulesEmptyFieldOrderRefusalsAndZeroRateOrTerm() {
        LoanCalculator l = open(R.id.loan_calculator, LoanCalculator.class).get();
        l.copyCard.performClick();
        assertEquals("Calculate loan first !!!", ShadowToast.getTextOfLatestToast());
        l.shareCard.performClick();
        assertEquals("Calculate loan first !!!", ShadowToast.getTextOfLatestToast());
        // A refused share starts no activity.
        assertNull(shadowOf(l).getNextStartedActivity());

        l.loanTenureInput.setText("12");
        l.calcButton.performClick();
        // Fields are checked in the order amount, rate, term: with only the term filled, the
        // amount is reported.
        assertEquals("Please, Enter loan amount.", ShadowToast.getTextOfLatestToast());
        l.loanAmountInput.setText("5000");
        l.calcButton.performClick();
        assertEquals("Please, Enter Interest Rate.", ShadowToast.getTextOfLatestToast());
        l.interestRateInput.setText("10");
        l.loanTenureInput.setText("");
        l.calcButton.performClick();
        assertEquals("Please, Enter Loan Term.", ShadowToast.getTextOfLatestToast());
        // A refused calculation leaves the placeholder in place.
        assertEquals("0000.00", l.emiView.getText().toString());
        l.loanTenureInput.setText("12.5");
        l.calcButton.performClick();
        // A term that is not a whole number, or an amount of ".", gives "Invalid input", and
        // calculated stays false.
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        l.loanTenureInput.setText("12");
        l.loanAmountInput.setText(".");
        l.calcButton.performClick();
        assertEquals("Invalid input", ShadowToast.getTextOfLatestToast());
        assertFalse(l.calculated);

        Loan loan = new Loan();
        loan.principal = 1200;
        loan.termMonths = 12;
        // calculateEmi gives 0 when the rate is 0, and also when the term is 0.
        assertEquals(0.0, loan.calculateEmi(), 0);
        loan.annualRate = 12;
        loan.termMonths = 0;
        assertEquals(0.0, loan.calculateEmi(), 0);
    }

    @Test
    public void loanCalculatorExitsAfterLoadedInterstitial() throws Exception {
        LoanCalculator l = open(R.id.loan_calculator, LoanCalculator.class).get();
        FakeAd ad = new FakeAd();
        l.interstitialAd = ad;
        // Dismissal runs showWaitThenFinish through LoanFullScreenCallback.
        ad.setFullScreenContentCallback(new LoanFullScreenCallback(l));
        // Zero delay, so the finishing thread ends quickly for the join.
        l.delayMillis = 0;
        exitThroughAd(l, ad, l.exitCard);
        assertNull(l.interstitialAd);
    }

    @Test
    public void aboutScreenFromMenuShowsVersionPanelsLinksAndRateDialog() {
        AboutUS a = open(R.id.about_us, AboutUS.class).get();
        assertEquals("Version 1.0", a.appVersionView.getText().toString());
        a.appInfoLayout.performClick();
        // App info opens the scroll panel. Each later item fills the same showInfoView, starting
        // with its heading line.
        assertEquals(View.VISIBLE, a.appInfoScrollView.getVisibility());
        a.creditsLayout.performClick();
        assertEquals(View.VISIBLE, a.showInfoLayout.getVisibility());
        assertTrue(a.showInfoView.getText().toString().startsWith("Credits\nLand records"));
        a.librariesLayout.performClick();
        assertTrue(a.showInfoView.getText().toString().startsWith("Open Source Libraries\nAndroidX"));
        a.disclaimerLayout.performClick();
        assertTrue(a.showInfoView.getText().toString().startsWith("Disclaimer\nThis app"));

        a.privacyPolicyLayout.performClick();
        // Link items toast "Loading..." and start a view intent carrying the link resource.
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(a.getString(R.string.Privacy_Policy_Link), view.getDataString());
        a.termsAndConditionsLayout.performClick();
        assertEquals(a.getString(R.string.Terms_Link), shadowOf(a).getNextStartedActivity().getDataString());

        shadowOf(a).clickMenuItem(R.id.rate_us_bar);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The rate dialog's positive button opens the share_additional_features string.
        assertEquals(a.getString(R.string.share_additional_features), view.getDataString());
    }

    @Test
    public void aboutBackAndUpCloseInfoPanelThenHelpPanelThenLeave() {
        AboutUS a = open(R.id.about_us, AboutUS.class).get();
        a.appInfoLayout.performClick();
        a.disclaimerLayout.performClick();
        // Back closes the info panel first, then the app info panel, without finishing.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.showInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, a.appInfoScrollView.getVisibility());
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.appInfoScrollView.getVisibility());
        assertFalse(a.isFinishing());

        a.appInfoLayout.performClick();
        a.creditsLayout.performClick();
        // Up steps back the same way, and the third press finishes the screen.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertEquals(View.INVISIBLE, a.showInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, a.appInfoScrollView.getVisibility());
        shadowOf(a).clickMenuItem(android.R.id.home);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
