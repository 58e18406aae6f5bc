/*
 * A Runnable that sets the given counter's text to "3" and starts the given animation on it each
 * time it runs. It keeps no state beyond those two references.
 */
package app.handlers;

import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.TextView;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;

public final class CountdownRunnable implements Runnable {
    public final Animation anim;
    public final TextView counter;

    public CountdownRunnable(TextView textView, Animation animation) {
        this.counter = textView;
        this.anim = animation;
    }

    @Override
    public final void run() {
        TextView textView = this.counter;
        Animation animation = this.anim;
        RadioButton radioButton = MainActivity.surveyNumberRadio;
        textView.setText("3");
        textView.startAnimation(animation);
    }
}
