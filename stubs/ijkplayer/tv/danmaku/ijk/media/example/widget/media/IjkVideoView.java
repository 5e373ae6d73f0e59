// Stand-in for ijkplayer (tv.danmaku.ijk.media, not on Maven Central; native player): the player view. It takes a path, prepares it
// on the main thread and reports prepared (and, once started, rendering start) to the listeners
// set on it; a snapshot is a blank frame of the view's size. Tests can report info, errors and
// completion through notifyInfo, notifyError and notifyCompletion.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends FrameLayout {
    /** Receives the captured frame, or null when nothing is playing. */
    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap);
    }

    private final GestureHelper gestureHelper = new GestureHelper();
    private IjkMediaPlayer player;
    private String path;
    private int render;
    private int aspectRatio;
    private TableLayout hudView;
    private boolean prepared;
    private boolean playing;
    private boolean startRequested;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRender(int render) {
        this.render = render;
    }

    /** One of the player's aspect ratio modes (0 fit parent, 4 16:9, 5 4:3, ...); kept, nothing is drawn. */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
    }

    public GestureHelper getGestureHelper() {
        return gestureHelper;
    }

    /** Opens the path; the player reports prepared from the main thread's queue. */
    public void setVideoPath(String path) {
        release(false);
        this.path = path;
        IjkMediaPlayer mp = new IjkMediaPlayer();
        player = mp;
        post(() -> {
            if (player != mp) return;
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            if (startRequested) begin();
        });
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        startRequested = true;
        if (prepared && !playing) begin();
    }

    private void begin() {
        playing = true;
        notifyInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops and releases the player. */
    public void stopPlayback() {
        release(true);
    }

    /** Releases the player; with clearTargetState a pending start is dropped too. */
    public void release(boolean clearTargetState) {
        player = null;
        prepared = false;
        playing = false;
        if (clearTargetState) startRequested = false;
    }

    /** A blank frame of the view's size while a player is open, else null. */
    public void takeSnapshot(SnapshotCallback callback) {
        if (player == null) {
            callback.onSnapshot(null);
            return;
        }
        callback.onSnapshot(Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void notifyInfo(int what, int extra) {
        if (player != null && onInfoListener != null) onInfoListener.onInfo(player, what, extra);
    }

    public void notifyError(int what, int extra) {
        IjkMediaPlayer mp = player;
        if (mp == null) return;
        playing = false;
        if (onErrorListener != null) onErrorListener.onError(mp, what, extra);
    }

    public void notifyCompletion() {
        IjkMediaPlayer mp = player;
        if (mp == null) return;
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
    }
}
