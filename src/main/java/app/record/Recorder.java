package app.record;

import java.io.File;

/**
 * Records what a player shows into a file. Callbacks may arrive on any thread.
 */
public interface Recorder {

    boolean isRecording();

    void start(File output, Callback callback);

    void stop();

    /** One recording, from start to its completion or failure. */
    interface Session {
        File getOutput();
    }

    interface Callback {
        void onRecordStarted(Session session);

        void onRecordCompleted(Session session, boolean reasonIsFormatChanged);

        void onRecordFailed(Session session, Exception error);
    }
}
