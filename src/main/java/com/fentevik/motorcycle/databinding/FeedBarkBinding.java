/*
 * Abstract binding for a feedback screen with a button, a text field and a FluidLayout of tags. It
 * carries two variables, the FeedBarkActivity and a list of that activity's TagItem entries, and
 * each one has its own abstract setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.fynn.fluidlayout.FluidLayout;
import com.fentevik.motorcycle.view.activity.FeedBarkActivity;

import java.util.List;

public abstract class FeedBarkBinding extends ViewDataBinding
{
    protected FeedBarkActivity feedBarkActivity;
    /**
     * Holds the list passed to setItems; it stays null until that setter runs.
     */
    protected List<FeedBarkActivity.TagItem> items;
    public final Button button;
    public final EditText editText;
    public final FluidLayout tagLayout;

    protected FeedBarkBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , EditText editText
            , FluidLayout tagLayout
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.tagLayout = tagLayout;
    }

    public abstract void setItems(List<FeedBarkActivity.TagItem> items);

    public abstract void setFeedBarkActivity(FeedBarkActivity feedBarkActivity);

}
