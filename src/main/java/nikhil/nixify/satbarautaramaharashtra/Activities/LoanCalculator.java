/*
 * Collects a loan amount, tenure and interest rate, and shows four result fields: monthly EMI,
 * interest paid, principal and total payment. It also offers copy, share and exit actions.
 * onCreate first starts an adaptive banner and an interstitial ad load, both sent as
 * non-personalised requests when the stored consent status says so. It then finds the views and
 * hands this activity, whose fields are all public, to the listener objects attached to the
 * calculate button and the three cards. The reset menu item returns inputs, views and values to
 * their starting state, and only total is carried across recreation through the saved-instance
 * bundle.
 */
package nikhil.nixify.satbarautaramaharashtra.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.listener.CalculateLoanListener;
import app.listener.CopyLoanListener;
import app.listener.LoanAdExitListener;
import app.listener.LoanFullScreenCallback;
import app.listener.ShareLoanListener;

import app.loan.Loan;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import nikhil.nixify.satbarautaramaharashtra.R;

public class LoanCalculator extends AppCompatActivity {
    public Context context;

    public int termMonths;
    public Loan calculator;
    public EditText loanAmountInput;
    public EditText loanTenureInput;
    public EditText interestRateInput;
    public TextView emiView;
    public TextView interestPaidView;
    public TextView principalView;
    public TextView totalPaymentView;
    public Button calcButton;
    public RelativeLayout copyCard;
    public RelativeLayout shareCard;
    public RelativeLayout exitCard;
    public Animation buttonAnimation;
    public Double loanAmount;
    public Double interestRate;
    public Double emi;
    public Double interestPayable;
    public Double principal;
    public Double totalPayment;
    /**
     * Boxed Boolean, so it reads null until onCreate sets it to false; reset sets it back to false
     * as well.
     */
    public Boolean calculated;

    /**
     * Null until the asynchronous load in onCreate succeeds, and set back to null on failure, so
     * anything using it has to check for null first.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;//banner
    public AdView adView;//banner
    /**
     * The only value kept across activity recreation: onSaveInstanceState writes it under "total"
     * and onCreate reads it back, otherwise it stays 0.0.
     */
    public double total;
    public int delayMillis = 800;

    /**
     * Zeroes the six Double result fields only; calculated, termMonths and total are left as they
     * are, which is why onCreate and the reset item set calculated themselves.
     */
    public void resetValues() {
        loanAmount = 0.0;
        interestRate = 0.0;
        emi = 0.0;
        interestPayable = 0.0;
        principal = 0.0;
        totalPayment = 0.0;
    }

    /**
     * Shows a dialog the user cannot dismiss, then after delayMillis (800 ms unless changed)
     * closes it and finishes the activity; the TimerTask runs on the Timer's own thread, and
     * cancelling the timer inside the task lets that thread end after this single run.
     */
    public void showWaitThenFinish() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // title, message and cancelable flag of the dialog
        builder.setTitle("Processing...");
        builder.setMessage("Please Wait !!!");
        builder.setCancelable(false);
        // create and show the alert dialog
        final AlertDialog dialog = builder.create();
        dialog.show();
        final Timer timer = new Timer();
        // this code will be executed after the delay
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                timer.cancel(); //this will cancel the timer of the system
                finish();
            }
        }, delayMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loan_calculator);
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException if the toolbar set just above did not give
        // an action bar; the up arrow enabled here arrives in onOptionsItemSelected, whose
        // non-reset branch finishes the activity.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        context = this;

        //banner
        adContainer = findViewById(R.id.ad_view_container);
        // Determine the screen width to use for the adaptive ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Converts the screen width from pixels to dp for the adaptive size, e.g. 1080 px at
        // density 2.75 gives 392.7, truncated by the cast to 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        // The SDK picks the banner height for this width and the current orientation, and the
        // container's minimum height is set from it so the space is reserved before the ad
        // arrives.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        // Step 4 - Set the adaptive ad size to the ad view.
        adContainer.setMinimumHeight(adSize.getHeightInPixels(context));
        // Step 5 - Dynamically add the ad view in via code.
        adView = new AdView(context);
        adView.setAdUnitId(getString(R.string.banner_AF));
        adContainer.addView(adView);

        // Step 6 - Start loading the ad in the background.
        adView.setAdSize(adSize);
        Log.d("AdsLog", "banner adSize " + adSize);

        AdRequest adRequest;
        // Only the NON_PERSONALIZED status adds the "npa"="1" extras for the AdMob adapter; every
        // other status, including an unknown one, sends a plain request.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest = new AdRequest.Builder()
                    .build();
        }
        // The unit id and the ad size are both set on the view before this call, which loadAd
        // needs.
        adView.loadAd(adRequest);
        //banner

        AdRequest adRequest2;
        // The consent status is read again for the interstitial, so each request reflects the
        // status at the moment it is built.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest2 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            adRequest2 = new AdRequest.Builder()
                    .build();
        }
        // The load runs asynchronously, so interstitialAd may still be null while the user is
        // already using the screen.
        InterstitialAd.load(context, getResources().getString(R.string.interstitial_AF), adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback's parameter hides the field of the same name, hence the explicit
                // LoanCalculator.this; a full-screen callback built with this activity is attached
                // as soon as the ad arrives.
                LoanCalculator.this.interstitialAd = interstitialAd;
                Log.d("AdsLog", "InterstitialAd onAdLoaded");
                LoanCalculator.this.interstitialAd.setFullScreenContentCallback(new LoanFullScreenCallback(LoanCalculator.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LoanCalculator.this.interstitialAd = null;
                Log.d("AdsLog", "InterstitialAd onAdFailedToLoad " + loadAdError.getMessage());
            }
        });

        // The flag and the zeroed values are set before any listener is attached, so a click never
        // finds them null.
        calculated = false;
        resetValues();
        calculator = new Loan();

        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bt_anim);

        calcButton = findViewById(R.id.button_calc);
        copyCard = findViewById(R.id.b1);
        shareCard = findViewById(R.id.b2);
        exitCard = findViewById(R.id.b3);

        loanAmountInput = findViewById(R.id.Edittext_LA);
        loanTenureInput = findViewById(R.id.Edittext_LT);
        interestRateInput = findViewById(R.id.Edittext_IR);

        emiView = findViewById(R.id.textView_MEMI);
        interestPaidView = findViewById(R.id.textView_IP);
        principalView = findViewById(R.id.textView_P);
        totalPaymentView = findViewById(R.id.textView_TP);

        // All views and inputs are looked up above before these listeners are attached, so by the
        // time any click arrives every field they are given access to is assigned.
        calcButton.setOnClickListener(new CalculateLoanListener(this));

        copyCard.setOnClickListener(new CopyLoanListener(this));

        shareCard.setOnClickListener(new ShareLoanListener(this));

        exitCard.setOnClickListener(new LoanAdExitListener(this));

        // savedInstanceState is null on a first start, so total keeps its 0.0 default in that
        // case.
        if (savedInstanceState != null) {
            total = savedInstanceState.getDouble("total");
            Log.d("savedInstance_total", String.valueOf(total));
        }
        Log.d("total", String.valueOf(total));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.area_converter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset clears the three inputs, puts the "0000.00" placeholder back in all four result
        // views and clears calculated; any other item, including the up arrow, finishes the
        // activity.
        if (item.getItemId() == R.id.reset) {
            resetValues();
            loanAmountInput.setText("");
            loanTenureInput.setText("");
            interestRateInput.setText("");
            emiView.setText("0000.00");
            totalPaymentView.setText("0000.00");
            principalView.setText("0000.00");
            interestPaidView.setText("0000.00");
            calculated = false;
            Toast.makeText(context, "Reset", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
        // The superclass result is returned after either branch, so finishing does not stop it
        // from running.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume", "onResume()");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d("saved", "saved instance state");
        // The value is added after the superclass call, into the same bundle that onCreate later
        // receives.
        savedInstanceState.putDouble("total", total);
    }
}
