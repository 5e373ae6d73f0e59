/*
 * Binds one selectable list entry, made of a circular avatar, a name and a radio button, to an
 * item data object. Subclasses implement setItem, which is the only way this abstract class offers
 * to replace mItem.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.org.OrgViewModel;

public abstract class CircleImageBinding extends ViewDataBinding {

    protected OrgViewModel.OrgItemData mItem;

    public final CircleImageView civAvatar;
    public final TextView tvName;
    public final RadioButton rbSelected;

    protected CircleImageBinding(Object component, View root, int localFieldCount
        , CircleImageView civAvatar
        , TextView tvName
        , RadioButton rbSelected
    ) {
        super(component, root, localFieldCount);
        this.civAvatar = civAvatar;
        this.tvName = tvName;
        this.rbSelected = rbSelected;
    }
    /**
     * The parameter is nullable, so an implementation must cope with the item being cleared.
     */
    public abstract void setItem(@Nullable OrgViewModel.OrgItemData Item);

}
