/*
 * Relays the events of a recording started by VideoItemViewModel into that model's recording flag
 * and into toasts. A start sets the flag. Completion and failure both clear it and show a message,
 * and on failure the text is chosen from the exception type.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;
import android.util.Log;

import app.record.RecordErrors;
import app.record.Recorder;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import cn.selrora.tracker.R;

/**
 * Every handler logs and then passes its flag and toast work to RxErrorUtil.runOnMainThread, rather
 * than doing it on the calling thread.
 */
class RecordCallback implements Recorder.Callback {
    final Context context;
    final VideoItemViewModel model;

    RecordCallback(VideoItemViewModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public void onRecordFailed(Recorder.Session session, Exception error) {
        Log.w("MediaRecorder", "onFailed() called with: thread = [" + session + "], e = [" + error + "]", error);
        LogUtil.logErrorWithThrowable("MediaRecorder.Callback.onFailed", error);
        RxErrorUtil.runOnMainThread(() -> notifyFailed(error, context));
    }

    @Override
    public void onRecordCompleted(Recorder.Session session, boolean reasonIsFormatChanged) {
        // reasonIsFormatChanged is only logged, so completion is handled the same way whatever the
        // reason.
        Log.d("MediaRecorder", "onCompleted() called with: thread = [" + session + "], reasonIsFormatChanged = [" + reasonIsFormatChanged + "]");
        RxErrorUtil.runOnMainThread(() -> {
            notifyCompleted(context);
        });
    }

    @Override
    public void onRecordStarted(Recorder.Session session) {
        Log.d("MediaRecorder", "onStarted() called with: thread = [" + session + "]");
        RxErrorUtil.runOnMainThread(this::markRecording);
    }

    /**
     * Every failure clears the recording flag first. SetupException and any unlisted exception
     * both show the generic record_fail text, and only TooLittleDataException gets its own
     * message.
     */
    private void notifyFailed(Exception error, Context context) {
        this.model.recording.set(false);
        int messageResId;
        if (error instanceof RecordErrors.SetupException) {
            messageResId = R.string.record_fail;
        } else if (error instanceof RecordErrors.TooLittleDataException) {
            messageResId = R.string.record_output_data_too_little;
        } else {
            messageResId = R.string.record_fail;
        }
        LogUtil.showToastRes(context, messageResId);
    }

    private void notifyCompleted(Context context) {
        this.model.recording.set(false);
        LogUtil.showToastRes(context, R.string.record_completed);
    }

    /**
     * Confirms the flag that onRecordClick already set ahead of time, now that the recorder
     * reports a real start.
     */
    private void markRecording() {
        model.recording.set(true);
    }
}
