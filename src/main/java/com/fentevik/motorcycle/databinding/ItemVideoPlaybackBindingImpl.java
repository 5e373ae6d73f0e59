/*
 * Binds one video list item: a frame layout, an IjkVideoView, a rotating loading image and a
 * message TextView, all driven by a VideoItemViewModel. The model's observable fields
 * loadingVisible, message, highlighted and successVisible are registered in slots 0 to 3, and
 * their change handlers set dirty bits. executeBindings decides from those bits which values to
 * read, derives the message visibility from success, loading and message text, and updates only
 * the views whose inputs changed. The video view gets its stream token, double-tap listener and
 * gesture flag through VideoViewBindingAdapters.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.common.widget.AnimatedRotateImageView;

import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class ItemVideoPlaybackBindingImpl extends ItemVideoPlaybackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Stored dirty bits: 1 loadingVisible, 2 message, 4 highlighted, 8 successVisible, 16 new view
     * model and 32 full rebind. Bits 64 to 512 are never stored here. executeBindings adds them
     * only to its local copy to record which branch it took.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final TextView messageView;

    @NonNull
    private final AnimatedRotateImageView loadingView;

    public ItemVideoPlaybackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: 0 is the frame layout, 1 the video view, 2 the loading
        // image and 3 the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through slot 2, which executeBindings registers with viewModel.highlighted. Bit 4
     * appears only in mask 52, so it drives only the video view's gesture flag.
     */
    private boolean onVisibleChanged(ObservableBoolean localFieldObject, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Reached through slot 3, the successVisible field. Bit 8 appears in masks 56 and 59, so it
     * refreshes the click setup and the message visibility.
     */
    private boolean onPlayingChanged(ObservableBoolean localFieldObject, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Reached through slot 0, the loadingVisible field. Bit 1 appears in masks 49 and 59, so it
     * refreshes the loading image and the message visibility.
     */
    private boolean onLoadingChanged(ObservableBoolean localFieldObject, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Reached through slot 1, the message field. Bit 2 refreshes the message text (mask 50) and
     * its visibility (mask 59).
     */
    private boolean onTitleChanged(ObservableField<CharSequence> localFieldObject, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask from 48 to 63, so this one bit makes the next pass rebuild
            // everything.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<CharSequence>) object, fieldId);
            case 2:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onPlayingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((VideoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VideoItemViewModel viewModel = this.viewModel;
        boolean viewModelHighlightedK = false;
        ObservableField<CharSequence> viewModelMessage = null;
        CharSequence viewModelMessageGet = null;
        ObservableBoolean viewModelHighlighted = null;
        View.OnClickListener viewModelGetClickListenerVideoView = null;
        GestureDetector.OnDoubleTapListener viewModelDoubleTapListener = null;
        String viewModelGetStreamToken = null;
        boolean viewModelLoadingVisibleK = false;
        ObservableBoolean viewModelLoadingVisible = null;
        ObservableBoolean viewModelSuccessVisible = null;
        boolean viewModelSuccessVisibleK = false;
        // Mask 63 is the union of all stored bits. Each read below runs only when its own narrower
        // mask overlaps.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                // loadingVisible is read here only for its own change, a new model or a full
                // rebind (mask 49). Otherwise it is fetched later, and only if successVisible
                // turns out false.
                viewModelLoadingVisible = viewModel != null
                        ? viewModel.loadingVisible : null;
                updateRegistration(0, viewModelLoadingVisible);

                viewModelLoadingVisibleK = viewModelLoadingVisible != null
                        ? viewModelLoadingVisible.get() : false;
            }
            // The double-tap listener and stream token are plain members, not observables, so only
            // a new model or a full rebind (mask 48) refreshes them.
            if ((dirtyFlags & 48) != 0) {
                if (viewModel != null) {
                    // read viewModel.doubleTapListener
                    viewModelDoubleTapListener = viewModel.doubleTapListener;
                    // read viewModel.getStreamToken()
                    viewModelGetStreamToken = viewModel.getStreamToken();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                }
                updateRegistration(1, viewModelMessage);

                viewModelMessageGet = viewModelMessage != null
                        ? viewModelMessage.get() : null;
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    viewModelHighlighted = viewModel.highlighted;
                }
                updateRegistration(2, viewModelHighlighted);

                viewModelHighlightedK = viewModelHighlighted != null
                        ? viewModelHighlighted.get() : false;
            }
            // Mask 59 covers everything the message visibility depends on: loading, message,
            // success, model and full rebind.
            if ((dirtyFlags & 59) != 0) {
                if (viewModel != null) {
                    viewModelSuccessVisible = viewModel.successVisible;
                }
                updateRegistration(3, viewModelSuccessVisible);

                if (viewModelSuccessVisible != null) {
                    viewModelSuccessVisibleK = viewModelSuccessVisible.get();
                }
                // Records 512 when successVisible is true and 256 when it is false. 256 means the
                // OR below needs loadingVisible, which may not have been read yet.
                if ((dirtyFlags & 59) != 0) {
                    if (viewModelSuccessVisibleK) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            }

            // The listener is built for the video view. It is also refreshed when successVisible
            // changes, because setOnClick takes that flag as well.
            if ((dirtyFlags & 56) != 0) {
                // read viewModel.getClickListener()
                viewModelGetClickListenerVideoView = viewModel != null
                        ? viewModel.getClickListener(videoView) : null;
            }
        }
        // Example: only the message changed (bit 2), so the mask-49 read was skipped.
        // successVisible is false, so bit 256 is set and loadingVisible is read here, keeping the
        // OR correct.
        if ((dirtyFlags & 256) != 0) {
            viewModelLoadingVisible = viewModel != null
                    ? viewModel.loadingVisible : null;
            updateRegistration(0, viewModelLoadingVisible);

            viewModelLoadingVisibleK = viewModelLoadingVisible != null
                    ? viewModelLoadingVisible.get() : false;
        }
        boolean viewModelSuccessVisibleOrLoadingVisible = false;
        if ((dirtyFlags & 59) != 0) {
            // successVisible short-circuits the OR. Bit 128 records that the message text must be
            // checked; bit 64 records that the check can be skipped.
            viewModelSuccessVisibleOrLoadingVisible = viewModelSuccessVisibleK ? true : viewModelLoadingVisibleK;
            if ((dirtyFlags & 59) != 0) {
                if (viewModelSuccessVisibleOrLoadingVisible) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        }

        boolean viewModelMessageGetBoolean = false;
        // Example: successVisible false, loadingVisible true and a non-empty message set 128,
        // cause a fresh read of message, and give true. An empty or null message gives false.
        if ((dirtyFlags & 128) != 0) {
            viewModelMessage = viewModel != null
                    ? viewModel.message : null;
            updateRegistration(1, viewModelMessage);

            viewModelMessageGet = viewModelMessage != null
                    ? viewModelMessage.get() : null;
            viewModelMessageGetBoolean = !TextUtils.isEmpty(
                    viewModelMessageGet);
        }
        // The message view shows only when success or loading is visible and the message is
        // non-empty. In every other case the flag is forced to false.
        if ((dirtyFlags & 59) == 0 || !viewModelSuccessVisibleOrLoadingVisible) {
            viewModelMessageGetBoolean = false;
        }
        if ((dirtyFlags & 49) != 0) {
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.loadingView,
                    viewModelLoadingVisibleK);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.messageView,
                    viewModelMessageGet);
        }
        if ((dirtyFlags & 59) != 0) {
            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.messageView,
                    viewModelMessageGetBoolean);
        }
        if ((dirtyFlags & 56) != 0) {
            // androidx's setOnClick installs the listener and makes the message view clickable
            // only while successVisible is true.
            ViewBindingAdapter.setOnClick(this.messageView,
                    viewModelGetClickListenerVideoView, viewModelSuccessVisibleK);
        }
        if ((dirtyFlags & 48) != 0) {
            // The double-tap listener and stream token reach the video view only under mask 48,
            // that is, on a new model or a full rebind.
            VideoViewBindingAdapters.setDoubleTapListener(this.videoView,
                    viewModelDoubleTapListener);
            VideoViewBindingAdapters.setVideoPath(this.videoView,
                    viewModelGetStreamToken);
        }
        if ((dirtyFlags & 52) != 0) {
            // Gestures on the video view follow viewModel.highlighted.
            VideoViewBindingAdapters.setGestureEnabled(this.videoView,
                    viewModelHighlightedK);
        }
    }

    private ItemVideoPlaybackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 4 reserves observable slots 0 to 3.
        super(bindingComponent, root, 4
                , (VisibilityAwareFrameLayout) bindings[0]
                , (IjkVideoView) bindings[1]
                );

        this.frameLayout.setTag(null);

        this.loadingView = (AnimatedRotateImageView) bindings[2];
        this.loadingView.setTag(null);

        this.messageView = (TextView) bindings[3];
        this.messageView.setTag(null);

        this.videoView.setTag(null);

        setRootTag(root);
        // Replaces the all-set initial flags with 32, so the first pass binds every view.
        invalidateAll();
    }

}
