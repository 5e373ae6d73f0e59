/*
 * Lets code outside package d8 build a TweenAnimator, whose constructor is package-private.
 */
package d8;

import android.animation.ValueAnimator;

public final class AnimatorWrappers {
    private AnimatorWrappers() {
    }

    public static TweenAnimator wrap(ValueAnimator animator) {
        return new TweenAnimator(animator);
    }
}
