/*
 * Binds one organisation entry onto a row with a round avatar, a name, a radio button and an icon.
 * setItem stores the entry and sets bit 0x2, and executeBindings then reads its OrgData, builds
 * the avatar url and display name, and wires the row click to the entry. The entry's selected
 * LiveData is registered in slot 0, so a change to it sets bit 0x1 and starts a pass that only
 * updates the radio button's checked state. One OrgItemClickListener is kept and pointed at each
 * new entry instead of being recreated.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.org.OrgViewModel;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.model.OrgData;

public class OrgItemBinding extends CircleImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView iconImage;
    /**
     * Created on the first pass that has a non-null item and reused on later passes.
     */
    private OrgItemClickListener mItemOnClickAndroidViewViewOnClickListener;

    // dirty flag bits: 0x1 item.selected, 0x2 item, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public OrgItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, avatar 1, name 2, radio 3, icon 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for item.selected.
        super(bindingComponent, root, 1
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.RadioButton) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.rbSelected.setTag(null);
        this.tvName.setTag(null);
        this.civAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((app.org.OrgViewModel.OrgItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ItemSelected, int fieldId) {
        // Only whole-value notifications mark the selected bit; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(app.org.OrgViewModel.OrgItemData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrgViewModel.OrgItemData item = mItem;
        boolean avatarMissing = false;
        OrgData itemOrgData = null;
        OrgItemClickListener itemOnClickListener = null;
        String orgDataNickname = null;
        String orgDataAvatar = null;
        boolean orgDataIdEmpty = false;
        boolean nicknameMissing = false;
        boolean orgDataIdNotEmpty = false;
        boolean itemSelectedValue = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // The entry's data is reread only when the item changed or everything was invalidated,
            // not when only selected changed.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.orgData
                    itemOrgData = item.getOrgData();
                    if (mItemOnClickAndroidViewViewOnClickListener == null) {
                        mItemOnClickAndroidViewViewOnClickListener = new OrgItemClickListener();
                    }
                    // setListener returns null for a null item, so the row then gets no click
                    // listener.
                    itemOnClickListener = mItemOnClickAndroidViewViewOnClickListener.setListener(item);
                }
                String orgDataId = null;
                if (itemOrgData != null) {
                    orgDataId = itemOrgData.getId();
                    orgDataNickname = itemOrgData.getNickname();
                    orgDataAvatar = itemOrgData.getAvatar();
                }
                // Calling equals on the literal avoids a null receiver, so a null id counts as not
                // empty; an empty id shows iconImage and hides the radio button, and any other id
                // does the reverse.
                orgDataIdEmpty = "".equals(orgDataId);
                avatarMissing = orgDataAvatar == null;
                nicknameMissing = orgDataNickname == null;
                if (nicknameMissing) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= avatarMissing ? 0x10L : 0x8L;
                }
                orgDataIdNotEmpty = !orgDataIdEmpty;
            }
            LiveData<Boolean> itemSelected = null;
            if (item != null) {
                // read item.selected
                itemSelected = item.getSelected();
            }
            // Registers the current selected LiveData, or drops the registration when it is null,
            // on every pass that enters this block, so its updates reach onSelectedChanged.
            updateLiveDataRegistration(0, itemSelected);
            // safeUnbox turns a null LiveData or a null value into false, which leaves the radio
            // button unchecked.
            itemSelectedValue = ViewDataBinding.safeUnbox(itemSelected != null ? itemSelected.getValue() : null);
        }
        String avatarUrl = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // Without an avatar the literal "error" is resolved in place of a url.
            avatarUrl = Api.resolveUrl(avatarMissing ? "error" : orgDataAvatar);
        }
        // the name is only read when the nickname is missing
        String orgDataName = null;
        if ((dirtyFlags & 0x40L) != 0 && itemOrgData != null) {
            orgDataName = itemOrgData.getName();
        }
        String displayName = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // The nickname wins; a null nickname falls back to the name, which may itself be null.
            displayName = nicknameMissing ? orgDataName : orgDataNickname;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(itemOnClickListener);
            ViewBindingAdapter.setVisible(this.iconImage, orgDataIdEmpty);
            // The launcher mipmap is passed for both drawable arguments, followed by two nulls.
            ImageBindingAdapter.loadImage(this.civAvatar, avatarUrl,
                    getRoot().getContext().getDrawable(R.mipmap.ic_launcher),
                    getRoot().getContext().getDrawable(R.mipmap.ic_launcher), null, null);
            TextViewBindingAdapter.setText(this.tvName, displayName);
            ViewBindingAdapter.setVisible(this.rbSelected, orgDataIdNotEmpty);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass, so a selected-only change updates just the checked state.
            CompoundButtonBindingAdapter.setChecked(this.rbSelected, itemSelectedValue);
        }
    }

    /**
     * Forwards row clicks to the entry it currently holds; setListener both stores the entry and
     * returns the listener to attach.
     */
    public static class OrgItemClickListener implements android.view.View.OnClickListener{
        private app.org.OrgViewModel.OrgItemData value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }

        public OrgItemClickListener setListener(app.org.OrgViewModel.OrgItemData value) {
            this.value = value; 
            return value == null ? null : this;
        }
    }
}
