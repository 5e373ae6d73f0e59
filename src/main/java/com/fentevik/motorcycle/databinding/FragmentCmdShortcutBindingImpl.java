/*
 * Connects a shortcut-command layout to a ShortcutCmdFragment. The fragment is set through
 * setVariable or setFragment, which mark a dirty bit and request a rebind. A later executeBindings
 * pass reads the fragment's selectedItem and showQuery observables and pushes their values into
 * the views. Observable changes come back through onFieldChange, which maps local slot 0 to the
 * selected item and slot 1 to showQuery and sets the matching bit. Every dirty-bit access happens
 * under the instance lock. executeBindings takes and clears the bits in one step, so changes that
 * arrive during a pass are kept for the next one.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.cmddown.ShortcutCmdFragment;
import com.fentevik.motorcycle.widget.recycle.EmptyRecyclerView;

import checkitem.CheckItemModel;

public class FragmentCmdShortcutBindingImpl extends ShortcutCmdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private ShortcutClickListener clickListener;
    /**
     * Bit 0x01 means the selected item changed, 0x02 means showQuery changed, 0x04 means the
     * fragment was set and 0x08 means full invalidation. The field starts with every bit set, but
     * the constructor's invalidateAll replaces that with 0x08.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.textView16, 4);
    }

    public FragmentCmdShortcutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 view slots: the tagged layout views in slots 0 to 3 and the one id-only view from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModelResult(ObservableField<CheckItemModel<String>> result, int fieldId) {
        // Only whole-object notifications (BR._all) mark the selected item dirty; any other field
        // id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFlag(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x08 alone falls inside every mask that executeBindings
            // tests (0x0d, 0x0c, 0x0e), so the next pass refreshes every view.
            dirtyFlags = 0x08L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModelResult((ObservableField<CheckItemModel<String>>) object, fieldId);
            }
            case 1: {
                return onChangeModelFlag((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 66 is accepted; any other id returns false and leaves all state
        // unchanged.
        if (66 == variableId) {
            setFragment((ShortcutCmdFragment) variable);
        } else return false;

        return variableSet;
    }

    @Override
    public void setFragment(@Nullable ShortcutCmdFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShortcutCmdFragment fragment = this.fragment;
        CharSequence selectedItemString = null;
        boolean instructionNonVisible = false;
        boolean instructionVisible = false;
        ShortcutClickListener clickListener = null;

        // 0x0d covers an item change, a fragment set or invalidation; 0x0c covers a fragment set
        // or invalidation; 0x0e covers a showQuery change, a fragment set or invalidation. For
        // example, a showQuery change alone (0x02) passes only the 0x0e test, so only the
        // visibility of addButton and shortcutList is recomputed.
        if ((dirtyFlags & 0x0fL) != 0) {
            if ((dirtyFlags & 0x0dL) != 0) {
                ObservableField<CheckItemModel<String>> mWorkItem = null;
                if (fragment != null) {
                    mWorkItem = fragment.selectedItem;
                }
                // Re-points slot 0 at the current observable, or at null when there is no
                // fragment, so later selectedItem changes reach onFieldChange case 0.
                updateRegistration(0, mWorkItem);
                CheckItemModel<String> selectedItem = null;
                if (mWorkItem != null) {
                    selectedItem = mWorkItem.get();
                }
                if (selectedItem != null) {
                    selectedItemString = selectedItem.getTitle();
                }
                if (selectedItemString == null) {
                    selectedItemString = null;
                }
            }
            if ((dirtyFlags & 0x0cL) != 0) {
                if (fragment != null) {
                    clickListener = this.clickListener;
                    // The listener is created once and then only re-pointed at the current
                    // fragment. With no fragment, clickListener stays null and both views lose
                    // their click listener.
                    if (clickListener == null) {
                        clickListener = new FragmentCmdShortcutBindingImpl.ShortcutClickListener();
                        this.clickListener = clickListener;
                    }
                    clickListener = clickListener.setValue(fragment);
                }
            }

            if ((dirtyFlags & 0x0eL) != 0) {
                ObservableBoolean showQuery = null;
                if (fragment != null) {
                    showQuery = fragment.showQuery;
                }
                updateRegistration(1, showQuery);
                if (showQuery != null) {
                    instructionVisible = showQuery.get();
                }

                // Splits showQuery into two opposite flags. True shows shortcutList and hides
                // addButton; false does the reverse. A missing fragment or field counts as false.
                instructionNonVisible = instructionVisible;
                instructionVisible = !instructionVisible;
            }
        }

        if ((dirtyFlags & 0x0cL) != 0) {
            addButton.setOnClickListener(clickListener);
            hintText.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x0eL) != 0) {
            ViewBindingAdapter.setVisible(this.addButton, instructionVisible);
            ViewBindingAdapter.setVisible(this.shortcutList, instructionNonVisible);
        }

        if ((dirtyFlags & 0x0dL) != 0) {
            TextViewBindingAdapter.setText(hintText, selectedItemString);
        }
    }

    public static class ShortcutClickListener implements View.OnClickListener {
        private ShortcutCmdFragment fragment;
        public ShortcutClickListener setValue(@Nullable ShortcutCmdFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click, with its view, to the fragment from the last setValue call.
            this.fragment.onClick(view);
        }
    }

    private FragmentCmdShortcutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object bindings[]) {
        // 2 is the number of observable slots this binding tracks (selectedItem and showQuery);
        // the views are passed to the base class by their mapped slot index.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (EmptyRecyclerView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the binding tags on the mapped views once mapping is done.
        this.addButton.setTag(null);
        this.shortcutList.setTag(null);
        this.emptyContainer.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }
}
