/*
 * Lays out a grid of live video tiles, each an inflated holder whose IjkVideoView is bound to a
 * VideoItemViewModel, and pads empty cells with placeholder views. setItems diffs the incoming
 * models against the current holders and creates or releases tiles, so items and the first child
 * views keep the same order. Playback runs through startPlayback, which either fetches a stream
 * URL for the model's channel or plays a known token. Tags on each view hold the pending URL
 * request, a 30-second start timeout and an optional auto-close timer. releasePlayer undoes all of
 * this, and the owner's start and stop events restart or release every tile.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DiffUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.CarVideoUri;
import com.fentevik.motorcycle.data.api.model.RowsWrapper;
import com.fentevik.motorcycle.data.api.tg.VideoParams;
import com.fentevik.motorcycle.databinding.BindingHolder;
import com.fentevik.motorcycle.databinding.VideoViewBindingAdapters;
import com.fentevik.motorcycle.widget.MatrixLayout;

import app.util2.MappedList;
import app.util2.TimeTrace;

import app.recycler.DiffUpdateCallback;

import io.reactivex.disposables.Disposable;

import prefs.PrefsStore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.record.Recorder;
import recording.BlockingBuilders;

import app.ui.StyleableAttrIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.example.widget.media.GestureHelper;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.util.ErrorMessages;
import app.util.LogUtil;
import app.util.RxErrorUtil;

import androidx.databinding.adapters.ListenerUtil;

public class MultiVideoView extends MatrixLayout implements LifecycleObserver {
    private BindingHolder.Inflater<VideoItemHolder> itemFactory;
    private List<VideoItemViewModel> itemModels;
    private List<IjkVideoView> videoViews;
    /**
     * Holders in child-view order; index i here is also child index i, which removeViewAt and
     * getActivatedVideoView rely on.
     */
    private List<VideoItemHolder> items = new ArrayList<>();
    private int placeholderLayoutId;
    /**
     * Shared by every instance and keyed by object identity, so two equal models still get
     * separate volume subscriptions; entries are added when a player prepares and removed on
     * release.
     */
    private static final Map<VideoItemViewModel, Disposable> volumeDisposables = new IdentityHashMap<>();

    public MultiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both lists are built over items with a per-holder mapping, so the diff in setItems and
        // getActivatedIndex read models in the same order as the holders.
        itemModels = new MappedList<>(items, VideoItemHolder::getItemViewModel);
        videoViews = new MappedList<>(items, VideoItemHolder::getVideoView);
        readAttributes(context, attrs);
    }

    private static void applyKeepScreenOn(IjkVideoView v, Boolean screenOn) {
        v.setKeepScreenOn(screenOn);
    }

    /**
     * Marks the tile with state 4 and the load-failed text, and stops both timers so neither fires
     * for a failed player; returning true reports the error as handled to the player.
     */
    private static boolean onPlayerError(VideoItemViewModel viewModel, Context context, IjkVideoView v, IMediaPlayer mp, int what, int extra) {
        viewModel.setStateWithMessage(4, context.getString(R.string.video_load_failed));
        cancelStartTimeout(v);
        cancelAutoClose(v);
        return true;
    }

    /**
     * Mutes both channels while the controls are visible and plays at full volume otherwise; the
     * emitted value is ignored and the flag is read again.
     */
    private static void updateVolume(VideoItemViewModel viewModel, IMediaPlayer mp, Integer ignored) {
        mp.setVolume(viewModel.controlsVisible.get() ? 0 : 1, viewModel.controlsVisible.get() ? 0 : 1);
    }

    private static void onPlayerPrepared(VideoItemViewModel viewModel, IMediaPlayer mp) {
        Log.d("MultiVideoView", "onPrepared");
        // Each prepare subscribes anew; put returns any subscription stored earlier for the same
        // model, which is then disposed so only the newest one drives the volume.
        Disposable volumeDisposable = RxErrorUtil.observeObservableWith(viewModel.controlsVisible, true).forEach(i -> updateVolume(viewModel, mp, i));
        RxErrorUtil.disposeAll(volumeDisposables.put(viewModel, volumeDisposable));
    }

    /**
     * Buffering toggles the loading indicator, and the first rendered frame sets state 2, ends the
     * start timeout and arms the auto-close timer; returning false leaves other info handling to
     * the player.
     */
    private static boolean onPlayerInfo(VideoItemViewModel viewModel, IjkVideoView v, Context context, IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                viewModel.loadingVisible.set(true);
                viewModel.message.set(context.getString(R.string.video_buffering));
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                viewModel.loadingVisible.set(false);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                viewModel.setState(2);
                cancelStartTimeout(v);
                scheduleAutoClose(v, viewModel);
                break;
        }
        return false;
    }

    private static void onPlayerCompletion(VideoItemViewModel viewModel, IjkVideoView v, IMediaPlayer mp) {
        Log.d("MultiVideoView", "onCompletion");
        viewModel.setState(5);
        cancelAutoClose(v);
    }

    private static void onAutoCloseTimeout(VideoItemViewModel viewModel, IjkVideoView v) {
        // The timer has no effect when emptyVisible has been cleared by the time it fires.
        if (viewModel.emptyVisible.get()) {
            releasePlayer(v, viewModel, true);
        }
    }

    private static void onStartTimeout(VideoItemViewModel viewModel, IjkVideoView v) {
        LogUtil.logInfo("MultiVideoView", "超时, 点击重试");
        // Shows the retry message, and the tag set next lets the following startPlayback pass its
        // gate even when emptyVisible would block it.
        viewModel.applyFlags(false, true, false, true, false, v.getContext().getString(R.string.click_to_retry));
        v.setTag(R.id.binding_video_start_timeout, true);
    }

    private static void onUrlError(IjkVideoView v, VideoItemViewModel itemViewModel, Throwable e) {
        RxErrorUtil.reportError(e);
        itemViewModel.setStateWithMessage(4, ErrorMessages.getErrorMessage(v.getContext(), e));
    }

    /**
     * Accepts the reply only when it holds exactly one row for the requested channel: request 3
     * with one row on channel 3 yields that row's RTMP URL, while an empty list, two rows or a row
     * on channel 5 become an error naming both.
     */
    private static ObservableSource<String> extractVideoUrl(int request, List<CarVideoUri> rows) {
        if (rows.size() == 1 && rows.get(0).getChannelId() == request) {
            return Observable.just(rows.get(0).getRtmpUrl());
        }
        return Observable.error(new Exception("request: " + request + ", but return: " + rows));
    }

    private static void cancelUrlRequest(IjkVideoView v) {
        // Storing null under the request tag drops the finished request, so the next startPlayback
        // can issue a new one; nothing is disposed here.
        ListenerUtil.trackListener(v, null, R.id.binding_video_obtain_url_disposable);
    }

    /**
     * Passes silently false so the path gets set, and forcePlay false so the gate in startPlayback
     * applies again.
     */
    private static void playUrl(IjkVideoView v, VideoItemViewModel itemViewModel, String url) {
        startPlayback(v, itemViewModel, url, false, false);
    }

    private static void scheduleAutoClose(IjkVideoView v, VideoItemViewModel viewModel) {
        // A value of 0 or below turns auto-close off; 5 minutes becomes 5 * 60 * 1000 = 300000 ms.
        int minutes = App.getComponent().getGlobalPrefManager().getVideoAutoCloseDelayMinute();
        if (minutes > 0) {
            replaceDelayedRunnable(v, R.id.binding_video_auto_close_runnable, minutes * 60 * 1000L, () -> onAutoCloseTimeout(viewModel, v));
        }
    }

    /**
     * Keeps at most one pending runnable per tag: the new action replaces the stored one, the old
     * one is taken off the view's queue, and a null action only cancels; the previous runnable is
     * returned.
     */
    private static Runnable replaceDelayedRunnable(View v, int viewId, long delayMillis, Runnable action) {
        Runnable lastRunnable = ListenerUtil.trackListener(v, action, viewId);
        if (lastRunnable != null) {
            v.removeCallbacks(lastRunnable);
        }
        if (action != null) {
            v.postDelayed(action, delayMillis);
        }
        return lastRunnable;
    }

    private static void scheduleStartTimeout(IjkVideoView v, VideoItemViewModel viewModel) {
        // A start that renders no frame within 30000 ms switches the tile to the retry message.
        replaceDelayedRunnable(v, R.id.binding_video_start_timeout_runnable, 30 * 1000L, () -> onStartTimeout(viewModel, v));
    }

    /**
     * Stops an active recording before the player is torn down; error picks state 3 over 5, then
     * both timers, the pending URL request and the volume subscription are cancelled or disposed.
     */
    private static void releasePlayer(IjkVideoView v, VideoItemViewModel viewModel, boolean error) {
        Recorder recorder = viewModel.getRecorder();
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
        TimeTrace.begin("release video");
        v.stopPlayback();
        v.release(true);
        TimeTrace.end("release video");
        viewModel.setState(error ? 3 : 5);
        cancelStartTimeout(v);
        cancelAutoClose(v);
        Disposable disposable = ListenerUtil.trackListener(v, null, R.id.binding_video_obtain_url_disposable);
        RxErrorUtil.disposeAll(disposable);
        RxErrorUtil.disposeAll(volumeDisposables.remove(viewModel));
    }

    private static void cancelAutoClose(IjkVideoView v) {
        replaceDelayedRunnable(v, R.id.binding_video_auto_close_runnable, 0, null);
    }

    private static void cancelStartTimeout(IjkVideoView v) {
        replaceDelayedRunnable(v, R.id.binding_video_start_timeout_runnable, 0, null);
    }

    public static void startPlayback(IjkVideoView v, VideoItemViewModel viewModel, String streamToken, boolean silently, boolean forcePlay) {
        // Playback goes ahead only if emptyVisible is false, the previous start timed out, or
        // forcePlay is set; the timeout flag is reset at once so it opens the gate just once.
        boolean isTimeout = Boolean.TRUE.equals(v.getTag(R.id.binding_video_start_timeout));
        if (!viewModel.emptyVisible.get() || isTimeout || forcePlay) {
            v.setTag(R.id.binding_video_start_timeout, false);
            if (TextUtils.isEmpty(streamToken)) {
                int channel = viewModel.getChannel();
                // When the channel is Integer.MIN_VALUE nothing is requested and the tile is left
                // as it is.
                if (channel != Integer.MIN_VALUE) {
                    Disposable disposable = (Disposable) ListenerUtil.getListener(v, R.id.binding_video_obtain_url_disposable);
                    // A request already in flight is stored under this tag, so repeated calls do
                    // not start a second one.
                    if (disposable == null) {
                        viewModel.setStateWithMessage(1, v.getContext().getString(R.string.video_url_loading));
                        // The reply is reduced to its rows, checked by extractVideoUrl, and the
                        // URL is fed back through playUrl; the tag is cleared when the request
                        // ends either way.
                        disposable = App.getComponent().getTgService().playLiveVideo(VideoParams.forChannel(viewModel.getDeviceCode(), channel))
                            .compose(RxErrorUtil.observableSchedulersTransformer())
                            .map(RowsWrapper::getRows)
                            .flatMap((rows) -> extractVideoUrl(channel, rows))
                            .doFinally(() -> cancelUrlRequest(v))
                            .subscribe(token -> playUrl(v, viewModel, token),
                                e -> onUrlError(v, viewModel, e));
                        ListenerUtil.trackListener(v, disposable, R.id.binding_video_obtain_url_disposable);
                    }
                }
            } else {
                // bindPlayer calls with silently true, so binding a tile updates its flags and
                // arms the timeout without setting a video path.
                if (!silently) {
                    VideoViewBindingAdapters.setVideoPath(v, streamToken);
                }
                viewModel.applyFlags(true, true, false, false, false, v.getContext().getString(R.string.loading));
                scheduleStartTimeout(v, viewModel);
            }
        }
    }

    private int getActivatedIndex() {
        // Returns the first highlighted tile, or -1 when none is highlighted or the list is empty.
        for (int i = 0; i < itemModels.size(); i++) {
            if (itemModels.get(i).highlighted.get()) {
                return i;
            }
        }
        return -1;
    }

    private VideoItemHolder createHolder(VideoItemViewModel itemViewModel) {
        // Inflated without attaching because setItems adds the root itself at the diff position.
        VideoItemHolder holder = itemFactory.inflate(LayoutInflater.from(getContext()), this, false);
        holder.bindViewModel(itemViewModel);
        bindPlayer(holder.getVideoView(), itemViewModel);

        View root = holder.getRootView();
        // Only a TableLayout root is used as the player's HUD; other roots leave the HUD unset.
        if (root instanceof TableLayout) {
            holder.getVideoView().setHudView((TableLayout) root);
        }
        // Runs pending bindings now so the tile shows its model's state before it is added.
        holder.getBinding().executePendingBindings();
        return holder;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.MULTI_VIDEO_VIEW);
        // Attribute 0 picks the placeholder layout and attribute 1 the tile layout, each with a
        // default when absent; the array is recycled before the preferences are touched.
        placeholderLayoutId = a.getResourceId(0, R.layout.multi_video_view_placeholder);
        itemFactory = VideoItemHolder.createFactory(a.getResourceId(1, R.layout.item_video));
        a.recycle();
        PrefsStore store = new PrefsStore(context);
        // Every construction forces the stored minimum-frames preference to 2, writing only when
        // it differs.
        if (store.getMinFrames() != 2) {
            store.setMinFrames(2);
        }
    }

    public static void bindPlayer(IjkVideoView v, VideoItemViewModel viewModel) {
        Context context = v.getContext();
        // Starts silently so that a token already present arms the timeout without setting a path,
        // while an empty token still triggers a URL request.
        startPlayback(v, viewModel, viewModel.getStreamToken(), true, false);
        BlockingBuilders blockingBuilders = new BlockingBuilders(v);
        // The tile's view model holds the recorder weakly; the view keeps it while the view lives.
        v.setTag(R.id.binding_video_recorder, blockingBuilders);
        // Each change of the click count toggles the tile through onPlayClick.
        RxErrorUtil.observeIntField(viewModel.clickCount).forEach(i -> onPlayClick(viewModel, v, i));
        // The screen is kept on while emptyVisible is true; distinctUntilChanged skips repeated
        // values.
        RxErrorUtil.observeFlagWith(viewModel.emptyVisible, true).distinctUntilChanged().forEach(screenOn -> applyKeepScreenOn(v, screenOn));
        v.setOnErrorListener((mp, what, extra) -> onPlayerError(viewModel, context, v, mp, what, extra));
        v.setOnPreparedListener(mp -> onPlayerPrepared(viewModel, mp));
        v.setOnInfoListener((mp, what, extra) -> onPlayerInfo(viewModel, v, context, mp, what, extra));
        v.setOnCompletionListener(mp -> onPlayerCompletion(viewModel, v, mp));
        // Seeds the model with the current zoom before listening for changes.
        viewModel.scale.set(v.getGestureHelper().getScale());
        v.getGestureHelper().setOnScaleListener(new GestureHelper.OnScaleListener() {
            @Override
            public void onScaleChanged(float factor) {
                // A haptic tick marks the return to unscaled size.
                if (factor == 1) {
                    v.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                }
                viewModel.scale.set(factor);
            }

            @Override
            public void onGestureEnd() {
                // busy stays true for the whole of a pinch gesture.
                viewModel.busy.set(false);
            }

            @Override
            public void onGestureStart() {
                viewModel.busy.set(true);
            }
        });
        // The model gets its view and recorder last, after every listener is in place.
        viewModel.setVideoView(v);
        viewModel.setRecorder(blockingBuilders);
    }

    private static void onPlayClick(VideoItemViewModel itemViewModel, IjkVideoView v, Integer integer) {
        Log.d("MultiVideoView", "playClickEvent: " + itemViewModel.emptyVisible.get());
        // A tile with emptyVisible set is released with state 3; any other is started with
        // forcePlay, so the gate in startPlayback is bypassed.
        if (itemViewModel.emptyVisible.get()) {
            releasePlayer(v, itemViewModel, true);
        } else {
            startPlayback(v, itemViewModel, itemViewModel.getStreamToken(), false, true);
        }
    }

    public IjkVideoView getActivatedVideoView() {
        int index = getActivatedIndex();
        // null when no tile is highlighted.
        return index >= 0 ? items.get(index).getVideoView() : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor preview, so the native library is never loaded there.
        if (isInEditMode()) {
            return;
        }
        // 加载库
        IjkMediaPlayer.loadLibrariesOnce(null);
        // 设置日志级别
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);

        // 开启内部计时
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        // 关闭内部计时
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // Pads with placeholders until the child count reaches rows times columns; a 2 by 2 grid
        // with 3 children gets one. They are appended after the tiles, so tile indices still match
        // items.
        for (int i = getRowCount() * getColumnCount(); count < i; count++) {
            LayoutInflater.from(getContext()).inflate(placeholderLayoutId, this, true);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        for (VideoItemHolder item : items) {
            // Restarts each tile without forced play, so the gate in startPlayback decides which
            // ones resume.
            startPlayback(item.getVideoView(), item.getItemViewModel(), item.getItemViewModel().getStreamToken(), false, false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        for (VideoItemHolder item : items) {
            // Releases each tile with state 5, stopping recordings and cancelling timers and
            // requests.
            releasePlayer(item.getVideoView(), item.getItemViewModel(), false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setItems(List<VideoItemViewModel> models) {
        // null is treated as an empty list, which removes every tile.
        final List<VideoItemViewModel> newItems = models != null ? models : Collections.emptyList();
        // Moves are not detected, so the diff reports only inserts, removes and changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VideoItemDiffCallback<>(itemModels, newItems), false);
        new DiffUpdateCallback() {
            @Override
            public void onChanged(int position, int count, Object payload, int oldPosition) {
                throw new UnsupportedOperationException(String.format(Locale.US, "不判断内容改变, %d, %d, %s", position, count, payload));
            }

            @Override
            public void onInserted(int position, int count, int oldPosition) {
                Log.d("MultiVideoView", "onInserted() called with: position = [" + position + "], count = [" + count + "], newPosition = [" + oldPosition + "]");
                for (int i = 0; i < count; i++) {
                    // The third argument indexes the new list, and the holder and its view go in
                    // at the same position so items and children stay aligned.
                    VideoItemViewModel itemViewModel = newItems.get(i + oldPosition);
                    VideoItemHolder itemHolder = createHolder(itemViewModel);
                    items.add(position + i, itemHolder);
                    addView(itemHolder.getRoot(), position + i);
                }
            }

            @Override
            public void onRemoved(int position, int count, int oldPosition) {
                Log.d("MultiVideoView", "onRemoved() called with: position = [" + position + "], count = [" + count + "], newPosition = [" + oldPosition + "]");
                // Removes from the highest index down so lower positions stay valid; position 1
                // with count 2 removes index 2 then 1, each player released first.
                for (int i = position + count - 1; i >= position; i--) {
                    VideoItemHolder itemHolder = items.remove(i);
                    releasePlayer(itemHolder.getVideoView(), itemHolder.getItemViewModel(), false);
                    removeViewAt(i);
                }
            }
        }.dispatch(diffResult);
    }

    public void setPlaceholderLayoutId(int placeholderLayoutId) {
        // Only triggers a layout when the id changes; placeholders already added keep their old
        // layout, and onMeasure adds new ones only for cells still missing.
        if (this.placeholderLayoutId != placeholderLayoutId) {
            this.placeholderLayoutId = placeholderLayoutId;
            requestLayout();
        }
    }


}
