/*
 * Binds a report item and three flags (expanded, checked, title) onto a card with a title, icon,
 * subtitle, value text, a clickable container and a view stub whose layout comes from the item.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose bits are set.
 * The stub's own binding gets the same item and is executed at the end of each pass, so nested
 * views change together with the card, and container clicks reach the item through mCallback17.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailViewBinding extends CardBinding implements callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expressions to their slots in the bindings array: the
     * stub at 7 and the two divider lines at 8 and 9, matching the casts in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(cn.selrora.tracker.R.id.detailViewStub, 7);
        sViewsWithIds.put(cn.selrora.tracker.R.id.line_v_1, 8);
        sViewsWithIds.put(cn.selrora.tracker.R.id.line_h_1, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with id 1 and attached to flContainer during binding; it
     * routes clicks to onClick below.
     */
    private final android.view.View.OnClickListener mCallback17;

    // dirty flag bits: 0x1 detail, 0x2 expanded, 0x4 checked, 0x8 title, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    public DetailViewBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots are allocated because the highest index the private constructor reads is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DetailViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
                , new ViewStubProxy((android.view.ViewStub) bindings[7])
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.flContainer.setTag(null);
        this.tvTitle.setTag(null);
        // Lets the stub's binding, once inflated, know which binding contains it.
        this.stubProxy.setContainingBinding(this);
        this.llContent.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.ivIcon.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        mCallback17 = new callback.ClickHandler(this, 1);
        // Starts with everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone passes every mask in executeBindings
            // (0x11, 0x12, 0x16, 0x18) and so rebinds every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the starting value of -1 before invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDetail((app.report.ReportItem) variable);
        }
        else if (41 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int id, android.view.View v) {
        // The item is read at click time, so the click acts on whatever item was bound last; the
        // id argument is ignored, and with no item nothing happens.
        app.report.ReportItem value = mViewModel;
        boolean valueNotNull = (value != null);
        if (valueNotNull) {
                value.openDetail(getRoot().getContext());
        }
    }

    public void setTitle(java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDetail(app.report.ReportItem Detail) {
        this.mViewModel = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setExpanded(boolean Expanded) {
        this.mFlagTwo = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mFlagOne = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass sets new bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.report.ReportItem detailViewModel = mViewModel;
        java.lang.CharSequence detailDescription = null;
        int detailLayoutId = 0;
        android.graphics.drawable.Drawable detailIcon = null;
        java.lang.CharSequence detailStatusText = null;
        boolean detailIsKnownType = false;
        boolean expanded = mFlagTwo;
        boolean checked = mFlagOne;
        java.lang.CharSequence title = mTitle;
        boolean rootLayoutVisible = false;
        boolean titleVisible = false;

        // Runs on a detail change or full invalidation; with a null item the locals keep null, 0
        // and false, so the icon and texts are cleared and the container stops being clickable.
        if ((dirtyFlags & 0x11L) != 0) {

                if (detailViewModel != null) {
                    // read detail.description
                    detailDescription = detailViewModel.getDescription();
                    // read detail.icon
                    detailIcon = detailViewModel.getIcon();
                    // read detail.statusText
                    detailStatusText = detailViewModel.getStatusText();
                    // read detail.layoutId
                    detailLayoutId = detailViewModel.getLayoutId();
                    // read detail.isKnownType
                    detailIsKnownType = detailViewModel.isKnownType();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                    // read !expanded
                    rootLayoutVisible = !expanded;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            if (checked) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // read checked ? true : expanded
                titleVisible = checked ? true : expanded;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Sets the listener and makes the container clickable only when the item reports a
            // known type.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.flContainer, mCallback17, detailIsKnownType);
                // A stub that is already inflated receives the new item before bindViewStub runs
                // with the item's layout id.
                if (this.stubProxy.isInflated()) {
                    this.stubProxy.getBinding().setVariable(BR.item, detailViewModel);
                }
            com.fentevik.motorcycle.databinding.ViewStubBindings.bindViewStub(this.stubProxy, detailLayoutId, true);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, detailIcon);
            TextViewBindingAdapter.setText(this.tvSubtitle, detailStatusText);
            TextViewBindingAdapter.setText(this.tvValue, detailDescription);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapter.setVisible(this.tvTitle, titleVisible);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setVisible(this.rootLayout, rootLayoutVisible);
        }
        // Runs the stub binding's pending work now, so its views are current within the same pass.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
    }
}
