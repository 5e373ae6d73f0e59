/*
 * Builds the translation part of a view transition: an ObjectAnimator that moves a view's
 * translationX/Y from a start value to its current, terminal value. When an earlier animation on
 * the view is cancelled, its last position is stored as an int[2] tag on the captured view. The
 * next animator starts from that tag. One listener is registered on both the transition and the
 * animator. It records the tag on cancel, shows the end values while paused and restores them on
 * resume, and sets the final translation when the transition ends.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

import androidx.transition.R;
import androidx.transition.Transition;

class ChangeTransform {

    private static class TransformListener extends AnimatorListenerAdapter
            implements Transition.TransitionListener {

        private final View animatedView;
        private final View tagView;
        /**
         * Holds the start position minus the translation at construction, so adding the current
         * translation later gives the on-screen position.
         */
        private final int offsetX;
        private final int offsetY;
        private final float endX;
        private final float endY;
        private float pausedX;
        private float pausedY;
        private int[] cachedTag;

        TransformListener(View view, View tag, int offsetX, int offsetY, float endX, float endY) {
            this.animatedView = view;
            this.tagView = tag;
            this.offsetX = offsetX - Math.round(view.getTranslationX());
            this.offsetY = offsetY - Math.round(view.getTranslationY());
            this.endX = endX;
            this.endY = endY;
            // A leftover position tag is taken and cleared so it is used only once; its array is
            // reused when the animation is cancelled.
            cachedTag = (int[]) tagView.getTag(R.id.transition_position);
            if (cachedTag != null) {
                tagView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
            animatedView.setTranslationX(endX);
            animatedView.setTranslationY(endY);
            transition.removeListener(this);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (cachedTag == null) {
                cachedTag = new int[2];
            }
            // Stores the absolute position for the next createTranslationAnimator. With offsetX
            // 100 and a translation of 12 at cancel, tag[0] becomes 112.
            cachedTag[0] = Math.round(offsetX + animatedView.getTranslationX());
            cachedTag[1] = Math.round(offsetY + animatedView.getTranslationY());
            tagView.setTag(R.id.transition_position, cachedTag);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            this.pausedX = animatedView.getTranslationX();
            this.pausedY = animatedView.getTranslationY();
            // While paused the view shows its end position; onAnimationResume restores the saved
            // mid-animation values.
            animatedView.setTranslationX(endX);
            animatedView.setTranslationY(endY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            animatedView.setTranslationX(pausedX);
            animatedView.setTranslationY(pausedY);
        }
    }

    static Animator createTranslationAnimator(
            View view, TransitionValues values, int viewX, int viewY,
            float startX, float startY, float endX, float endY,
            TimeInterpolator interpolator, Transition transition) {
        // The view's current translation is the value the animation ends at.
        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        int[] startPosition = (int[]) values.view.getTag(R.id.transition_position);

        if (startPosition != null) {
            // Rebuilds the start from a stored position: viewX 100, terminalX 0 and tag [112, y]
            // give startX 12.
            startX = startPosition[0] - viewX + terminalX;
            startY = startPosition[1] - viewY + terminalY;
        }
        // Start position in the same units as the tag; viewX 100, startX 30 and terminal 0 give
        // 130.
        int startTransX = viewX + Math.round(startX - terminalX);
        int startTransY = viewY + Math.round(startY - terminalY);
        // Applied at once, so the view shows the start position before the first frame, and also
        // before the no-motion check returns.
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        if (startX == endX && startY == endY) {
            // No motion means no animator; mergeAnimators accepts a null argument.
            return null;
        }
        PropertyValuesHolder px = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX);
        PropertyValuesHolder py = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, px, py);
        TransformListener listener = new TransformListener(view, values.view, startTransX, startTransY,
                terminalX, terminalY);
        // Registered on the transition for its end callback, and on the animator for cancel, pause
        // and resume.
        transition.addListener(listener);
        anim.addListener(listener);
        anim.addPauseListener(listener);
        anim.setInterpolator(interpolator);
        return anim;
    }
}
