/*
 * Holds the bindable state and click handling for one video tile, used either by the multi-channel
 * grid or by the record playback screen, each through its own public constructor. The player view,
 * the recorder and the permission helper are held as weak references supplied by the owner, and
 * handlers that need one return early once it has been collected. Recording, snapshots, live
 * control and two-way talk each start from a handler, run through Rx chains and report back
 * through observable fields and toasts.
 */
package com.fentevik.motorcycle.ui.video;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import app.audio.AudioConfig;
import app.audio.AudioEncoder;
import app.audio.EncoderListener;
import app.audio.RemoteAudioEncoder;
import app.audio.TalkbackManager;
import app.audio.WebSocketAudioConnection;
import provider.LazyProvider;
import com.tbruyelle.rxpermissions2.RxPermissions;
import app.record.FileNames;
import app.record.Recorder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.MediaSaver;
import app.util.PermissionUtils;
import app.util.RxErrorUtil;
import app.util2.Assertions;
import app.util2.ObservableMapper;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.RecordPlayData;
import com.fentevik.motorcycle.data.api.model.TalkData;
import com.fentevik.motorcycle.data.api.model.TalkDataV2;
import com.fentevik.motorcycle.data.api.tg.LiveControlParams;
import com.fentevik.motorcycle.data.rx.NoPermissionException;
import com.fentevik.motorcycle.data.rx.NullResultException;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class VideoItemViewModel {
    public final ObservableFloat scale = new ObservableFloat(1);
    public final ObservableBoolean busy = new ObservableBoolean(false);
    public final ObservableBoolean audioEnabled =
            new ObservableBoolean(App.getComponent().getGlobalPrefManager().isShowVideoInfo4Debug());
    public final ObservableInt clickCount = new ObservableInt(0);
    /**
     * 0 when idle, 1 while permission and the talk stream are being requested, 2 once TalkCallback
     * sees audio arrive. isTalkActive counts both 1 and 2 as active.
     */
    public final ObservableInt talkState = new ObservableInt(0);
    private final SingleDisposableContainer disposables = new SingleDisposableContainer();
    /**
     * Changes only after the server accepts a live-control request sent by onLiveClick.
     */
    public final ObservableBoolean liveActive;
    private View.OnClickListener clickListener = null;
    private TgService tgService = App.getComponent().getTgService();
    private Context appContext = App.getComponent().getContext();
    /**
     * Weak so the model does not keep the player, recorder or permission helper alive.
     * videoViewRef and recorderRef stay null until setVideoView and setRecorder run, and
     * activityRef is assigned by the public constructors.
     */
    private WeakReference<IjkVideoView> videoViewRef;
    private WeakReference<Recorder> recorderRef;
    private WeakReference<RxPermissions> activityRef;
    private final int channel;
    private final String deviceCode;

    private TalkbackManager audioSession = null;
    private Disposable permissionDisposable = null;
    private String streamToken;

    /**
     * Shared by both public constructors. It creates every final display flag, all false except
     * controlsVisible and enabled, and an empty message. overlayVisible and liveState are left for
     * the calling constructor to assign.
     */
    private VideoItemViewModel(String deviceCode, int channel, String streamToken) {
        this.streamToken = streamToken;
        this.channel = channel;
        this.deviceCode = deviceCode;
        this.highlighted = new ObservableBoolean(false);
        this.controlsVisible = new ObservableBoolean(true);
        this.emptyVisible = new ObservableBoolean(false);
        this.failedVisible = new ObservableBoolean(false);
        this.recording = new ObservableBoolean(false);
        this.enabled = new ObservableBoolean(true);
        this.successVisible = new ObservableBoolean(false);
        this.loadingVisible = new ObservableBoolean(false);
        this.liveActive = new ObservableBoolean(false);
        this.message = new ObservableField<>("");
        this.hintVisible = new ObservableBoolean(false);
    }


    public final ObservableField<CharSequence> message;
    public final ObservableBoolean controlsVisible;
    public final ObservableBoolean emptyVisible;
    public final ObservableBoolean failedVisible;
    public final ObservableBoolean highlighted;
    public ObservableBoolean overlayVisible;
    public final ObservableBoolean successVisible;
    public final ObservableBoolean hintVisible;
    public ObservableInt liveState;
    public final ObservableBoolean recording;
    public final ObservableBoolean loadingVisible;
    public final ObservableBoolean enabled;




    /**
     * A listener passed to setClickListener wins. Otherwise each call returns a new lambda that
     * opens full-screen playback of this item's stream on the given view.
     */
    public View.OnClickListener getClickListener(IjkVideoView view) {
        return clickListener != null ? clickListener : v -> {
            openFullscreen(view, v);
        };
    }


    public void resetGesture(View view) {
        IjkVideoView videoPlayer = videoViewRef.get();
        if(videoPlayer  == null){
            return;
        }
        videoPlayer.getGestureHelper().resetScale();
    }

    public GestureDetector.OnDoubleTapListener doubleTapListener;



    private void openFullscreen(IjkVideoView view,View self) {
        MultiVideoView.startPlayback(view, this, getStreamToken(),false,false);
    }

    public void incrementClicks(View v) {
        clickCount.set(clickCount.get() + 1);
    }

    /**
     * Toggles recording. The recording flag is flipped before the recorder acts, so the button
     * updates at once. Stopping is immediate, while starting waits for storage permission.
     */
    public void onRecordClick(View v) {
        Context context = v.getContext();
        Recorder recorder = recorderRef.get();
        RxPermissions activity = activityRef.get();
        if (recorder == null || activity == null) {
            return;
        }

        boolean isRecording = recorder.isRecording();
        this.recording.set(!isRecording);
        if (isRecording) {
            recorder.stop();
        } else {
            PermissionUtils.requestStoragePermission(activity)
                    .subscribe(granted -> this.onRecordPermission(recorder, context, granted));
        }
    }

    /**
     * Rechecks isRecording because the permission result arrives later and a session may have
     * started meanwhile. On denial it rolls back the flag that onRecordClick set. On success the
     * file goes in the movie directory under a generated name with an .mp4 suffix, and
     * RecordCallback drives the flag from then on.
     */
    private void onRecordPermission(Recorder recorder, Context context, Boolean granted) {
        if (granted) {
            if (!recorder.isRecording()) {
                File recordFile = new File(MediaSaver.movieDirectory(appContext),
                        FileNames.generateName(false) + ".mp4");
                recorder.start(recordFile, new RecordCallback(this, context));
            }
        } else {
            this.recording.set(false);
            LogUtil.showToastRes(context, R.string.request_file_permission);
        }
    }

    /**
     * Captures one frame, requires storage permission, saves the bitmap through the shared
     * schedulers transformer, then toasts the outcome.
     */
    public void onSnapshotClick(View v) {
        Context context = v.getContext();
        IjkVideoView videoView = this.videoViewRef.get();
        RxPermissions activity = this.activityRef.get();
        if (videoView == null || activity == null) {
            return;
        }
        captureObservable(videoView)
                .compose(PermissionUtils.ensureStoragePermission(activity))
                .flatMap(this::saveSnapshotAsync)
                .subscribe(result -> showSnapshotSuccess(context, result),
                        error -> showSnapshotError(context, error));
    }

    private static io.reactivex.Observable<Bitmap> captureObservable(IjkVideoView videoView) {
        return io.reactivex.Observable.create(emitter -> {
            captureFrame(videoView, emitter);
        });
    }

    private static void captureFrame(IjkVideoView videoView, ObservableEmitter<Bitmap> emitter) {
        videoView.takeSnapshot(bitmap -> {
            emitBitmap(emitter, bitmap);
        });
    }

    /**
     * A null bitmap from the player becomes NullResultException, which showSnapshotError maps to
     * snapshot_failed. A non-null bitmap is emitted once and the stream completes, so flatMap
     * saves exactly one image.
     */
    private static void emitBitmap(ObservableEmitter<Bitmap> emitter, Bitmap bitmap) {
        if (bitmap == null) {
            emitter.onError(new NullResultException());
        } else {
            emitter.onNext(bitmap);
            emitter.onComplete();
        }
    }

    private static void showSnapshotSuccess(Context context, Object result) {
        LogUtil.showToastRes(context, R.string.snapshot_success);
    }

    /**
     * Every error is reported first. NullResultException means the frame grab failed,
     * NoPermissionException means storage access was refused, and any other error is treated as a
     * failure while saving.
     */
    private static void showSnapshotError(Context context, Throwable error) {
        RxErrorUtil.reportError(error);
        if (error instanceof NullResultException) {
            LogUtil.showToastRes(context, R.string.snapshot_failed);
        } else if (error instanceof NoPermissionException) {
            LogUtil.showToastRes(context, R.string.request_file_permission);
        } else {
            LogUtil.showToastRes(context, R.string.snapshot_save_failed);
        }
    }

    private ObservableSource<Object> saveSnapshotAsync(Bitmap bitmap) {
        return RxErrorUtil.fromRunnable(() -> saveSnapshot(bitmap))
                .compose(RxErrorUtil.observableSchedulersTransformer());
    }

    private void saveSnapshot(Bitmap bitmap) {
        MediaSaver.saveBitmap(appContext, bitmap);
    }

    /**
     * Requests the opposite of the current live state: with liveActive false it sends 0 to turn
     * live on, and with liveActive true it sends 1. The chain goes through disposePrevObservable
     * with this item's container. liveActive changes only in onLiveControlResult, while failures
     * are reported and shown.
     */
    public void onLiveClick(View v) {
        boolean active = !liveActive.get();
        tgService.controlLiveVideo(new LiveControlParams(deviceCode, channel, active ? 0 : 1))
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .compose(RxErrorUtil.disposePrevObservable(disposables))
                .subscribe(result -> this.onLiveControlResult(active, result),
                        ErrorMessages::reportAndShowError);
    }

    private void onLiveControlResult(boolean active, String result) {
        liveActive.set(active);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setRecorder(Recorder recorder) {
        recorderRef = new WeakReference<>(recorder);
    }

    public void setState(int state) {
        setStateWithMessage(state, "");
    }

    /**
     * Maps a state code to flags: 1 is loading, 2 is empty with hint, 3 is failed with hint, and 4
     * is success. Any other code clears every flag. For example, setState(3) shows the failed view
     * and the hint and sets the message to an empty string.
     */
    public void setStateWithMessage(int state, CharSequence message) {
        boolean loading = false;
        boolean empty = false;
        boolean failed = false;
        boolean success = false;
        boolean hint = false;
        switch (state) {
            case 1:
                loading = true;
                break;
            case 2:
                hint = true;
                empty = true;
                break;
            case 3:
                hint = true;
                failed = true;
                break;
            case 4:
                success = true;
                break;
        }
        this.applyFlags(loading, empty, failed, success, hint, message);
    }

    public void applyFlags(boolean loading, boolean empty,
                           boolean failed, boolean success, boolean hint, CharSequence message) {
        this.loadingVisible.set(loading);
        this.emptyVisible.set(empty);
        this.failedVisible.set(failed);
        this.successVisible.set(success);
        this.hintVisible.set(hint);
        this.message.set(message);
    }


    public void setVideoView(IjkVideoView view) {
        videoViewRef = new WeakReference<>(view);
    }

    /**
     * Needs activityRef, and without it nothing happens and talkState is unchanged. Otherwise it
     * marks setup (1), asks for RECORD_AUDIO, fetches the talk stream details and hands the
     * resulting encoder factory to startAudio. The subscription is kept so that stopTalk can
     * cancel a setup still in flight.
     */
    public void startTalk(Context context) {
        RxPermissions activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        talkState.set(1);
        this.permissionDisposable = RxErrorUtil.requestPermissions(activity, Manifest.permission.RECORD_AUDIO)
                .flatMap(this::requestTalkStream)
                .subscribe(
                        createTalkFactory -> this.startAudio(context, createTalkFactory),
                        error -> this.onTalkError(context, error)
                );
    }

    /**
     * Can be called in any talk state. It always resets talkState and cancels pending setup, but
     * it closes the session and sends the server stopTalk request only when a session exists. The
     * server's reply and any error from it are ignored.
     */
    public void stopTalk() {
        talkState.set(0);
        RxErrorUtil.disposeAll(permissionDisposable);
        if (audioSession != null) {
            audioSession.close();
            App.getComponent().getTgService().stopTalk(deviceCode, channel)
                    .compose(RxErrorUtil.observableSchedulersTransformer())
                    .subscribe(RxErrorUtil::noopConsumer, RxErrorUtil::noopConsumer);
            audioSession = null;
        }
    }

    /**
     * A denied microphone permission gets its own toast, and other errors go through the shared
     * error display. Either way talk returns to idle.
     */
    private void onTalkError(Context context, Throwable error) {
        if (error instanceof NoPermissionException) {
            LogUtil.showToastRes(context, R.string.request_record_audio_permission);
        } else {
            ErrorMessages.showError(error);
        }
        talkState.set(0);
    }

    /**
     * Closes any existing session before replacing it, so the field never drops a live session.
     * With the V2 API the audio is PCM at 8000 Hz on one channel, otherwise it is AAC.
     */
    private void startAudio(Context context, AudioEncoder.Factory createTalkFactory) {
        if (audioSession != null) {
            audioSession.close();
        }
        AudioConfig audioConfig = Api.isV2Enabled()
                ? new AudioConfig(AudioConfig.Codec.PCM, 8000, 1)
                : new AudioConfig(AudioConfig.Codec.AAC);
        audioSession = new TalkbackManager(createTalkFactory, audioConfig);
        audioSession.setListener(new TalkCallback(this, context));
        audioSession.startTalk();
    }

    /**
     * The granted flag is not read here. With V2 the stream comes from getTalkPlayV2 and is
     * wrapped by createLiveFactory, otherwise it comes from getTalkPlay and createTalkFactory.
     * Only a factory is built here, and encoders are created later when TalkbackManager calls it.
     */
    private ObservableSource<AudioEncoder.Factory> requestTalkStream(Boolean granted) {
        io.reactivex.Observable<AudioEncoder.Factory> observable;
        if (Api.isV2Enabled()) {
            observable = App.getComponent().getTgService()
                    .getTalkPlayV2(deviceCode, channel)
                    .map(this::createLiveFactory);
        } else {
            observable = App.getComponent().getTgService()
                    .getTalkPlay(deviceCode, channel)
                    .map(this::createTalkFactory);
        }
        return observable.compose(RxErrorUtil.observableSchedulersTransformer());
    }

    private AudioEncoder.Factory createTalkFactory(TalkData talkData) {
        return (config, listener) -> createPlayTalk(talkData, config, listener);
    }

    /**
     * Built from the URL, token and device code; the config chosen in startAudio is not passed on.
     */
    private AudioEncoder createPlayTalk(TalkData talk, AudioConfig config, EncoderListener listener) {
        return new RemoteAudioEncoder(talk.getUrl(), talk.getToken(), deviceCode, listener);
    }

    private AudioEncoder.Factory createLiveFactory(TalkDataV2 talk) {
        return (config, listener) -> createLiveTalk(talk, config, listener);
    }

    private AudioEncoder createLiveTalk(TalkDataV2 talk, AudioConfig config, EncoderListener listener) {
        return new WebSocketAudioConnection(config, talk.getUrl(), deviceCode, channel, listener);
    }

    /**
     * Runs for each value from the controlsVisible loading-flag stream set up in the grid
     * constructor, so the grid can sync its other items to this one. The value itself is unused.
     */
    private void onTalkPermission(VideoGridViewModel model, Boolean result) {
        model.syncOthersState(this);
    }

    /**
     * Builds the error text once and applies it to every item as state 4, with that text as the
     * message.
     */
    public static void showErrorOnAll(List<VideoItemViewModel> items, Throwable error) {
        Context context = App.getComponent().getContext();
        String text = ErrorMessages.getErrorMessage(context, error);
        for (VideoItemViewModel item : items) {
            item.setStateWithMessage(4, text);
        }
    }

    /**
     * The assertion requires a positive count, so a first item always exists to be highlighted.
     * Each item comes from the provider, gets the shared click listener and starts in state 1 with
     * the loading message. For a count of 1, the list is that single highlighted item.
     */
    public static List<VideoItemViewModel> createItems(
            int count, LazyProvider<VideoItemViewModel> itemProvider, View.OnClickListener listener) {
        Assertions.checkTrue(count > 0);
        List<VideoItemViewModel> items = new ArrayList<>(count);
        //默认选中通道1
        for (int i = 0; i < count; i++) {
            VideoItemViewModel item = itemProvider.get();
            item.setClickListener(listener);
            item.setStateWithMessage(1, App.getComponent().getContext().getString(R.string.video_url_loading));
            items.add(item);
        }
        items.get(0).highlighted.set(true);
        return items;
    }

    public int getChannel() {
        return channel;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public Recorder getRecorder() {
        return recorderRef.get();
    }

    @Deprecated
    public String getStreamToken() {
        return streamToken;
    }

    /**
     * Integer.MIN_VALUE marks a playback item built without record data, which is shown as empty
     * text.
     */
    public CharSequence getChannelText() {
        return channel == Integer.MIN_VALUE ? "" : String.valueOf(channel);
    }

    public boolean isTalkActive() {
        return talkState.get() != 0;
    }


    // Item used by the record playback screen
    public VideoItemViewModel(RecordPlayData recPlay, VideoPlaybackViewModel parentModel) {
        // A null recPlay gives a placeholder item with channel Integer.MIN_VALUE and a null stream
        // token.
        this(parentModel.getDevice().getDeviceId(),
                recPlay != null ? recPlay.getChannelId() : Integer.MIN_VALUE,
                recPlay != null ? recPlay.getRtmpUrl() : null);
        this.activityRef = parentModel.getActivityRef();
        this.overlayVisible = new ObservableBoolean(true);
        this.liveState = null;


        // A single tap toggles the playback screen's controls, and double taps are not consumed.
        this.doubleTapListener = new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                parentModel.toggleControls(VideoItemViewModel.this);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        };

    }

    //VideoItemViewModels From VideoGridViewModel
    public VideoItemViewModel(int channel, VideoGridViewModel model, String streamToken) {
        this(model.device.get().getDeviceId(), channel, streamToken);
        this.activityRef = model.getCallbackRef();
        // Listing selectedIndex, enabled and spec as dependencies makes bindings re-read get when
        // any of them changes. The overlay shows when a tile is selected and this item is enabled,
        // or whenever the spec's area is 1.
        this.overlayVisible = new ObservableBoolean(model.selectedIndex, this.enabled, model.spec) {
            @Override
            public boolean get() {
                return ((model.selectedIndex.get() >= 0) && VideoItemViewModel.this.enabled.get())  || model.spec.get().area() == 1;
            }
        };
        RxErrorUtil.observeLoadingFlag(this.controlsVisible)
                .subscribe(result -> this.onTalkPermission(model, result));

        ObservableField<RowColumn> mapped = ObservableMapper.INSTANCE.bindField(
                model.pagingController, ObservableField::get, 0,
                VideoGridViewModel.PagingController::currentSpec, 49);
        // Compares the current spec's rows with its columns: fewer rows gives 5, more rows gives
        // 4, and equal gives 0. For example, a 2-by-3 spec yields 5 and a 2-by-2 spec yields 0.
        this.liveState = new ObservableInt(mapped) {
            @Override
            public int get() {
                RowColumn spec = mapped.get();
                if (spec.getRow() < spec.getColumn()) {
                    return 5;
                } else if (spec.getRow() > spec.getColumn()) {
                    return 4;
                } else {
                    return 0;
                }
            }
        };

        // A single tap selects the item in the grid, while a double tap goes to the grid's
        // long-click handling.
        this.doubleTapListener = new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                model.onItemClick(VideoItemViewModel.this);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                model.onItemLongClick(VideoItemViewModel.this);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        };
    }
}
