// Stand-in for ijkplayer (tv.danmaku.ijk.media, not on Maven Central; native player): the gesture helper of the player view (a pinch-zoom and double-tap helper that the app's
// player view carries; its real names were never published, so these are named by use). No touch
// handling here: it keeps the scale, the listeners and the enabled flag.
package tv.danmaku.ijk.media.example.widget.media;

import android.view.GestureDetector;

public class GestureHelper {
    /** Told of scale changes and of the end and start of a gesture. */
    public interface OnScaleListener {
        void onScaleChanged(float factor);

        void onGestureEnd();

        void onGestureStart();
    }

    private float scale = 1f;
    private boolean enabled = true;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private OnScaleListener listener;

    /** The current scale; 1 is unzoomed. */
    public float getScale() {
        return scale;
    }

    /** Back to scale 1, telling the listener when it changes. */
    public void resetScale() {
        if (scale != 1f) {
            scale = 1f;
            if (listener != null) listener.onScaleChanged(scale);
        }
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
