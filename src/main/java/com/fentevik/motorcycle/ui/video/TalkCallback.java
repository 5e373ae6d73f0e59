/*
 * Listens to a talkback session for one video item and turns its events into talkState changes and
 * error messages. Most events are ignored. A stop with an error shows a message chosen by error
 * type and then stops the talk on the model, and any received audio marks the talk as live.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;

import app.audio.AudioEncoder;
import app.audio.TalkbackListener;
import app.audio.WebSocketCloseException;
import okio.ByteString;
import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import cn.selrora.tracker.R;

import java.io.IOException;

class TalkCallback implements TalkbackListener {

    final VideoItemViewModel model;
     final Context context;

    TalkCallback(VideoItemViewModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public void onTalkStart() {
    }

    @Override
    public void onTalkStop(Throwable error) {
        // A stop without an error needs no handling.
        if (error != null) {
            RxErrorUtil.runOnMainThread(() -> handleTalkError(error, context));
        }
    }

    private void handleTalkError(Throwable error, Context context) {
        if (error instanceof WebSocketCloseException) {
            ErrorMessages.showError(error);
        } else {
            int message = error instanceof IOException
                    ? R.string.no_net_error : R.string.talkback_internal_error;
            LogUtil.showToastRes(context, message);
        }
        model.stopTalk();
    }

    @Override
    public void onClosed(AudioEncoder audioEncoder, Throwable throwable) {
    }

    @Override
    public void onConnected(AudioEncoder audioEncoder) {
    }

    @Override
    public void onAudioReceived(AudioEncoder audioEncoder, ByteString data) {
        // State 2 follows state 1, which startTalk sets while permission and stream setup are
        // pending. It is set again on every received chunk.
        model.talkState.set(2);
    }
}
