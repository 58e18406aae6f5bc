/*
 * Holds a TextView and an Animation so the reset-and-animate step can be posted to run later;
 * because it touches a view, it must run on the UI thread.
 */
package app.handlers;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Sets text to 1 and starts text animation
 */

public final class TextAnimationRunnable implements Runnable {

    public final TextView textView;
    public final Animation animation;

    public TextAnimationRunnable(TextView textView, Animation animation) {
        this.textView = textView;
        this.animation = animation;
    }

    @Override
    public final void run() {
        textView.setText("1");
        textView.startAnimation(animation);
    }
}
