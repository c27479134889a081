// Stand-in for ViewAnimator, which is not served: the calls the app makes, done with Android's
// property animators.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {
    private final View view;
    private float[] alpha = {1f};
    private long duration = 300;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator alpha(float... values) {
        alpha = values;
        return this;
    }

    public ViewAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    public ViewAnimator start() {
        ObjectAnimator.ofFloat(view, View.ALPHA, alpha).setDuration(duration).start();
        return this;
    }
}
