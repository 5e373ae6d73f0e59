/*
 * Abstract data-binding base for a layout that exposes one LinearLayout, container. It holds a
 * VideoItemViewModel and a selected flag. Their abstract setters are left to a concrete subclass.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.video.VideoItemViewModel;

public abstract class LayoutVideoControlBinding extends ViewDataBinding
{
    protected VideoItemViewModel mVideoItemViewModel;
    /**
     * An ObservableBoolean kept apart from the item view model. It is set through its own setter.
     */
    protected ObservableBoolean mSelected;
    public final LinearLayout container;

    /**
     * _localFieldCount passes straight to ViewDataBinding as the number of observable slots the
     * subclass may register.
     */
    protected LayoutVideoControlBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setSelected(ObservableBoolean selected);

    public abstract void setVideoItemViewModel(VideoItemViewModel videoItemViewModel);

}
