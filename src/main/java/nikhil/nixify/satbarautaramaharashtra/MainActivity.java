/*
 * onCreate wires the views, dialogs, both WebViews, remote config defaults and ads, then
 * loadHomePage starts the site's page sequence. Each later step writes a value into the page's
 * angular scope, applies it and starts a one-second poll through startWaitTask. pollPage hands the
 * page's loading flag to a callback until cancelWaitTask stops that poll. pageState and
 * pageLoadCount are shared with the handler classes and tell onPageFinished what a finished load
 * means. Polls run on pollHandler, whose pending runs onDestroy drops.
 */
package nikhil.nixify.satbarautaramaharashtra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.appbrain.InterstitialBuilder;
import com.appodeal.ads.Appodeal;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import app.adapter.SectionAdapter;
import app.handlers.AlertWebChromeClient;
import app.handlers.ClearRadioListener;
import app.handlers.CountResetListener;
import app.handlers.CountdownRunnable;
import app.handlers.DefaultSelectRunnable;
import app.handlers.DialogNoOpListener;
import app.handlers.DismissDialogListener;
import app.handlers.DistrictListCallback;
import app.handlers.EvaluateClickListener;
import app.handlers.ExitDialogListener;
import app.handlers.FalseResultDismissCallback;
import app.handlers.InfoWebChromeClient;
import app.handlers.InterstitialAdListener;
import app.handlers.InterstitialAdLoader;
import app.handlers.KhataListCallback;
import app.handlers.MainStartRunnable;
import app.handlers.MobileRadioClickListener;
import app.handlers.MobileSubmitListener;
import app.handlers.MobileTextWatcher;
import app.handlers.NameRadioClickListener;
import app.handlers.OtpRadioListener;
import app.handlers.PageItemClickListener;
import app.handlers.PageLoadClient;
import app.handlers.RadioSyncListener;
import app.handlers.RateUsListener;
import app.handlers.RecordsListCallback;
import app.handlers.ReloadCallback;
import app.handlers.RemoteConfigListener;
import app.handlers.ResetClickListener;
import app.handlers.RetryDialogListener;
import app.handlers.RouteAfterAdRunnable;
import app.handlers.RuntimeErrorCallback;
import app.handlers.SearchClickListener;
import app.handlers.ShowDialogListener;
import app.handlers.ShowInfoDialogListener;
import app.handlers.ShowRestartDialogListener;
import app.handlers.SslCancelListener;
import app.handlers.SslProceedListener;
import app.handlers.SurnameRadioClickListener;
import app.handlers.SurveyListCallback;
import app.handlers.TextAnimationRunnable;
import app.handlers.VnamesDismissCallback;
import app.listeners.model.Detail;
import app.listeners.model.Section;

import nikhil.nixify.satbarautaramaharashtra.Activities.AboutUS;
import nikhil.nixify.satbarautaramaharashtra.Activities.AreaConverter;
import nikhil.nixify.satbarautaramaharashtra.Activities.LoanCalculator;
import nikhil.nixify.satbarautaramaharashtra.Activities.tour;

import org.json.JSONObject;

/**
 * Launcher. Looks up a land record on the state's website: a hidden WebView (mainWebView) holds
 * the site's search page and the native lists drive it with evaluateJavascript; the record shows
 * in satbaraWebView. layoutRows[pageState] is the panel now shown.
 */
public class MainActivity extends AppCompatActivity {

    /** The angular scope of the site's search page. */
    public static final String PAGE_SCOPE = "angular.element(document.getElementsByClassName(\"input-text\")[5]).scope()";
    /** Answers text holding false once the page has finished loading what was asked. */
    public static final String LOADING_SCRIPT = PAGE_SCOPE + ".loading;";
    /** Polls of a wait task before the server-busy dialog shows (one a second). */
    public static final int POLL_LIMIT = 30;

    /**
     * Static, so the one reference is shared by every MainActivity; each onCreate reassigns it,
     * and handler classes reach it through the class rather than an instance.
     */
    public static RadioButton surveyNumberRadio;
    /**
     * Static like surveyNumberRadio; showSurveyChoice clears its check each time row 6 opens.
     */
    public static RadioGroup optionRadioGroup;

    public Context context;
    /**
     * Private preferences file holding firstrun, count and showrateus; writes go through
     * prefsEditor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public WebView mainWebView;
    public WebView satbaraWebView;
    public ProgressBar progressBar;
    public EditText inputEditText;
    public EditText numberEditText;
    public Button shodhaButton;
    public Button searchButton;
    public TextView statusText;
    public ListView districtList;
    public ListView talukaList;
    public ListView villageList;
    public ListView surveyList;
    public RadioGroup divisionRadioGroup;
    public RadioGroup districtRadioGroup;
    public RadioGroup talukaRadioGroup;
    public RadioGroup villageRadioGroup;
    public RadioGroup headRadioGroup;
    /**
     * Ten panels, index i holding layoutRow i. Steps that show a row set pageState to the same
     * index (3, 4 and 6 here and in the list callbacks), so the two must be changed together.
     */
    public View[] layoutRows;
    public LinearLayout layout7Panel;
    public LinearLayout otpLayout;
    public LinearLayout resendOtpLayout;
    public Menu optionsMenu;

    public Animation buttonAnim;
    public Animation listAnim;
    public Animation popupAnim;
    public Animation popdownAnim;

    /**
     * All are built by buildDialogs; pollPage and cancelWaitTask use longWaitDialog,
     * serverBusyDialog and restartDialog, so these must exist before any poll starts.
     */
    public Dialog longWaitDialog;
    public Dialog longWaitRestartDialog;
    public Dialog extendedWaitDialog;
    public Dialog serverBusyDialog;
    public Dialog restartDialog;

    /**
     * onPageFinished routes a finished load only while this is 2; loadHomePage sets it to 2.
     */
    public int pageState;
    /**
     * Finished loads since loadHomePage last reset it; onPageFinished reads 1 as the home page.
     */
    public int pageLoadCount;
    public int progressCount;
    public int resultIndex;
    /**
     * Picks the scope field and the clicked input in submitSearch: 3 for survey or khata number, 2
     * for middle name, and 0 (set by the surname button) for surname.
     */
    public int searchMode;
    /**
     * Both offsets shift the index of the input clicked on the page: shodhaOffset in submitSearch,
     * pahaOffset in SurveyItemClickListener.
     */
    public int shodhaOffset;
    public int pahaOffset;
    public int latestVersion;
    public int rateUsCount;
    /**
     * True for 7/12, false for 8A; it chooses sno or khata_no, snoList or khataList, and rb712ln
     * or rb8aln.
     */
    public boolean useSatbara = true;
    public boolean initialized;
    public boolean captchaVisible;
    public boolean jsConfirmed;
    public boolean advancedMode;
    public boolean adsSelected;
    public boolean serverAdvanced;
    public boolean emergencyMode;
    public boolean maintenanceMode;
    public boolean sslBypassEnabled;
    public boolean modeSelect;
    public boolean siteNew;
    public boolean showNotice;
    /**
     * With it on, showSurveyChoice hides headRadioGroup, and a survey tap shows layout7Panel
     * instead of clicking the page input.
     */
    public boolean otpEnabled;
    public String emergencyLink;
    public String remoteMessage;
    public String noticeText;
    public String lastValue;
    public Bundle savedWebState;

    public String[] districtNames;
    public String[] districtCodes;
    public String[] villageNames;
    public String[] villageCodes;
    public String[] surveyTitles;
    public String[] surveyDetails;
    public int[] districtNumbers;
    public Section[] districtItems;
    public Section[] villageItems;
    public Section[] surveyItems;
    public Section selectedItem;

    public FirebaseRemoteConfig remoteConfig;
    public InterstitialAd interstitialAd;
    public InterstitialAd secondInterstitialAd;
    public InterstitialBuilder sdkHelper;
    public InterstitialBuilder exitHelper;

    /** Runs the polls on the UI thread, one a second. */
    public final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * Each is null while its poll is not running; cancelWaitTask nulls the one it stops.
     */
    public WaitCheckTask waitCheckTask;
    public WaitVnamesTask waitVnamesTask;
    public ReloadTask reloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        context = this;

        // firstrun defaults to true, so on a fresh install the tour activity opens over this one
        // while the setup below goes on.
        prefs = getSharedPreferences("MyPrefsatbarafirst", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        if (prefs.getBoolean("firstrun", true)) {
            startActivity(new Intent(this, tour.class));
        }

        // Loaded once and shared by every handler that animates a view.
        buttonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bt_anim);
        listAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_anim);
        popupAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popup_anim);
        popdownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.popdown_anim);

        // The array order is the index: layoutRows[i] must stay layoutRow i, as pageState and the
        // show methods index into it.
        layoutRows = new View[]{findViewById(R.id.layoutRow0), findViewById(R.id.layoutRow1),
                findViewById(R.id.layoutRow2), findViewById(R.id.layoutRow3), findViewById(R.id.layoutRow4),
                findViewById(R.id.layoutRow5), findViewById(R.id.layoutRow6), findViewById(R.id.layoutRow7),
                findViewById(R.id.layoutRow8), findViewById(R.id.layoutRow9)};
        layout7Panel = findViewById(R.id.layout7Panel);
        otpLayout = findViewById(R.id.layoutOtp);
        resendOtpLayout = findViewById(R.id.layoutResendOtp);
        progressBar = findViewById(R.id.progressBar);
        districtList = findViewById(R.id.listDistrict);
        talukaList = findViewById(R.id.listTaluka);
        villageList = findViewById(R.id.listVillage);
        surveyList = findViewById(R.id.listSurvey);

        // One listener instance serves all five groups.
        RadioSyncListener radioSyncListener = new RadioSyncListener(this);
        divisionRadioGroup = findViewById(R.id.radioGroupDivision);
        districtRadioGroup = findViewById(R.id.radioGroupDistrict);
        talukaRadioGroup = findViewById(R.id.radioGroupTaluka);
        villageRadioGroup = findViewById(R.id.radioGroupVillage);
        headRadioGroup = findViewById(R.id.radioGroupHead);
        for (RadioGroup group : new RadioGroup[]{divisionRadioGroup, districtRadioGroup, talukaRadioGroup, villageRadioGroup, headRadioGroup}) {
            group.setOnCheckedChangeListener(radioSyncListener);
        }

        // These static fields are set before any listener that reads them is attached.
        optionRadioGroup = findViewById(R.id.radioGroupOption);
        surveyNumberRadio = findViewById(R.id.radioButtonSurvey);
        RadioButton middleNameRadio = findViewById(R.id.radioButtonMiddleName);
        RadioButton surnameRadio = findViewById(R.id.radioButtonSurname);
        surveyNumberRadio.setOnClickListener(new MobileRadioClickListener(this));
        middleNameRadio.setOnClickListener(new NameRadioClickListener(this, middleNameRadio));
        surnameRadio.setOnClickListener(new SurnameRadioClickListener(this, surnameRadio));
        inputEditText = findViewById(R.id.editTextInput);
        shodhaButton = findViewById(R.id.buttonShodha);
        shodhaButton.setOnClickListener(new SearchClickListener(this));

        numberEditText = findViewById(R.id.editTextMobile);
        statusText = findViewById(R.id.textViewMobileStatus);
        searchButton = findViewById(R.id.buttonSubmitMobile);
        numberEditText.addTextChangedListener(new MobileTextWatcher(this));
        searchButton.setOnClickListener(new MobileSubmitListener(this));
        ((RadioGroup) otpLayout.findViewById(R.id.RGOTP)).setOnCheckedChangeListener(new OtpRadioListener(this));
        findViewById(R.id.buttonResendOtp).setOnClickListener(new EvaluateClickListener(this));

        // Dialogs are built before the WebViews load anything, since page callbacks and polls show
        // and dismiss them.
        buildDialogs();

        mainWebView = findViewById(R.id.mainWebView);
        satbaraWebView = findViewById(R.id.satbaraWebView);
        // JavaScript must be on for evaluateJavascript and for the site's angular code to run in
        // either view.
        for (WebView webView : new WebView[]{mainWebView, satbaraWebView}) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        // mainWebView's finished loads drive the flow through PageWebViewClient; satbaraWebView,
        // which shows the record, has its own clients.
        mainWebView.setWebViewClient(new PageWebViewClient(this));
        mainWebView.setWebChromeClient(new AlertWebChromeClient(this));
        satbaraWebView.setWebViewClient(new PageLoadClient(this));
        satbaraWebView.setWebChromeClient(new InfoWebChromeClient(this));

        // Defaults give the advanced, new-site route without OTP until served values replace them.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("SatbaraAdvanced", true);
        defaults.put("Message", "");
        defaults.put("emergency", false);
        defaults.put("emergencylink", "");
        defaults.put("maintainance", false);
        defaults.put("sslhandlerrmt", false);
        defaults.put("modeselect", true);
        defaults.put("shodha_offset", 0);
        defaults.put("paha_offset", 0);
        defaults.put("site_new", true);
        defaults.put("latestv", 1);
        defaults.put("displaynote", false);
        defaults.put("notice", "");
        defaults.put("OTPEnable", false);
        // fetchAndActivate completes asynchronously; registering with this activity scopes
        // RemoteConfigListener to it, so Play services removes the listener when the activity
        // stops.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(this));

        // Ads: the search / taluka interstitial, Appodeal's callbacks, the exit ad and the helper.
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        // Only NON_PERSONALIZED consent adds the npa=1 extra to the AdMob request; every other
        // status sends the request without it.
        if (ConsentInformation.getInstance(getApplicationContext()).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        InterstitialAd.load(this, getString(R.string.interstitial_AF), adBuilder.build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Kept until shown; the field is cleared on show or on a failed load.
                interstitialAd = ad;
                // Once the ad closes, the action named in lastValue goes on.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad shows, so a later check of interstitialAd
                        // finds nothing to show again.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and a failed show both go on through onInterstitialClosed, so
                        // either way the flow continues the same.
                        new InterstitialAdListener(MainActivity.this).onInterstitialClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        new InterstitialAdListener(MainActivity.this).onInterstitialClosed();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                Log.d("AdsLog", "InterstitialAd onAdFailedToLoad " + loadAdError.getMessage());
            }
        });
        // Appodeal's interstitial events go to the same InterstitialAdListener class that the
        // AdMob callbacks above use.
        Appodeal.setInterstitialCallbacks(new InterstitialAdListener(this));
        new InterstitialAdLoader(this).run();
        // sdkHelper runs RouteAfterAdRunnable once its ad is done; exitHelper, shown by
        // onBackPressed, runs MainStartRunnable.
        sdkHelper = InterstitialBuilder.create().setOnDoneCallback(new RouteAfterAdRunnable(this));
        sdkHelper.loadAd(this);
        exitHelper = InterstitialBuilder.create().setOnDoneCallback(new MainStartRunnable(this));

        // A notification tap carries the link to open.
        Intent intent = getIntent();
        // "y".equals tolerates a missing linkp extra; both extras are needed, and only then does a
        // view intent for the link open.
        if ("y".equals(intent.getStringExtra("linkp")) && intent.getStringExtra("link") != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("link"))));
        }

        // Counts starts down to the rate-us prompt.
        rateUsCount = prefs.getInt("count", 25) - 1;
        // Example: the stored count defaults to 25, so the first launch stores 24 and the 25th
        // launch stores 0. From then on the dialog shows each launch while showrateus stays true.
        // commit writes synchronously.
        prefsEditor.putInt("count", rateUsCount);
        prefsEditor.commit();
        if (rateUsCount <= 0 && prefs.getBoolean("showrateus", true)) {
            showRateDialog();
        }

        // Loaded last, so the listeners and dialogs above exist before the first onPageFinished.
        loadHomePage();
    }

    /**
     * Five dialogs, made once and reused. All but extendedWaitDialog are non-cancelable, so the
     * user must take one of their buttons.
     */
    public void buildDialogs() {
        // Its button opens an info dialog through ShowInfoDialogListener. cancelWaitTask dismisses
        // it, and so does a poll that reaches POLL_LIMIT.
        longWaitDialog = new AlertDialog.Builder(this).setTitle("Please Wait")
                .setMessage("माहिती लोड होत आहे ...\nLoading, please wait.")
                .setPositiveButton("Taking too long?", new ShowInfoDialogListener(this))
                .setCancelable(false).create();
        // Restart goes through ExitDialogListener, and Wait through the shared ClearRadioListener
        // instance.
        longWaitRestartDialog = new AlertDialog.Builder(this).setTitle("Please Wait")
                .setMessage("The server is taking long to answer. You may restart the app.")
                .setPositiveButton("Restart", new ExitDialogListener(this))
                .setNegativeButton("Wait", ClearRadioListener.INSTANCE)
                .setCancelable(false).create();
        extendedWaitDialog = new AlertDialog.Builder(this).setTitle("Please Wait")
                .setMessage("उतारा लोड होत आहे ...").create();
        // Shown by pollPage once a poll reaches POLL_LIMIT; Restart swaps it for restartDialog
        // through ShowRestartDialogListener.
        serverBusyDialog = new AlertDialog.Builder(this).setTitle("Server Busy").setIcon(R.drawable.ic_warning)
                .setMessage("The server is busy and slow to answer. Wait a little more, or restart.")
                .setPositiveButton("Wait", new ShowDialogListener(this))
                .setNegativeButton("Restart", new ShowRestartDialogListener(this))
                .setCancelable(false).create();
        restartDialog = new AlertDialog.Builder(this).setTitle("Restart").setIcon(R.drawable.ic_warning)
                .setMessage("Restart the app and try again?")
                .setPositiveButton("Restart", new RetryDialogListener(this))
                .setNegativeButton("Cancel", DialogNoOpListener.INSTANCE)
                .setCancelable(false).create();
    }

    /** Loads the site's home page; the division list shows once it has finished loading. */
    public void loadHomePage() {
        // Setting 2 and 0 before loadUrl means the first onPageFinished sees pageLoadCount 1 and
        // shows the divisions.
        pageState = 2;
        pageLoadCount = 0;
        mainWebView.loadUrl(getString(R.string.home_url));
    }

    public void hideAllLayouts() {
        // INVISIBLE keeps each row's space in the layout; layout7Panel is not touched here.
        for (View row : layoutRows) {
            row.setVisibility(View.INVISIBLE);
        }
        otpLayout.setVisibility(View.INVISIBLE);
        resendOtpLayout.setVisibility(View.INVISIBLE);
    }

    /** Row 2: the six revenue divisions, from resources. */
    public void showDivisions() {
        String[] divisions = getResources().getStringArray(R.array.divisions);
        Detail[] details = new Detail[divisions.length];
        for (int i = 0; i < divisions.length; i++) {
            // title|districts|old-site URL|new-site list value
            String[] parts = divisions[i].split("\\|");
            // The pipe is escaped because split takes a regex; an entry with fewer than four parts
            // throws ArrayIndexOutOfBoundsException below.
            details[i] = new Detail();
            details[i].title = parts[0];
            details[i].detail = parts[1];
            details[i].value = parts[2];
            details[i].note = parts[3];
        }
        ListView divisionList = findViewById(R.id.listDivision);
        divisionList.setAdapter(new SectionAdapter(this, R.layout.itemviewr2, details));
        divisionList.setOnItemClickListener(new PageItemClickListener(this));
        layoutRows[2].setVisibility(View.VISIBLE);
        divisionList.startAnimation(listAnim);
    }

    /** Row 6: the 7/12 or 8A choice and the search types. */
    public void showSurveyChoice() {
        // Both are cleared so that no search type from a previous visit stays picked.
        optionRadioGroup.clearCheck();
        surveyNumberRadio.setChecked(false);
        if (otpEnabled) {
            // In OTP mode only the district group tells the page 7/12 or 8A.
            headRadioGroup.setVisibility(View.GONE);
        }
        // The input and its button stay hidden until a search type is picked; showSearchInput
        // shows them again.
        inputEditText.setVisibility(View.INVISIBLE);
        shodhaButton.setVisibility(View.INVISIBLE);
        layoutRows[6].setVisibility(View.VISIBLE);
        layoutRows[6].startAnimation(listAnim);
        pageState = 6;
    }

    public void showSearchInput() {
        // The guard keeps repeated taps from replaying the pop-up animation on views already
        // shown.
        if (inputEditText.getVisibility() != View.VISIBLE) {
            inputEditText.setVisibility(View.VISIBLE);
            inputEditText.startAnimation(popupAnim);
            shodhaButton.setVisibility(View.VISIBLE);
            shodhaButton.startAnimation(popupAnim);
        }
    }

    /** Puts the chosen taluka's code into the page and waits for its villages. */
    public void selectTaluka() {
        // JSONObject.quote turns the code into a quoted, escaped JavaScript string literal; $apply
        // then lets angular act on it before poll 4 starts.
        mainWebView.evaluateJavascript(PAGE_SCOPE + ".selectedTaluka=" + JSONObject.quote(selectedItem.details) + ";", null);
        mainWebView.evaluateJavascript(PAGE_SCOPE + ".$apply();", null);
        // Shown before the poll starts, so cancelWaitTask has a dialog to dismiss when the wait
        // ends.
        longWaitDialog.show();
        startWaitTask(4);
    }

    /** Sends the typed text to the page's search field for searchMode and clicks its search input. */
    public void submitSearch() {
        // isNetworkAvailable has already shown a toast when it returns false.
        if (!isNetworkAvailable()) {
            return;
        }
        // Mode 3 sets sno for 7/12 or khata_no for 8A, mode 2 sets mname, and any other mode, such
        // as the surname button's 0, sets lname.
        String field = searchMode == 3 ? (useSatbara ? "sno" : "khata_no") : (searchMode == 2 ? "mname" : "lname");
        mainWebView.evaluateJavascript(PAGE_SCOPE + "." + field + "=" + JSONObject.quote(inputEditText.getText().toString()) + ";", null);
        mainWebView.evaluateJavascript(PAGE_SCOPE + ".$apply();", null);
        // The clicked input index is shodhaOffset + searchMode: with offset 0 and mode 3 it is the
        // input at index 3.
        mainWebView.evaluateJavascript("angular.element(document.getElementsByTagName('input'))[" + (shodhaOffset + searchMode) + "].click();", null);
        longWaitDialog.show();
        startWaitTask(7);
    }

    /** Reads the search results into row 7: survey numbers, khata numbers or names. */
    public void loadSearchResults() {
        // Uses the same mode split as submitSearch, so each search reads the list that matches the
        // field it set.
        if (searchMode == 3 && useSatbara) {
            mainWebView.evaluateJavascript(PAGE_SCOPE + ".snoList;", new SurveyListCallback(this));
        } else if (searchMode == 3) {
            mainWebView.evaluateJavascript(PAGE_SCOPE + ".khataList;", new KhataListCallback(this));
        } else {
            mainWebView.evaluateJavascript(PAGE_SCOPE + ".nameList;", new RecordsListCallback(this));
        }
    }

    /** Starts poll 3 (WaitCheckTask), 4 (WaitVnamesTask) or 7 (ReloadTask), once a second. */
    public void startWaitTask(int id) {
        // The pending run of the same kind is removed before the field is replaced, so the
        // replaced task does not keep polling. Any id other than 3 or 4 means ReloadTask.
        pollHandler.removeCallbacks(id == 3 ? waitCheckTask : id == 4 ? waitVnamesTask : reloadTask);
        TimerTask task;
        if (id == 3) {
            task = waitCheckTask = new WaitCheckTask(this);
        } else if (id == 4) {
            task = waitVnamesTask = new WaitVnamesTask(this);
        } else {
            task = reloadTask = new ReloadTask(this);
        }
        // The TimerTask is only used as a Runnable on pollHandler; its first run comes one second
        // later.
        pollHandler.postDelayed(task, 1000);
    }

    /** Stops poll 3, 4 or 7; the wait it stood for is over. */
    public void cancelWaitTask(int id) {
        // For an id other than 3, 4 or 7 no field is cleared, but the wait dialog is still
        // dismissed.
        TimerTask task = id == 3 ? waitCheckTask : id == 4 ? waitVnamesTask : id == 7 ? reloadTask : null;
        pollHandler.removeCallbacks(task);
        if (id == 3) {
            waitCheckTask = null;
        } else if (id == 4) {
            waitVnamesTask = null;
        } else if (id == 7) {
            reloadTask = null;
        }
        if (longWaitDialog.isShowing()) {
            longWaitDialog.dismiss();
        }
    }

    /**
     * One poll of a wait task, which comes again a second later until cancelWaitTask; a poll that
     * has waited too long tells the user the server is busy.
     */
    public void pollPage(TimerTask task, int polls, ValueCallback<String> callback) {
        // The next run is posted first, so the chain ends only through removeCallbacks in
        // cancelWaitTask, startWaitTask or onDestroy.
        pollHandler.postDelayed(task, 1000);
        // Equality rather than >= fires the warning once, at the 30th poll, about 30 seconds in;
        // polling goes on afterwards.
        if (polls == POLL_LIMIT) {
            if (longWaitDialog.isShowing()) {
                longWaitDialog.dismiss();
            }
            // The busy dialog is not stacked on a restart dialog already showing.
            if (!restartDialog.isShowing()) {
                serverBusyDialog.show();
            }
        }
        // The callback receives the page's loading flag and decides whether the wait is over.
        mainWebView.evaluateJavascript(LOADING_SCRIPT, callback);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager counts as no network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        // Every false result shows this toast, so callers just return.
        Toast.makeText(context, "No Internet Connection !!!", Toast.LENGTH_SHORT).show();
        return false;
    }

    public void showServerErrorDialog() {
        // A new dialog is built on each call rather than reused.
        new AlertDialog.Builder(this).setTitle("Server Error").setIcon(R.drawable.ic_warning)
                .setMessage("The server did not answer as expected. Go to the home page and try again.")
                .setPositiveButton("Go to Home Page", new ResetClickListener(this))
                .setNegativeButton("Close", DismissDialogListener.INSTANCE)
                .setCancelable(false).create().show();
    }

    public void restartApp() {
        // The new instance starts before this one finishes; its onCreate reassigns the static
        // fields.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void showRateDialog() {
        // Unlike the flow dialogs, this one can be cancelled.
        new AlertDialog.Builder(this).setTitle("Rate US").setIcon(R.drawable.ic_rate_us)
                .setMessage("जर तुम्हाला हे app आवडले असेल, तर आपण आम्हाला रेट करण्यासाठी थोडा वेळ देवू शकता का ?\nआपल्या सहकार्यासाठी धन्यवाद !!!")
                .setPositiveButton("Rate Now", new RateUsListener(this))
                .setNegativeButton("Later", new CountResetListener(this))
                .setCancelable(true).create().show();
    }

    /** Row 1 counts down, then the activity finishes. */
    public void showThankYou() {
        hideAllLayouts();
        layoutRows[1].setVisibility(View.VISIBLE);
        TextView countdown = findViewById(R.id.textViewCountdown);
        // These posts run at 0, 1, 2 and 3 seconds on their own handler, so onDestroy's
        // pollHandler cleanup does not cancel them; finish comes last at 3 seconds.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CountdownRunnable(countdown, popupAnim));
        handler.postDelayed(() -> {
            countdown.setText("2");
            countdown.startAnimation(popupAnim);
        }, 1000);
        handler.postDelayed(new TextAnimationRunnable(countdown, popupAnim), 2000);
        handler.postDelayed(this::finish, 3000);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back shows an ad first: a loaded second
        // interstitial if present, otherwise exitHelper, whose done callback is MainStartRunnable.
        if (secondInterstitialAd != null) {
            secondInterstitialAd.show(this);
        } else {
            exitHelper.showAd(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the home item can clear and re-inflate it later.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rate_us_bar) {
            showRateDialog();
        } else if (id == R.id.area_converter) {
            startActivity(new Intent(this, AreaConverter.class));
        } else if (id == R.id.loan_calculator) {
            startActivity(new Intent(this, LoanCalculator.class));
        } else if (id == R.id.about_us) {
            startActivity(new Intent(this, AboutUS.class));
        } else if (id == R.id.home_page) {
            // Clearing first keeps the re-inflated items from being added twice.
            optionsMenu.clear();
            getMenuInflater().inflate(R.menu.menu1, optionsMenu);
            hideAllLayouts();
            loadHomePage();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending run on pollHandler, so no poll outlives the activity.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** WebViewClient of mainWebView. */
    public static class PageWebViewClient extends WebViewClient {
        public final MainActivity mainActivity;

        public PageWebViewClient(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MainActivity a = mainActivity;
            // Counts every finished load, whatever pageState is.
            a.pageLoadCount++;
            Log.d("pageFinished", a.pageState + " " + a.pageLoadCount + " " + url);
            // These run on every finished load: the body text goes to RuntimeErrorCallback, and
            // DefaultSelectRunnable runs one second later.
            a.mainWebView.evaluateJavascript("document.body.innerText;", new RuntimeErrorCallback(this));
            a.mainWebView.postDelayed(new DefaultSelectRunnable(this), 1000);
            if (a.pageState != 2) {
                return;
            }
            // The divisions, a division's districts or the old site show now: the wait is over.
            if (a.longWaitDialog.isShowing()) {
                a.longWaitDialog.dismiss();
            }
            // After loadHomePage, the first finish gives count 1 and the divisions. The next gives
            // 2 and, on the new site, reads the scope's districts into DistrictListCallback.
            if (a.pageLoadCount == 1) {
                // The home page: the divisions.
                a.showDivisions();
            } else if (a.siteNew) {
                // A division's page: its districts.
                a.mainWebView.evaluateJavascript(PAGE_SCOPE + ".districts;", new DistrictListCallback(a));
            } else {
                // The old site is shown to the user as it is.
                a.layoutRows[0].setVisibility(View.VISIBLE);
                // Leaving state 2 stops later finished loads from routing again.
                a.pageState = 0;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The record page opens in satbaraWebView; a new record starts its captcha count.
            if (url.contains("pg712") || url.contains("8a")) {
                mainActivity.resultIndex = 0;
                mainActivity.layoutRows[8].setVisibility(View.VISIBLE);
                // The record loads in satbaraWebView while mainWebView stays on the search page.
                mainActivity.satbaraWebView.loadUrl(url);
                return true;
            }
            // Any URL containing either substring is caught, wherever it appears; false lets
            // mainWebView load every other URL itself.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With bypass enabled, the choice is left to the two buttons of a non-cancelable
            // dialog; otherwise the load is cancelled at once.
            if (mainActivity.sslBypassEnabled) {
                new AlertDialog.Builder(mainActivity).setTitle("SSL Certificate Error").setIcon(R.drawable.ic_warning)
                        .setMessage("The site's certificate could not be verified, so the page is not loaded.")
                        .setPositiveButton("Continue", new SslProceedListener(handler))
                        .setNegativeButton("Cancel", new SslCancelListener(handler))
                        .setCancelable(false).create().show();
            } else {
                handler.cancel();
            }
        }
    }

    /** Polls the page until the talukas of the chosen district are loaded. */
    public static class WaitCheckTask extends TimerTask {
        public final MainActivity mainActivity;
        /**
         * Counts runs of this task only; a fresh count needs a new task, which startWaitTask
         * creates.
         */
        public int polls;

        public WaitCheckTask(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void run() {
            // The pre-increment passes 1 on the first run, so the 30th run meets POLL_LIMIT.
            mainActivity.pollPage(this, ++polls, new FalseResultDismissCallback(this));
        }
    }

    /** Polls the page until the villages of the chosen taluka are loaded. */
    public static class WaitVnamesTask extends TimerTask {
        public final MainActivity mainActivity;
        /**
         * Same counting as WaitCheckTask, with VnamesDismissCallback reading the result.
         */
        public int polls;

        public WaitVnamesTask(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void run() {
            mainActivity.pollPage(this, ++polls, new VnamesDismissCallback(this));
        }
    }

    /** Polls the page until the search results are loaded. */
    public static class ReloadTask extends TimerTask {
        public final MainActivity activity;
        /**
         * Same counting again; ReloadCallback reads the result of a search poll.
         */
        public int polls;

        public ReloadTask(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.pollPage(this, ++polls, new ReloadCallback(this));
        }
    }
}
