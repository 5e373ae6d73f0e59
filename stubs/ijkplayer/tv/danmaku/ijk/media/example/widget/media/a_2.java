// Stand-in for ijkplayer (tv.danmaku.ijk.media, not on Maven Central; native player): the gesture helper of the player view (a pinch-zoom and double-tap helper that the app's
// player view carries, never published, so it keeps the names the app calls it by). No touch
// handling here: it keeps the scale, the listeners and the enabled flag.
package tv.danmaku.ijk.media.example.widget.media;

import android.view.GestureDetector;

public class a_2 {
    /** Told of scale changes (a) and of the end (b) and start (c) of a gesture. */
    public interface d_2 {
        void a(float factor);

        void b();

        void c();
    }

    private float scale = 1f;
    private boolean enabled = true;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private d_2 listener;

    /** The current scale; 1 is unzoomed. */
    public float p() {
        return scale;
    }

    /** Back to scale 1, telling the listener when it changes. */
    public void r() {
        if (scale != 1f) {
            scale = 1f;
            if (listener != null) listener.a(scale);
        }
    }

    public void s(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void t(d_2 listener) {
        this.listener = listener;
    }

    public void w(boolean enabled) {
        this.enabled = enabled;
    }
}
