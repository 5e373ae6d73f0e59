/*
 * Holds typed references to the views of one card layout and to the values its bindings read, so
 * callers reach each view through a field instead of a lookup. The constructor passes the
 * component, root and local field count to ViewDataBinding and stores each view once. Every view
 * field is final, so a binding keeps the same views for its whole life. The protected variables
 * have no setters in this class, so only subclass code fills them in.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.report.ReportItem;

public abstract class CardBinding extends ViewDataBinding {

    /**
     * These four variables hold their default false or null values until subclass code assigns
     * them.
     */
    protected boolean mFlagOne;
    protected boolean mFlagTwo;
    protected ReportItem mViewModel;
    protected CharSequence mTitle;

    public final FrameLayout flContainer;
    public final TextView tvTitle;
    @NonNull
    public final ViewStubProxy stubProxy;
    public final LinearLayout llContent;
    public final View viewDividerTop;
    public final View viewDividerBottom;
    public final ImageView ivIcon;
    public final TextView tvSubtitle;
    public final TextView tvValue;

    protected CardBinding(Object component, View root, int localFieldCount
        , FrameLayout flContainer
        , TextView tvTitle
        , ViewStubProxy stubProxy
        , LinearLayout llContent
        , View viewDividerTop
        , View viewDividerBottom
        , ImageView ivIcon
        , TextView tvSubtitle
        , TextView tvValue
    ) {
        // The base constructor runs first, and only then is each view stored in its field.
        super(component, root, localFieldCount);
        this.flContainer = flContainer;
        this.tvTitle = tvTitle;
        this.stubProxy = stubProxy;
        this.llContent = llContent;
        this.viewDividerTop = viewDividerTop;
        this.viewDividerBottom = viewDividerBottom;
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
    }

}
