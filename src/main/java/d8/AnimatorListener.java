package d8;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose end callback also tells whether the animation ran in reverse.
 */
public abstract class AnimatorListener extends AnimatorListenerAdapter {
    public abstract void onEnd(Animator animation, boolean isReverse);

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        onEnd(animation, isReverse);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd(animation, false);
    }
}
