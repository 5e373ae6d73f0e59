/*
 * Binds one file row to a FileItem: a frame root, a checkable icon, a rounded image and a title.
 * setVideoItem stores the item and sets bit 0x4. The item's selectable and selected
 * ObservableBooleans are watched as local fields 0 and 1, and their changes set bits 0x1 and 0x2;
 * invalidateAll sets bit 0x8. executeBindings takes the flags and clears them, then refreshes only
 * the views tied to the set bits. checkedListener writes the icon's checked state back into
 * selected, which makes the checked state a two-way link.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.video.FileItem;

import java.io.File;
import java.net.URI;

public class ItemPageVideoBindingImpl extends com.fentevik.motorcycle.databinding.ItemPageVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    // variables
    private ItemPageVideoBindingImpl.PlayClickListener playClickHandler;
    private ItemPageVideoBindingImpl.LongClickListener longClickHandler;
    // listeners
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            boolean callbackArg_0 = ItemPageVideoBindingImpl.this.checkedIcon.isChecked();
            // localize variables for thread safety
            // videoState
            com.fentevik.motorcycle.ui.video.FileItem videoState = ItemPageVideoBindingImpl.this.videoState;
            // videoState != null
            boolean videoStateJavaLangObjectNull = false;
            // videoState.selected
            androidx.databinding.ObservableBoolean videoStateSelected = null;
            // videoState.selected != null
            boolean videoStateSelectedJavaLangObjectNull = false;



            videoStateJavaLangObjectNull = (videoState) != (null);
            if (videoStateJavaLangObjectNull) {


                videoStateSelected = videoState.selected;

                videoStateSelectedJavaLangObjectNull = (videoStateSelected) != (null);
                if (videoStateSelectedJavaLangObjectNull) {




                    videoStateSelected.set(callbackArg_0);
                }
            }
        }
    }
    ;

    public ItemPageVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Maps 4 views from the root. The casts in the next constructor show that index 0 is the
        // frame root and indexes 1 to 3 are the icon, the image and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private ItemPageVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 2 reserves the two observable slots that updateRegistration(0,
        // ...) and updateRegistration(1, ...) use in executeBindings.
        super(bindingComponent, root, 2
            , (com.fentevik.motorcycle.widget.CheckedImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.fentevik.motorcycle.widget.SingleLineTextView) bindings[3]
        );
        this.checkedIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Handles local field 0, which executeBindings registers to the item's selectable flag. A
     * BR._all change sets bit 0x1 and returns true, so the base class schedules a rebind.
     */
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean Model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 1, which is registered to the item's selected flag, and sets bit 0x2.
     */
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean Model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x8. Bit 0x8 is in every
            // mask tested in executeBindings, so all views and the one-time listeners are rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Unknown slots return false, which means no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setVideoItem((com.fentevik.motorcycle.ui.video.FileItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVideoItem(@Nullable com.fentevik.motorcycle.ui.video.FileItem videoItem) {

        // The item itself is never registered as observable. Only its two flags are, during
        // executeBindings, so other changes inside the item show only after setVideoItem or
        // invalidateAll.
        this.videoState = videoItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the clear happen under the lock. A change that arrives during binding
            // therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        FileItem videoState = this.videoState;
        // videoState.selected.get()
        boolean videoStateSelectedGet = false;
        // videoState.selectable.get()
        boolean videoStateSelectableGet = false;
        PlayClickListener videoStateOnClick = null;
        LongClickListener videoStateOnLongClick = null;
        // file.getName()
        java.lang.String videoStateFileName = null;
        // file.toURI().toString()
        java.lang.String fileToURIToString = null;

        // Masks per group: 0xd (0x8|0x4|0x1) for selectable, 0xe (0x8|0x4|0x2) for selected, and
        // 0xc (0x8|0x4) for the file and listeners. Example: toggling selected sets only 0x2. 0x2
        // & 0xe is nonzero but 0x2 & 0xd and 0x2 & 0xc are zero, so only the checked state is
        // re-read and applied.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean videoStateSelectable = null;
                if (videoState != null) {
                    videoStateSelectable = videoState.selectable;
                }
                // updateRegistration moves slot 0 to the current selectable object and stops
                // observing the previous one; with null it only unregisters.
                updateRegistration(0, videoStateSelectable);
                if (videoStateSelectable != null) {
                    videoStateSelectableGet = videoStateSelectable.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean videoStateSelected = null;
                if (videoState != null) {
                    videoStateSelected = videoState.selected;
                }
                updateRegistration(1, videoStateSelected);
                if (videoStateSelected != null) {
                    videoStateSelectedGet = videoStateSelected.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                File file = null;
                if (videoState != null) {
                    // Each listener object is created once and then reused; setItem points it at
                    // the current item.
                    if (playClickHandler == null) {
                        playClickHandler = new PlayClickListener();
                    }
                    videoStateOnClick = playClickHandler.setItem(videoState);
                    file = videoState.getFile();
                    if (longClickHandler == null) {
                        longClickHandler = new LongClickListener();
                    }
                    videoStateOnLongClick = longClickHandler.setItem(videoState);
                }
                URI fileToURI = null;
                if (file != null) {
                    videoStateFileName = file.getName();
                    fileToURI = file.toURI();
                }
                // With no item or no file, the name and the URI string stay null and are still
                // applied to the views below.
                fileToURIToString = fileToURI != null ? fileToURI.toString() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.checkedIcon.setChecked(videoStateSelectedGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapter.setVisible(this.checkedIcon, videoStateSelectableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // These run only on the 0x8 pass. The checked-change and root listeners are installed
            // after each invalidateAll, not on item or flag changes.
            com.fentevik.motorcycle.databinding.CheckedImageViewBindingAdapter.bindOnCheckedChange(this.checkedIcon, null, checkedListener);
            com.fentevik.motorcycle.databinding.ViewGroupBindingUtil.setDataBindingRootListener(this.frameLayout, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The file's URI string is passed with a drawable made from the black color resource;
            // the last three arguments are null.
            com.fentevik.motorcycle.databinding.ImageBindingAdapter.loadImage(this.avatarImage, fileToURIToString
                    , Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.avatarImage, R.color.black))
                    , null
                    , null
                    , null);
            // When there is no item these listeners are null, so the root's click handlers are
            // cleared.
            this.frameLayout.setOnClickListener(videoStateOnClick);
            this.frameLayout.setOnLongClickListener(videoStateOnLongClick);
            TextViewBindingAdapter.setText(this.titleText, videoStateFileName);
        }
    }
    // Listener Stub Implementations
    public static class PlayClickListener implements android.view.View.OnClickListener{
        private com.fentevik.motorcycle.ui.video.FileItem item;

        public PlayClickListener setItem(com.fentevik.motorcycle.ui.video.FileItem item) {
            this.item = item;
            // Returns null for a null item so that the view gets no listener; otherwise it returns
            // this same instance.
            return item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Delegates to the item set by the last setItem call.
            item.onClick(arg0);
        }
    }
    public static class LongClickListener implements android.view.View.OnLongClickListener{
        private com.fentevik.motorcycle.ui.video.FileItem item;

        public LongClickListener setItem(com.fentevik.motorcycle.ui.video.FileItem item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The item's return value tells the view whether the long click was consumed.
            return item.onLongClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
