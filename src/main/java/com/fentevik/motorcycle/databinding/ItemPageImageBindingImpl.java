/*
 * Binds one FileItem to a card that holds a thumbnail and a checkable overlay image. Four dirty
 * bits drive executeBindings: 1 for the item's selectable flag, 2 for its selected flag, 4 for a
 * new item and 8 for a full rebind. Each view is refreshed only when a bit it depends on is set.
 * The two ObservableBoolean fields are registered as local fields 0 and 1, so their changes set
 * bits 1 and 2 and schedule a rebind. An inverse listener writes the overlay's checked state back
 * into selected, and clicks on the card go to the item through two reusable listener objects.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fentevik.motorcycle.ui.video.FileItem;
import com.fentevik.motorcycle.widget.CheckedImageView;

import java.io.File;
import java.net.URI;

public class ItemPageImageBindingImpl extends VideoThumbnailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView mboundView0;

    /**
     * Created on first use and then reused; setInfo swaps the item it forwards to.
     */
    private ItemClickListener mClickListener;

    private ItemLongClickListener mLongClickListener;

    /**
     * Attached to the overlay only during a full rebind.
     */
    private InverseBindingListener checkedImageAttrChanged0;

    private long mDirtyFlags = -1L;

    public ItemPageImageBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemPageImageBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Two observed local fields are declared; slot 2 is the overlay and slot 1 the thumbnail.
        super(component, view, 2, (CheckedImageView) objects[2], (RoundedImageView) objects[1]);
        // Writes the checked state of the image back into the item's selected flag.
        checkedImageAttrChanged0 = new InverseBindingListener() {
            @Override
            public void onChange() {
                // A tap on the overlay sets selected. That fires field 1, sets bit 2, and the
                // rebind then calls setChecked with the same value.
                boolean checked = checkedImage.isChecked();
                FileItem videoViewModel = ItemPageImageBindingImpl.this.videoViewModel;
                // Nothing is written when no item is bound or when its selected field is null.
                if ((videoViewModel != null) ? true : false) {
                    ObservableBoolean selectedFlag = videoViewModel.selected;
                    if ((selectedFlag == null) ? false : true) {
                        selectedFlag.set(checked);
                    }
                }
            }
        };
        checkedImage.setTag(null);
        thumbnail.setTag(null);
        mboundView0 = (CardView) objects[0];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // Bit 8 alone reaches every branch of executeBindings, because each mask includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the selectable flag registered in executeBindings, and local
                // field 1 is the selected flag.
                return onChangeVideoFlagB((ObservableBoolean) object, sourceId);
            case 1:
                return onChangeVideoFlagA((ObservableBoolean) object, sourceId);
        }
        return false;
    }

    private boolean onChangeVideoFlagB(ObservableBoolean observer, int sourceId) {
        // Only sourceId 0 sets the bit; any other id is ignored, and false means no rebind is
        // needed.
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVideoFlagA(ObservableBoolean observer, int sourceId) {
        if (sourceId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setVideoItem((FileItem) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 4, which lies in masks 12, 13 and 14, so a new item refreshes the thumbnail, the
     * click handlers and both flags.
     */
    public void setVideoItem(FileItem videoViewModel) {
        this.videoViewModel = videoViewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileItem videoViewModel = this.videoViewModel;

        boolean singleVideoSelectable = false;
        boolean singleVideoSelected = false;
        ItemClickListener videoViewModelOnClick = null;
        String videoViewModelThumbnailUriToStri = null;
        ItemLongClickListener videoViewModelOnLongClick = null;
        // 15 is the union of all four bits; when none is set, every lookup is skipped.
        if ((dirtyFlags & 15L) != 0) {
            // 13 = 8|4|1, so selectable is re-read on a full rebind, on a new item or when the
            // flag itself changes. For example, dirtyFlags 2 (selected toggled) gives 0 here, and
            // the overlay's visibility is left alone.
            if ((dirtyFlags & 13L) != 0) {
                ObservableBoolean videoViewModelSelectable = null;
                if (videoViewModel != null) {
                    videoViewModelSelectable = videoViewModel.selectable;
                }
                // Registering the current field moves the listener off the previous item's field;
                // registering null just drops it.
                updateRegistration(0, videoViewModelSelectable);

                if (videoViewModelSelectable != null) {
                    singleVideoSelectable = videoViewModelSelectable.get();
                }
            }
            // 14 = 8|4|2, so the same rule applies to the selected flag.
            if ((dirtyFlags & 14L) != 0) {
                ObservableBoolean videoViewModelSelected = null;
                if (videoViewModel != null) {
                    videoViewModelSelected = videoViewModel.selected;
                }
                updateRegistration(1, videoViewModelSelected);

                if (videoViewModelSelected != null) {
                    singleVideoSelected = videoViewModelSelected.get();
                }
            }
            // 12 = 8|4, because the thumbnail and the click handlers depend only on which item is
            // bound, not on its flags.
            if ((dirtyFlags & 12L) != 0) {
                File videoViewModelFile = null;
                // With no item, both handlers stay null, and the setters below remove the card's
                // listeners.
                if (videoViewModel != null) {
                    ItemClickListener videoViewModelOnClickAndroidViewViewOnClickListener = (mClickListener == null) ? (mClickListener = new ItemClickListener()) : mClickListener;
                    videoViewModelOnClick = videoViewModelOnClickAndroidViewViewOnClickListener.setInfo(videoViewModel);

                    videoViewModelFile = videoViewModel.getFile();

                    ItemLongClickListener videoViewModelOnLongClickAndroidViewViewOnLongClickListener = (mLongClickListener == null) ? (mLongClickListener = new ItemLongClickListener()) : mLongClickListener;
                    videoViewModelOnLongClick = videoViewModelOnLongClickAndroidViewViewOnLongClickListener.setInfo(videoViewModel);
                }

                URI videoViewModelFileToURI = null;
                if (videoViewModelFile != null) {
                    videoViewModelFileToURI = videoViewModelFile.toURI();
                }

                if (videoViewModelFileToURI != null) {
                    // For example, a File at /sdcard/a.mp4 becomes the string file:/sdcard/a.mp4;
                    // a null anywhere along the chain leaves the string null for loadImage.
                    videoViewModelThumbnailUriToStri = videoViewModelFileToURI.toString();
                }
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            this.checkedImage.setChecked(singleVideoSelected);
        }
        if ((dirtyFlags & 13L) != 0) {
            ViewBindingAdapter.setVisible(this.checkedImage, singleVideoSelectable);
        }
        if ((dirtyFlags & 8L) != 0) {
            // Attaching only on bit 8 keeps the listener from being added again on every item or
            // flag change; the constructor's invalidateAll schedules that first full rebind.
            CheckedImageViewBindingAdapter.bindOnCheckedChange(this.checkedImage, null, (this.checkedImageAttrChanged0));
        }
        if ((dirtyFlags & 12L) != 0) {
            ImageBindingAdapter.loadImage(this.thumbnail, videoViewModelThumbnailUriToStri, null, null, null, null);
            this.mboundView0.setOnClickListener(videoViewModelOnClick);
            this.mboundView0.setOnLongClickListener(videoViewModelOnLongClick);
        }
    }

    /**
     * Forwards a view click to the current item. setInfo returns itself for a non-null item and
     * null otherwise, so the card gets this listener only while an item is in place.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private FileItem mItem;

        public ItemClickListener setInfo(FileItem value) {
            this.mItem = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mItem.onClick(arg0);
        }
    }
    public static class ItemLongClickListener implements android.view.View.OnLongClickListener{
        private FileItem mItem;

        public ItemLongClickListener setInfo(FileItem value) {
            this.mItem = value;
            return (value == null) ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            // The item's result decides whether the long click is consumed.
            return this.mItem.onLongClick(arg0);
        }
    }
}
