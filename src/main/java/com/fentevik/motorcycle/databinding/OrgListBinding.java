/*
 * Binds a ScrollView layout to two objects. An OrgViewModel supplies a LiveData item and a
 * LiveData list, and a GuideViewModel is used as a Fragment for its view lifecycle owner. The item
 * feeds the top included item_org binding, the list size drives emptyView, and
 * ViewGroupBindingUtil.bindItemsWithHeader renders the list into listContainer. The bits are 0x1
 * item, 0x2 list, 0x4 OrgViewModel, 0x8 GuideViewModel and 0x10 full invalidation. Invalidation,
 * pending checks, the lifecycle owner and execution are all forwarded to the three included
 * bindings.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import cn.selrora.tracker.R;

import app.org.GuideViewModel;
import app.org.OrgViewModel;

import java.util.List;

/**
 * Local field slot 0 is the OrgViewModel's data LiveData and slot 1 is its itemsList LiveData;
 * both are registered in executeBindings.
 */
public class OrgListBinding extends TwoModelBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (container) includes one item_org bound at index 4, and slot 3 (listContainer)
        // includes two at indexes 5 and 6. With the root at 0 and emptyView at 2, these fill all
        // seven slots.
        sIncludes =  new IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_org"},
            new int[] {4},
            new int[] {R.layout.item_org});
        sIncludes.setIncludes(3, 
            new String[] {"item_org", "item_org"},
            new int[] {5, 6},
            new int[] {R.layout.item_org, R.layout.item_org});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final CircleImageBinding includedTop;
    @NonNull
    private final TextView emptyView;
    @NonNull
    private final LinearLayout listContainer;
    @NonNull
    private final CircleImageBinding includedMiddle;
    @NonNull
    private final CircleImageBinding includedBottom;
    // values last passed to the list adapter
    private List<OrgViewModel.OrgItemData> items;
    /**
     * items, itemLayout and lifecycleOwner hold what the list helper received on the last call.
     * They start as null, 0 and null, and are passed back as the previous values on the next call.
     */
    private int itemLayout;
    private LifecycleOwner lifecycleOwner;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public OrgListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrgListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.includedTop = (CircleImageBinding) bindings[4];
        // setContainedBinding makes the include part of this binding, so it is executed along with
        // it.
        setContainedBinding(this.includedTop);
        this.emptyView = (TextView) bindings[2];
        this.emptyView.setTag(null);
        this.listContainer = (LinearLayout) bindings[3];
        this.listContainer.setTag(null);
        this.includedMiddle = (CircleImageBinding) bindings[5];
        setContainedBinding(this.includedMiddle);
        this.includedBottom = (CircleImageBinding) bindings[6];
        setContainedBinding(this.includedBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used by executeBindings (0x1f, 0x15, 0x1e, 0x16), so
                // everything is recomputed. The includes are invalidated as well so they also
                // rebuild all their own bindings.
                mDirtyFlags = 0x10L;
        }
        includedTop.invalidateAll();
        includedMiddle.invalidateAll();
        includedBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for this one.
        if (includedTop.hasPendingBindings()) {
            return true;
        }
        if (includedMiddle.hasPendingBindings()) {
            return true;
        }
        if (includedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 68 selects the OrgViewModel and 66 the GuideViewModel; any other id returns false.
        if (68 == variableId) {
            setSecondViewModel((OrgViewModel) variable);
        }
        else if (66 == variableId) {
            setFirstViewModel((GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondViewModel(@Nullable OrgViewModel SecondViewModel) {
        // No LiveData is registered here. Setting 0x4 makes executeBindings re-read both LiveData
        // fields and register them.
        this.mSecondViewModel = SecondViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setFirstViewModel(@Nullable GuideViewModel FirstViewModel) {
        // 0x8 only matches the 0x1e mask, so a new object here re-fetches the lifecycle owner and
        // redraws the list but leaves the top item and emptyView alone.
        this.mFirstViewModel = FirstViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<OrgViewModel.OrgItemData>) object, fieldId);
            case 1 :
                return onChangeItemsList((LiveData<List<OrgViewModel.OrgItemData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<OrgViewModel.OrgItemData> Data, int fieldId) {
        // LiveData registrations report value changes with BR._all, so a new item value sets 0x1
        // and schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsList(LiveData<List<OrgViewModel.OrgItemData>> ItemsList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrgViewModel.OrgItemData dataGetValue = null;
        LiveData<OrgViewModel.OrgItemData> data = null;
        LiveData<List<OrgViewModel.OrgItemData>> itemsList = null;
        Fragment firstViewModel = mFirstViewModel;
        LifecycleOwner firstViewModelGetViewLifecycleOwner = null;
        List<OrgViewModel.OrgItemData> itemsListGetValue = null;
        boolean itemsListGetValueSizeGreaterThan0 = false;
        OrgViewModel secondViewModel = mSecondViewModel;

        // The outer guard 0x1f matches any dirty bit.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x15 covers the item, the OrgViewModel or invalidation.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (secondViewModel != null) {
                        // read secondViewModel.data
                        data = secondViewModel.getData();
                    }
                    // A null LiveData clears slot 0, dropping the observer on a previous view
                    // model's item.
                    updateLiveDataRegistration(0, data);


                if (data != null) {
                    // read secondViewModel.data.getValue()
                    dataGetValue = data.getValue();
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (secondViewModel != null) {
                        // read secondViewModel.itemsList
                        itemsList = secondViewModel.getItemsList();
                    }
                    updateLiveDataRegistration(1, itemsList);


                if (itemsList != null) {
                    // read secondViewModel.itemsList.getValue()
                    itemsListGetValue = itemsList.getValue();
                }
                // read secondViewModel.itemsList.getValue().size() > 0
                if ((dirtyFlags & 0x16L) != 0 && ((itemsListGetValue != null) ? itemsListGetValue.size() : 0) > 0) {
                    itemsListGetValueSizeGreaterThan0 = true;
                }
            }
        }
        // The owner is re-read whenever the list is redrawn, so each redraw uses the fragment's
        // current view lifecycle owner.
        if ((dirtyFlags & 0x1eL) != 0) {

                if (firstViewModel != null) {
                    // read firstViewModel.getViewLifecycleOwner()
                    firstViewModelGetViewLifecycleOwner = firstViewModel.getViewLifecycleOwner();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.includedTop.setItem(dataGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindingAdapter.setVisible(this.emptyView, itemsListGetValueSizeGreaterThan0);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // The helper receives the previously cached layout, list and owner followed by the new
            // ones. The cache is updated only after this call, so the old values are still in
            // place here; on the first pass they are 0 and null.
            ViewGroupBindingUtil.bindItemsWithHeader(this.listContainer, this.itemLayout, this.items, this.lifecycleOwner, R.layout.item_org, itemsListGetValue, firstViewModelGetViewLifecycleOwner);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.itemLayout = R.layout.item_org;
            this.items = itemsListGetValue;
            this.lifecycleOwner = firstViewModelGetViewLifecycleOwner;
        }
        // Included bindings run last, after setItem has given includedTop its new item.
        executeBindingsOn(includedTop);
        executeBindingsOn(includedMiddle);
        executeBindingsOn(includedBottom);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe their own LiveData with the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedTop.setLifecycleOwner(lifecycleOwner);
        includedMiddle.setLifecycleOwner(lifecycleOwner);
        includedBottom.setLifecycleOwner(lifecycleOwner);
    }
}
