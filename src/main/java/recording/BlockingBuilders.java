package recording;

import java.io.File;

import app.record.RecordErrors;
import app.record.Recorder;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * The recorder of one video tile. Recording needs the player's decoded output; the player here
 * hands out no frames, so a recording that ends has no data and fails as too little data.
 */
public class BlockingBuilders implements Recorder {

    private final IjkVideoView videoView;
    private Session session;
    private Callback callback;

    public BlockingBuilders(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public synchronized boolean isRecording() {
        return session != null;
    }

    @Override
    public synchronized void start(File output, Callback callback) {
        Session started = () -> output;
        if (!videoView.isPlaying()) {
            callback.onRecordFailed(started, new RecordErrors.SetupException("no stream is playing"));
            return;
        }
        File dir = output.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            callback.onRecordFailed(started, new RecordErrors.SetupException("cannot create " + dir));
            return;
        }
        this.session = started;
        this.callback = callback;
        callback.onRecordStarted(started);
    }

    @Override
    public synchronized void stop() {
        if (session == null) {
            return;
        }
        Session ended = session;
        Callback endedCallback = callback;
        session = null;
        callback = null;
        ended.getOutput().delete();
        endedCallback.onRecordFailed(ended, new RecordErrors.TooLittleDataException("the player gave no frames"));
    }
}
