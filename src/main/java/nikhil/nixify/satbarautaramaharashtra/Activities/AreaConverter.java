/*
 * Converts an area between nine units and hosts a banner and an interstitial ad. onCreate fills
 * the units list, which fixes both the radio button ids and the row and column order of the factor
 * table in convert(). It then attaches the listeners and checks the default buttons. convert()
 * reads inputEdit plus the fromUnit and toUnit strings, stores inputValue and resultValue, and
 * writes a formatted result and the unit labels. The ad requests ask for non-personalized ads when
 * the consent status is NON_PERSONALIZED. The interstitial arrives asynchronously into
 * interstitialAd. Listeners for text, radio, copy, share and exit all receive this activity.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.listener.AdBeforeExitListener;
import app.listener.AdCallback;
import app.listener.ConversionTextWatcher;
import app.listener.CopyConversionListener;
import app.listener.FromUnitChangeListener;
import app.listener.ShareConversionListener;
import app.listener.ToUnitChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import nikhil.nixify.satbarautaramaharashtra.R;

public class AreaConverter extends AppCompatActivity {

    /**
     * Last parsed input. It is reset to 0 when the field is empty.
     */
    public double inputValue = 0;
    /**
     * Last computed result. It keeps its old value if neither unit string matches a table entry.
     */
    public double resultValue = 0;

    /**
     * The order is significant: index i is the i-th row and column of convert()'s table. It is
     * also the id of the from-button for that unit and, plus 20, the id of the matching to-button.
     */
    public ArrayList<String> units;
    /**
     * Holds one of the strings from units. convert() compares it by equals, so any other text
     * matches no row.
     */
    public String fromUnit;
    public String toUnit;

    public RadioGroup fromRadioGroup;
    public RadioGroup toRadioGroup;
    public EditText inputEdit;
    public EditText resultEdit;
    public TextView fromLabel;
    public TextView toLabel;

    public Context hostContext;

    public RelativeLayout copyButtonLayout;
    public RelativeLayout shareButtonLayout;
    public RelativeLayout exitButtonLayout;

    public Animation buttonAnimation;

    //ADs

    public InterstitialAd interstitialAd;
    /**
     * Created in code rather than in the layout, then added to adContainer in onCreate.
     */
    public AdView bannerAdView;
    public FrameLayout adContainer;

    //=============================

    public int dismissDelayMillis = 800;

    /**
     * Load callback of the interstitial; AdCallback reaches the converter through it.
     */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * The activity that started the load. It lets AdCallback, built in onAdLoaded with the
         * callback itself, reach the converter.
         */
        public final AreaConverter converter;

        public AdLoadCallback(AreaConverter converter) {
            this.converter = converter;
        }
    }

    //=============================

    public void convert() {
        // Only a completely empty field takes the zero path. Text that is not a number, such as a
        // lone ".", makes Double.parseDouble throw a NumberFormatException.
        if (!inputEdit.getText().toString().equals("")) {
            inputValue = Double.parseDouble(inputEdit.getText().toString());
            // The outer chain picks the row from fromUnit and the inner chain picks the column
            // from toUnit. Example: 2 Acre to Hectare gives 2 × 0.40468564224 = 0.80937128448,
            // which the 7-decimal format shows as "0.8093713".
            if (fromUnit.equals(units.get(0))) {
                if (toUnit.equals(units.get(0))) {
                    // The diagonal of the table is the identity, so converting a unit to itself
                    // returns the input unchanged.
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 0.40468564224;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 0.0040468564224;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 4046.8564224;
                } else if (toUnit.equals(units.get(4))) {
                    // Acre to square centimetre is the square-metre factor times 10000:
                    // 4046.8564224 × 10000.
                    resultValue = inputValue * 40468564.2240000;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.0015625000000217;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 4840;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 43560;
                } else if (toUnit.equals(units.get(8))) {
                    // 43560 sq ft × 144 sq in per sq ft = 6272640.
                    resultValue = inputValue * 6272640;
                }
            } else if (fromUnit.equals(units.get(1))) {
                if (toUnit.equals(units.get(0))) {
                    // This is the reciprocal of the Acre-to-Hectare factor above, so a round trip
                    // of 1 Acre comes back to 1 within double precision.
                    resultValue = inputValue * 2.4710538146717;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 0.01;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 10000;
                } else if (toUnit.equals(units.get(4))) {
                    resultValue = inputValue * 100000000;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.0038610215854781;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 11959.900463011;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 107639.1041671;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 15500031.000062;
                }
            } else if (fromUnit.equals(units.get(2))) {
                if (toUnit.equals(units.get(0))) {
                    resultValue = inputValue * 247.10538146717;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 100;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 1000000;
                } else if (toUnit.equals(units.get(4))) {
                    // The L suffix is needed because 10^10 exceeds the int range. The long is
                    // widened to double for the product.
                    resultValue = inputValue * 10000000000L;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.38610215854781;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 1195990.0463011;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 10763910.41671;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 1550003100.0062;
                }
            } else if (fromUnit.equals(units.get(3))) {
                if (toUnit.equals(units.get(0))) {
                    resultValue = inputValue * 0.00024710538146717;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 0.0001;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 0.000001;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(4))) {
                    resultValue = inputValue * 10000;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.00000038610215854781;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 1.1959900463011;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 10.76391041671;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 1550.0031000062;
                }
            } else if (fromUnit.equals(units.get(4))) {
                if (toUnit.equals(units.get(0))) {
                    // Scientific notation: this is 0.000000024710538146717.
                    resultValue = inputValue * 2.4710538146717E-08;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 1.0E-08;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 1.0E-10;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 0.0001;
                } else if (toUnit.equals(units.get(4))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 3.8610215854781E-11;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 0.00011959900463011;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 0.001076391041671;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 0.15500031000062;
                }
            } else if (fromUnit.equals(units.get(5))) {
                if (toUnit.equals(units.get(0))) {
                    // About 640 acres per square mile. The factor is slightly below 640, so 1 Sq.
                    // Mile shows as "640" only after rounding to 7 decimals.
                    resultValue = inputValue * 639.9999999911;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 258.99881103;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 2.5899881103;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 2589988.1103;
                } else if (toUnit.equals(units.get(4))) {
                    // Long literal for the same reason as the Sq. Kilometre case, since the value
                    // is larger than Integer.MAX_VALUE.
                    resultValue = inputValue * 25899881103L;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 3097599.9999569;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 27878399.999612;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 4014489599.9442;
                }
            } else if (fromUnit.equals(units.get(6))) {
                if (toUnit.equals(units.get(0))) {
                    resultValue = inputValue * 0.00020661157024793;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 0.000083612736;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 0.00000083612736;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 0.83612736;
                } else if (toUnit.equals(units.get(4))) {
                    resultValue = inputValue * 8361.2736;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.00000032283057851688;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(7))) {
                    // 3 ft per yard squared gives 9, and 36 in per yard squared gives 1296.
                    resultValue = inputValue * 9;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 1296;
                }
            } else if (fromUnit.equals(units.get(7))) {
                if (toUnit.equals(units.get(0))) {
                    resultValue = inputValue * 0.000022956841138659;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 0.000009290304;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 0.000000092903040000;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 0.09290304;
                } else if (toUnit.equals(units.get(4))) {
                    resultValue = inputValue * 929.0304;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.000000035870064279654;
                } else if (toUnit.equals(units.get(6))) {
                    // 1/9 is truncated to 14 digits. 9 Sq. Foot gives 0.99999999999999, which the
                    // 7-decimal format prints as "1".
                    resultValue = inputValue * 0.11111111111111;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue * 144;
                }
            } else if (fromUnit.equals(units.get(8))) {
                if (toUnit.equals(units.get(0))) {
                    resultValue = inputValue * 0.00000015942250790736;
                } else if (toUnit.equals(units.get(1))) {
                    resultValue = inputValue * 0.000000064516;
                } else if (toUnit.equals(units.get(2))) {
                    resultValue = inputValue * 0.00000000064516;
                } else if (toUnit.equals(units.get(3))) {
                    resultValue = inputValue * 0.00064516;
                } else if (toUnit.equals(units.get(4))) {
                    resultValue = inputValue * 6.4516;
                } else if (toUnit.equals(units.get(5))) {
                    resultValue = inputValue * 0.00000000024909766860871;
                } else if (toUnit.equals(units.get(6))) {
                    resultValue = inputValue * 0.0007716049382716;
                } else if (toUnit.equals(units.get(7))) {
                    resultValue = inputValue * 0.0069444444444444;
                } else if (toUnit.equals(units.get(8))) {
                    resultValue = inputValue;
                }
            }
        } else {
            // An empty field clears both values, so the result box shows "0".
            inputValue = 0;
            resultValue = 0;
        }
        // The labels are refreshed on every call, so they always show the pair that was just used.
        fromLabel.setText(fromUnit);
        toLabel.setText(toUnit);
        // "#0.#######" allows up to 7 decimals with trailing zeros dropped. Example: 10 Acre to
        // Sq. Foot is 435600, printed as "435600".
        DecimalFormat df = new DecimalFormat("#0.#######");
        // Results above 10000 are cut to 4 decimals. Only negative results get 10 decimals, so a
        // tiny positive value such as 1 Sq. Inch to Sq. Mile (about 2.49E-10) still uses 7
        // decimals and prints "0".
        if (resultValue > 10000.00) {
            df = new DecimalFormat("#0.####");
        } else if (resultValue < 0.00) {
            df = new DecimalFormat("#0.##########");
        }
        resultEdit.setText(df.format(resultValue));
    }

    /**
     * Shows a dialog the user cannot dismiss. After dismissDelayMillis (800 ms by default), the
     * dialog is dismissed and the activity finishes.
     */
    public void showProcessingThenFinish() {
        AlertDialog.Builder processingDialog = new AlertDialog.Builder(hostContext);
        processingDialog.setTitle("Processing...")
                .setMessage("Please Wait !!!")
                .setCancelable(false);
        final AlertDialog progressDialog = processingDialog.create();
        progressDialog.show();

        // A new Timer is created per call. Its task runs on the Timer's own background thread, and
        // timer.cancel() ends that thread after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressDialog.dismiss();
                timer.cancel();
                finish();
            }
        }, dismissDelayMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_converter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws a NullPointerException if no support action bar is present.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        //=======================

        hostContext = this;

        //===============================Ads

        adContainer = findViewById(R.id.ad_view_container);

        // Adaptive banner width in dp, from the screen width.
        Display display = ((Activity) hostContext).getWindowManager().getDefaultDisplay();
        // The width in dp is widthPixels divided by density. For example, 1080 px at density 2.625
        // is 411.43, which the int cast cuts to 411.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                hostContext, (int) (outMetrics.widthPixels / outMetrics.density));
        // Reserves the banner's height in the container before any ad has loaded.
        adContainer.setMinimumHeight(adSize.getHeightInPixels(hostContext));

        bannerAdView = new AdView(hostContext);
        bannerAdView.setAdUnitId(getString(R.string.banner_AF));
        adContainer.addView(bannerAdView);
        // The ad size must be set before loadAd is called at the end of this block; the adaptive
        // size is used here.
        bannerAdView.setAdSize(adSize);
        Log.d("AdsLog", "banner adSize " + adSize);

        AdRequest bAdRequest;
        // Only NON_PERSONALIZED adds the "npa" = "1" extras for AdMobAdapter. Every other status,
        // including unknown, sends a plain request.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle bExtras = new Bundle();
            bExtras.putString("npa", "1");
            bAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bExtras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            bAdRequest = new AdRequest.Builder()
                    .build();
        }

        bannerAdView.loadAd(bAdRequest);

        AdRequest iAdRequest;
        // The same consent decision is made again for the interstitial request, reading the status
        // afresh.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Log.d("MyConsent", "NON_PERSONALIZED");
            Bundle iExtras = new Bundle();
            iExtras.putString("npa", "1");
            iAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, iExtras)
                    .build();
        } else {
            Log.d("MyConsent", "PERSONALIZED");
            iAdRequest = new AdRequest.Builder()
                    .build();
        }

// load ad.
        InterstitialAd.load(hostContext, getResources().getString(R.string.interstitial_AF), iAdRequest,
                new AdLoadCallback(this) {
                    // Runs asynchronously after onCreate has returned, so interstitialAd can still
                    // be null while the screen is in use.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdLoad) {
                        // interstitialAd stays null until an ad is loaded.
                        interstitialAd = interstitialAdLoad;
                        Log.d("AdsLog", "InterstitialAd onAdLoaded");

                        // Inside this callback, this refers to the anonymous AdLoadCallback, not
                        // the activity.
                        interstitialAd.setFullScreenContentCallback(new AdCallback(this));

                    }

                    // On failure the field is set back to null, so a failed load leaves no ad
                    // object behind.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                        Log.d("AdsLog", "InterstitialAd onAdFailedToLoad "
                                + loadAdError.getMessage());
                    }
                });

        //====================
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bt_anim);

        // Nine units in the fixed order that convert() indexes.
        units = new ArrayList<>();

        units.add("Acre");
        units.add("Hectare");
        units.add("Sq. Kilometre");
        units.add("Sq. Metre");
        units.add("Sq. Centimetre");
        units.add("Sq. Mile");
        units.add("Sq. Yard");
        units.add("Sq. Foot");
        units.add("Sq. Inch");

        // The defaults are Acre to Hectare, matching the radio buttons checked at the end of
        // onCreate.
        fromUnit = units.get(0);
        toUnit = units.get(1);

        fromRadioGroup = findViewById(R.id.RadioGroupFrom);
        toRadioGroup = findViewById(R.id.RadioGroupTo);

        //Label.
        fromLabel = findViewById(R.id.textView_From);
        toLabel = findViewById(R.id.textView_To);

        //Text
        inputEdit = findViewById(R.id.Edittext_Input);
        resultEdit = findViewById(R.id.Edittext_Result);

        inputEdit.addTextChangedListener(new ConversionTextWatcher(this));

        copyButtonLayout = findViewById(R.id.b1);
        shareButtonLayout = findViewById(R.id.b2);
        exitButtonLayout = findViewById(R.id.b3);

        copyButtonLayout.setOnClickListener(new CopyConversionListener(this));
        shareButtonLayout.setOnClickListener(new ShareConversionListener(this));
        // The exit button goes through AdBeforeExitListener rather than calling finish directly.
        exitButtonLayout.setOnClickListener(new AdBeforeExitListener(this));

        // From-buttons get ids 0 to 8, equal to their index in units.
        for (int i = 0; i < units.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(units.get(i));
            rb.setId(i);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fromRadioGroup.addView(rb, params);
        }
        for (int i = 0; i < units.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(units.get(i));
            // To-buttons get ids 20 to 28, so the id minus 20 gives the unit index and the ids
            // differ from the from-group's.
            rb.setId(i + 20);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            toRadioGroup.addView(rb, params);
        }

        // The listeners are attached before the check calls below, so those calls already fire
        // them.
        fromRadioGroup.setOnCheckedChangeListener(new FromUnitChangeListener(this));
        toRadioGroup.setOnCheckedChangeListener(new ToUnitChangeListener(this));

        fromRadioGroup.check(0);
        // Id 21 is the to-button for index 1, Hectare.
        toRadioGroup.check(21);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.area_converter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // setText also notifies the ConversionTextWatcher added in onCreate. convert() then runs
        // with input 1.
        if (id == R.id.reset) {
            inputEdit.setText("1");
            Toast.makeText(hostContext, "Reset", Toast.LENGTH_SHORT).show();
            convert();
        } else {
            finish();
        }
        // The superclass result is returned rather than true.
        return super.onOptionsItemSelected(item);
    }
}
