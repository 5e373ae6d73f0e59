/*
 * Each method passes straight through to the wrapped ValueAnimator. setPlayDuration sets its
 * duration, and getPlayedTime and setPlayTime read and move its current play time.
 * PauseResumeListener calls are bridged through an AnimatorPauseListener adapter.
 */
package d8;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * A ValueAnimator seen as a player: start, pause, resume and seek by played time.
 */
public class TweenAnimator {
    public interface PauseResumeListener {
        void onAnimationPause(Animator animation);

        void onAnimationResume(Animator animation);
    }

    private final ValueAnimator animator;

    /**
     * Package-private; other packages get an instance through AnimatorWrappers.wrap.
     */
    TweenAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    /**
     * AnimatorListener sends both onAnimationEnd overloads to onEnd.
     */
    public void addAnimatorListener(AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void addPauseResumeListener(PauseResumeListener listener) {
        // Each call adds a new adapter, and this class offers no way to remove one.
        animator.addPauseListener(new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animation) {
                listener.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                listener.onAnimationResume(animation);
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void pause() {
        animator.pause();
    }

    public void resume() {
        animator.resume();
    }

    public void cancel() {
        animator.cancel();
    }

    public boolean isStarted() {
        return animator.isStarted();
    }

    public boolean isPaused() {
        return animator.isPaused();
    }

    public long getDuration() {
        return animator.getDuration();
    }

    public void setPlayDuration(long duration) {
        animator.setDuration(duration);
    }

    public long getPlayedTime() {
        return animator.getCurrentPlayTime();
    }

    public void setPlayTime(long playTime) {
        // Jumps to that time and updates the animated value: with a duration of 1000, a time of
        // 500 is halfway through the time, and the value then depends on the interpolator.
        animator.setCurrentPlayTime(playTime);
    }
}
