/*
 * Shows a two-slide introduction in full screen, with the done button labelled "Agree & Continue".
 * Each slide fragment is given its layout resource through its arguments. Pressing done writes
 * firstrun=false into the "MyPrefsatbarafirst" preferences and closes the screen. Back does
 * nothing and skip only moves ahead one slide, so done is the button here that records the flag.
 */
package nikhil.nixify.satbarautaramaharashtra.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;

import app.link.InfoFragment;
import app.link.IntroFragment;

import nikhil.nixify.satbarautaramaharashtra.R;

public class tour extends AppIntro {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Fragment fragment1 = new IntroFragment();
        // The layout id travels as a fragment argument under the key "layoutResId", with a
        // separate Bundle for each slide.
        Bundle args = new Bundle();
        args.putInt("layoutResId", R.layout.intro1);
        fragment1.setArguments(args);
        addSlide(fragment1);

        Fragment fragment2 = new InfoFragment();
        Bundle args1 = new Bundle();
        args1.putInt("layoutResId", R.layout.intro2);
        fragment2.setArguments(args1);
        addSlide(fragment2);



        showStatusBar(false);
        setDoneText("Agree & Continue");

    }

    /**
     * Left empty so the back key cannot leave the introduction.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Do something when users tap on Done button.
        Context fContext = getApplicationContext();
        SharedPreferences preferences = fContext.getSharedPreferences("MyPrefsatbarafirst",
                Context.MODE_PRIVATE);
        //save in preference
        SharedPreferences.Editor editor = preferences.edit();
        // apply() writes to disk asynchronously, so finish() right after does not wait for the
        // write to complete.
        editor.putBoolean("firstrun", false);
        editor.apply();
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Skip advances to the next slide instead of ending the introduction, so skipping never
        // writes the firstrun flag.
        super.onSkipPressed(currentFragment);
        // Do something when users tap on Skip button.
        goToNextSlide(false);
    }
}
