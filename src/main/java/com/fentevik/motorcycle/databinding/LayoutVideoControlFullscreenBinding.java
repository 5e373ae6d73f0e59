/*
 * Binds a fullscreen video control bar, a play toggle inside a root layout, to two observable
 * flags and a video item view model. Each of the three abstract setters replaces one protected
 * variable, and a subclass decides how changes to the flags reach the views.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.video.VideoItemViewModel;
import com.fentevik.motorcycle.widget.CheckedImageView;

public abstract class LayoutVideoControlFullscreenBinding extends ViewDataBinding {

    /**
     * All three variables start out null until the setters below are called.
     */
    protected ObservableBoolean mFavoriteState;
    protected ObservableBoolean mLikedState;
    protected VideoItemViewModel mViewModel;

    public final CheckedImageView ivPlay;
    public final LinearLayout llRoot;

    protected LayoutVideoControlFullscreenBinding(Object component, View root, int localFieldCount
        , CheckedImageView ivPlay
        , LinearLayout llRoot
    ) {
        super(component, root, localFieldCount);
        this.ivPlay = ivPlay;
        this.llRoot = llRoot;
    }
    /**
     * Every setter takes a nullable value, so an implementation must tolerate any of these
     * variables being cleared.
     */
    public abstract void setFavoriteState(@Nullable ObservableBoolean FavoriteState);
    public abstract void setLikedState(@Nullable ObservableBoolean LikedState);
    public abstract void setViewModel(@Nullable VideoItemViewModel ViewModel);

}
