// Stand-in for AppBrain's InterstitialBuilder (library not served): it never has an ad, so
// showAd runs the done callback at once and returns false.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
    private Runnable onDoneCallback;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setOnDoneCallback(Runnable callback) {
        this.onDoneCallback = callback;
        return this;
    }

    public void loadAd(Context context) {
        // Nothing to load.
    }

    public boolean showAd(Context context) {
        if (onDoneCallback != null) {
            onDoneCallback.run();
        }
        return false;
    }
}
