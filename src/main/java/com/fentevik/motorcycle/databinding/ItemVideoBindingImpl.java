/*
 * Binds a VideoItemViewModel to a list item that shows an IjkVideoView inside a
 * VisibilityAwareFrameLayout, plus a channel label, an info table, a rotating loading image and a
 * message text. Eight observables on the view model are registered in slots 0 to 7. Each change, a
 * new view model (0x100) or a full rebind (0x200) sets bits in mDirtyFlags, and executeBindings
 * reads only the observables whose bits are set before applying the results. Within one pass it
 * also sets temporary bits 0x400 to 0x2000 to decide whether the message view appears, which
 * depends on successVisible, loadingVisible and message together.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.selrora.common.widget.AnimatedRotateImageView;

import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.widget.VisibilityAwareFrameLayout;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

public class ItemVideoBindingImpl extends VideoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x80 mark the observables in slots 0 to 7, 0x100 a new view model and 0x200 a
     * full rebind; the constructor's invalidateAll replaces -1 with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    private final TextView titleView;
    /**
     * These two views are held here, while the other four mapped views are passed to the
     * superclass constructor.
     */
    private final AnimatedRotateImageView rotateView;

    public ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: the container root in slot 0, then the video view, info table,
        // channel text, rotate image and title in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 reserves one registration slot per observable read in
        // executeBindings.
        super(bindingComponent, root, 8
            , (VisibilityAwareFrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (TableLayout) bindings[2]
            , (IjkVideoView) bindings[1]
            );
        this.videoContainer.setTag(null);
        this.channelText.setTag(null);
        this.infoTable.setTag(null);
        this.rotateView = (AnimatedRotateImageView) bindings[4];
        this.rotateView.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // invalidateAll at the end makes the first executeBindings apply every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block in executeBindings tests a mask containing 0x200, so this bit alone
                // reruns all of them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.item; other ids return false.
        if (BR.item == variableId) {
            setViewModel((VideoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(VideoItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is also in every mask, so a new view model rereads all eight observables and
            // the plain getters.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot is the observable registered under that index in executeBindings: 0 liveState,
        // 1 enabled, 2 highlighted, 3 successVisible, 4 loadingVisible, 5 audioEnabled, 6
        // overlayVisible, 7 message. The matching handler sets that slot's bit, 1 shifted left by
        // the slot number, so slot 5 gives 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeModelProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelPlaying((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelFavorite((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelSelected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelTitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProgress(ObservableInt ModelProgress, int fieldId) {
        // Only BR._all notifications count, which is what ObservableInt and ObservableBoolean send
        // from set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlaying(ObservableBoolean ModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFavorite(ObservableBoolean ModelFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelected(ObservableBoolean ModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<CharSequence> ModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during the pass marks a
        // fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<CharSequence> modelTitle = null;
        android.view.GestureDetector.OnDoubleTapListener modelDoubleTapListener = null;
        int modelProgress = 0;
        java.lang.String modelStreamToken = null;
        androidx.databinding.ObservableInt modelLiveState = null;
        boolean modelSuccessVisible = false;
        com.fentevik.motorcycle.ui.video.VideoItemViewModel modelViewModel = mViewModel;
        boolean modelLoadingVisible = false;
        androidx.databinding.ObservableBoolean modelEnabled = null;
        boolean modelEnabledGet = false;
        boolean modelSuccessOrLoading = false;
        boolean modelOverlayVisible = false;
        androidx.databinding.ObservableBoolean modelHighlighted = null;
        android.view.View.OnClickListener modelClickListener = null;
        boolean modelHighlightedGet = false;
        boolean modelMessageEmpty = false;
        androidx.databinding.ObservableBoolean modelSuccessVisible1 = null;
        androidx.databinding.ObservableBoolean modelLoading = null;
        boolean modelTitleEmpty = false;
        java.lang.CharSequence modelTitleGet = null;
        java.lang.CharSequence modelChannelText = null;
        boolean modelAudioEnabled = false;

        // The outer mask 0x3ff covers all ten persistent bits, so any dirty flag enters the read
        // phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.liveState
                        modelLiveState = modelViewModel.liveState;
                    }
                    // Registering even a null liveState clears slot 0, so an item rebound to a
                    // view model without it stops listening to the old observable.
                    updateRegistration(0, modelLiveState);


                    if (modelLiveState != null) {
                        // read ViewModel.liveState.get()
                        modelProgress = modelLiveState.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.enabled
                        modelEnabled = modelViewModel.enabled;
                    }
                    updateRegistration(1, modelEnabled);


                    if (modelEnabled != null) {
                        // read ViewModel.enabled.get()
                        modelEnabledGet = modelEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.highlighted
                        modelHighlighted = modelViewModel.highlighted;
                    }
                    updateRegistration(2, modelHighlighted);


                    if (modelHighlighted != null) {
                        // read ViewModel.highlighted.get()
                        modelHighlightedGet = modelHighlighted.get();
                    }
            }
            // successVisible decides the branch: true sets 0x2000 and false sets 0x1000, so
            // loadingVisible is then read below even when its own bit 0x10 is clean.
            if ((dirtyFlags & 0x398L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.successVisible
                        modelSuccessVisible1 = modelViewModel.successVisible;
                    }
                    updateRegistration(3, modelSuccessVisible1);


                    if (modelSuccessVisible1 != null) {
                        // read ViewModel.successVisible.get()
                        modelSuccessVisible = modelSuccessVisible1.get();
                    }
                if((dirtyFlags & 0x398L) != 0) {
                    if(modelSuccessVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // The plain getters and the double-tap listener are read only on a new view model or a
            // full rebind, since no observable signals a change to them.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (modelViewModel != null) {
                        // read ViewModel.channelText
                        modelChannelText = modelViewModel.getChannelText();
                        // read ViewModel.doubleTapListener
                        modelDoubleTapListener = modelViewModel.doubleTapListener;
                        // read ViewModel.streamToken
                        modelStreamToken = modelViewModel.getStreamToken();
                    }
            }
            // loadingVisible is read here on its own bit 0x10, and again below through 0x1000 when
            // successVisible is false.
            if ((dirtyFlags & 0x310L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.loadingVisible
                        modelLoading = modelViewModel.loadingVisible;
                    }
                    updateRegistration(4, modelLoading);


                    if (modelLoading != null) {
                        // read ViewModel.loadingVisible.get()
                        modelLoadingVisible = modelLoading.get();
                    }
            }
            // modelSuccessVisible1 is reused to hold audioEnabled and later overlayVisible; the
            // successVisible value was already copied into modelSuccessVisible above.
            if ((dirtyFlags & 0x320L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.audioEnabled
                        modelSuccessVisible1 = modelViewModel.audioEnabled;
                    }
                    updateRegistration(5, modelSuccessVisible1);


                    if (modelSuccessVisible1 != null) {
                        // read ViewModel.audioEnabled.get()
                        modelAudioEnabled = modelSuccessVisible1.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (modelViewModel != null) {
                        // read ViewModel.overlayVisible
                        modelSuccessVisible1 = modelViewModel.overlayVisible;
                    }
                    updateRegistration(6, modelSuccessVisible1);


                    if (modelSuccessVisible1 != null) {
                        // read ViewModel.overlayVisible.get()
                        modelOverlayVisible = modelSuccessVisible1.get();
                    }
            }
            // message drives the title text directly; the check for whether it has text is made
            // separately through 0x800.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (modelViewModel != null) {
                        // read ViewModel.message
                        modelTitle = modelViewModel.message;
                    }
                    updateRegistration(7, modelTitle);


                    if (modelTitle != null) {
                        // read ViewModel.message.get()
                        modelTitleGet = modelTitle.get();
                    }
            }
            // This block also reruns when successVisible's slot changes, because the clickable
            // flag applied with this listener is modelSuccessVisible.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (modelViewModel != null) {
                        // read ViewModel.getClickListener(videoView)
                        modelClickListener = modelViewModel.getClickListener(videoView);
                    }
            }
        }
        // With successVisible false, loadingVisible must be known to decide the message view, so
        // it is read here with the same slot 4 registration.
        if((dirtyFlags & 0x1000L) != 0) {

                if (modelViewModel != null) {
                    // read ViewModel.loadingVisible
                    modelLoading = modelViewModel.loadingVisible;
                }
                updateRegistration(4, modelLoading);


                if (modelLoading != null) {
                    // read ViewModel.loadingVisible.get()
                    modelLoadingVisible = modelLoading.get();
                }
        }

        // Example: successVisible false and loadingVisible true give true and set 0x800. Both
        // false give false and set 0x400, leaving modelTitleEmpty false so the message view is
        // hidden.
        if((dirtyFlags & 0x398L) != 0) {

            // success or loading shown
            modelSuccessOrLoading = modelSuccessVisible ? true : modelLoadingVisible;
                if((dirtyFlags & 0x398L) != 0) {
                    if(modelSuccessOrLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        // 0x800 is set only when success or loading is showing; the message is reread here because
        // that decision can change through bits 0x8 or 0x10 without the 0x380 block running.
        if((dirtyFlags & 0x800L) != 0) {

                if (modelViewModel != null) {
                    // read ViewModel.message
                    modelTitle = modelViewModel.message;
                }
                updateRegistration(7, modelTitle);


                // modelMessageEmpty below is true only when the message read here is non-null and
                // non-empty.
                if (modelTitle != null) {
                    // read ViewModel.message.get()
                    modelTitleGet = modelTitle.get();
                }
            // read !TextUtils.isEmpty(message)
            modelMessageEmpty = !TextUtils.isEmpty(modelTitleGet);
        }
        // modelTitleEmpty becomes true only when success or loading is showing and the message has
        // text; it drives the message view's visibility below.
        if((dirtyFlags & 0x398L) != 0) {

            if(modelSuccessOrLoading) {
                    modelTitleEmpty = modelMessageEmpty;
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.videoContainer, modelEnabledGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // setActivated exists only from API 11, hence the build-version guard; the same
            // highlighted value is also passed to VideoViewBindingAdapters.setGestureEnabled.
            if (getBuildSdkInt() >= 11) {
                this.videoContainer.setActivated(modelHighlightedGet);
            }
            VideoViewBindingAdapters.setGestureEnabled(this.videoView, modelHighlightedGet);
        }
        // overlayVisible maps to the container's selected state.
        if ((dirtyFlags & 0x340L) != 0) {

            this.videoContainer.setSelected(modelOverlayVisible);
        }
        // These three setters run only on 0x100 or 0x200, the same bits that gate the block
        // reading their inputs.
        if ((dirtyFlags & 0x300L) != 0) {

            TextViewBindingAdapter.setText(this.channelText, modelChannelText);
            VideoViewBindingAdapters.setDoubleTapListener(this.videoView, modelDoubleTapListener);
            VideoViewBindingAdapters.setVideoPath(this.videoView, modelStreamToken);
        }
        // The info table's visibility follows audioEnabled, and the rotating image's follows
        // loadingVisible.
        if ((dirtyFlags & 0x320L) != 0) {

            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.infoTable, modelAudioEnabled);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.rotateView, modelLoadingVisible);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelTitleGet);
        }
        // Uses the same 0x398 mask as the decision above, so the message view's visibility is
        // recomputed whenever success, loading or message changes.
        if((dirtyFlags & 0x398L) != 0) {

            com.fentevik.motorcycle.databinding.ViewBindingAdapter.setVisible(this.titleView, modelTitleEmpty);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The click listener is applied together with modelSuccessVisible as the clickable
            // argument of the library's setOnClick.
            ViewBindingAdapter.setOnClick(this.titleView, modelClickListener, modelSuccessVisible);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // liveState's int value is passed unchanged as the video view's aspect ratio.
            this.videoView.setAspectRatio(modelProgress);
        }
    }
}
