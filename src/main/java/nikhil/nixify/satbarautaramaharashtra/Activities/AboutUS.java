/*
 * Shows the app's about screen, with the toolbar's up arrow enabled and the installed version name
 * shown in a text view. Six layouts get click listeners from app.listener, and each listener is
 * built with this activity. Two overlays, showInfoLayout and then appInfoScrollView, are closed
 * one per press of the back button or of any toolbar item other than rate, before the screen is
 * left. The rate item instead opens a cancelable dialog whose buttons use RateAppListener and the
 * shared DismissListener.INSTANCE.
 */
package nikhil.nixify.satbarautaramaharashtra.Activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listener.DismissListener;
import app.listener.OpenCreditsListener;
import app.listener.OpenDisclaimerListener;
import app.listener.OpenLicensesListener;
import app.listener.OpenPrivacyListener;
import app.listener.OpenTermsListener;
import app.listener.RateAppListener;
import app.listener.ShowHelpListener;

import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.R;

public class AboutUS extends AppCompatActivity {

    /**
     * Set to this in onCreate; used for the package lookup and as the dialog builder's context.
     */
    public Context hostContext;

    public LinearLayout appInfoLayout;
    public LinearLayout creditsLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout termsAndConditionsLayout;
    public LinearLayout librariesLayout;
    public LinearLayout disclaimerLayout;
    /**
     * Checked before appInfoScrollView, so it is always the first overlay to close.
     */
    public RelativeLayout showInfoLayout;
    public ScrollView appInfoScrollView;
    public TextView appVersionView;
    public TextView showInfoView;

    /**
     * Both are loaded in onCreate from R.anim resources with the application context.
     */
    public Animation btAnimation;
    public Animation slideInAnimation;

    /**
     * Passed as the flags of getPackageInfo, so no extra package details are requested.
     */
    public static final int ZERO = 0;

    @Override
    public void onBackPressed() {

        // Each press hides only one layer. INVISIBLE keeps the view's layout space, unlike GONE.
        if (showInfoLayout.getVisibility() == View.VISIBLE) {
            showInfoLayout.setVisibility(View.INVISIBLE);
        } else if (appInfoScrollView.getVisibility() == View.VISIBLE) {
            appInfoScrollView.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException if the activity has no support action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        hostContext = this;

        //=====================

        btAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bt_anim);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_anim);

        //=====================

        //Background.

        CoordinatorLayout aboutUsBackground = findViewById(R.id.content_about_us);
        appInfoLayout = findViewById(R.id.LinearLayoutAppInfo);
        appVersionView = findViewById(R.id.textViewAppVersion);
        privacyPolicyLayout = findViewById(R.id.LinearLayoutPrivacyPolicy);
        termsAndConditionsLayout = findViewById(R.id.LinearLayoutTermsAndConditions);
        librariesLayout = findViewById(R.id.LinearLayoutLibraries);
        creditsLayout = findViewById(R.id.LinearLayoutCredits);
        disclaimerLayout = findViewById(R.id.LinearLayoutDisclaimer);

        showInfoLayout = findViewById(R.id.relativeLayoutShowInfo);
        showInfoView = findViewById(R.id.textViewShowInfo);
        appInfoScrollView = findViewById(R.id.scrollViewAppInfo);

        showInfoView.setMovementMethod(new ScrollingMovementMethod());
        // A TextView holds one movement method, so this call replaces the ScrollingMovementMethod
        // set just above. LinkMovementMethod extends ScrollingMovementMethod, so the text still
        // scrolls and links become clickable.
        showInfoView.setMovementMethod(LinkMovementMethod.getInstance());

        // Show the app version.
        String versionString;
        try {
            PackageInfo pInfoVersion = hostContext.getPackageManager().getPackageInfo(hostContext.getPackageName(), ZERO);
            // For example, a versionName of "1.2" gives "Version 1.2".
            versionString = "Version " + pInfoVersion.versionName;
            appVersionView.setText(versionString);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is left blank rather than showing an
            // error.
            appVersionView.setText("");
        }

        //=====================

        appInfoLayout.setOnClickListener(new ShowHelpListener(this));
        privacyPolicyLayout.setOnClickListener(new OpenPrivacyListener(this));
        termsAndConditionsLayout.setOnClickListener(new OpenTermsListener(this));
        librariesLayout.setOnClickListener(new OpenLicensesListener(this));
        creditsLayout.setOnClickListener(new OpenCreditsListener(this));
        disclaimerLayout.setOnClickListener(new OpenDisclaimerListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu1, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Any other item, including the home/up arrow, falls through to the else branch.
        if (id == R.id.rate_us_bar) {
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(hostContext);

            exitDialog.setTitle("Rate US")
                    .setIcon(R.drawable.ic_rate_us)
                    .setMessage("जर तुम्हाला हे app आवडले असेल, तर आपण आम्हाला रेट करण्यासाठी थोडा वेळ देवू शकता का ?\nआपल्या सहकार्यासाठी धन्यवाद !!!")
                    .setPositiveButton("Rate Now", new RateAppListener(this))
                    .setNegativeButton("Later", DismissListener.INSTANCE)
                    .setCancelable(true)
                    .create()
                    .show();

        } else {
            // Same layered closing as onBackPressed, but it ends with finish() instead of
            // super.onBackPressed().
            if (showInfoLayout.getVisibility() == View.VISIBLE) {
                showInfoLayout.setVisibility(View.INVISIBLE);
            } else if (appInfoScrollView.getVisibility() == View.VISIBLE) {
                appInfoScrollView.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        }
        // Every item is reported as handled, so the event is not passed further.
        return true;
    }
}
