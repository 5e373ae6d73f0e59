/*
 * Fills an alarm row from an AlarmItem: five single-line text views, a click handler on the row,
 * and an icon shown while the item's checked flag is true. Bit 0x1 means checked changed, 0x2 a
 * new item, and 0x4 a full rebind. Texts and the click handler are reapplied only for 0x2 or 0x4,
 * while the icon's visibility is refreshed for any bit.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.ui.alarm.AlarmItem;
import com.fentevik.motorcycle.widget.SingleLineTextView;

public class ItemAlarmBindingImpl extends ItemAlarmBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // line_h_1 has no binding expression, so it is found by id and placed in slot 7 of the
        // eight-slot array.
        viewsWithIds.put(R.id.line_h_1, 7);
    }

    public ItemAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ItemAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps views to fields: icon 1, rootLayout 0, the divider 7, then valueView1 to
        // valueView5 at 6, 4, 5, 3 and 2. The single local field is the checked flag.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[7]
                , (SingleLineTextView) bindings[6]
                , (SingleLineTextView) bindings[4]
                , (SingleLineTextView) bindings[5]
                , (SingleLineTextView) bindings[3]
                , (SingleLineTextView) bindings[2]
        );
        this.icon.setTag(null);
        this.rootLayout.setTag(null);
        this.valueView1.setTag(null);
        this.valueView2.setTag(null);
        this.valueView3.setTag(null);
        this.valueView4.setTag(null);
        this.valueView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1 so pending work is reported until invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        // Only a whole-object change of the flag marks 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setAlarmItem((AlarmItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setAlarmItem(AlarmItem AlarmItem) {
        this.alarmViewModel = AlarmItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's own listeners with id 28.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlarmItem alarmViewModel = this.alarmViewModel;
        View.OnClickListener alarmViewModelOnClickListener = null;
        boolean value1Visible = false;
        CharSequence value2$text = null;
        CharSequence value5$text = null;
        ObservableBoolean alarmViewModelChecked = null;
        CharSequence value4$text = null;
        boolean alarmViewModelCheckedGet = false;
        CharSequence value3$text = null;
        CharSequence value1$text = null;
        // Example: flipping checked sets 0x1, so this mask is non-zero but 0x1 & 0x6 is zero, and
        // only the icon's visibility is updated.
        long dirtyFlagsAndDirtyFlags0x7Ll = (dirtyFlags & 0x7L);
        if (dirtyFlagsAndDirtyFlags0x7Ll != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                        if (alarmViewModel != null) {
                            alarmViewModelOnClickListener = alarmViewModel.getClickListener();
                            value3$text = alarmViewModel.getImeiText();
                            value5$text = alarmViewModel.getDetail();
                            value1$text = alarmViewModel.getAdditionalText();
                            value2$text = alarmViewModel.getAlarmName();
                            value4$text = alarmViewModel.getTimeText();
                        }
                        // valueView1 is hidden only when the additional text is null, which
                        // includes the case of no bound item.
                        value1Visible = (value1$text != null) ? true : false;
                }
                if (alarmViewModel != null) {
                    alarmViewModelChecked = alarmViewModel.checked;
                }
            // Slot 0 now watches the current item's checked flag, replacing any flag from a
            // previous item.
            updateRegistration(0, alarmViewModelChecked);
            alarmViewModelCheckedGet = (alarmViewModelChecked != null) ? alarmViewModelChecked.get() : false;
        }
        if (dirtyFlagsAndDirtyFlags0x7Ll != 0) {
            // With no item or no flag the icon is hidden.
            ViewBindingAdapter.setVisible(this.icon, alarmViewModelCheckedGet);
        }
        // With a null item, every text and the click handler are passed as null.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, alarmViewModelOnClickListener);
            TextViewBindingAdapter.setText(this.valueView1, value1$text);
            ViewBindingAdapter.setVisible(this.valueView1, value1Visible);
            TextViewBindingAdapter.setText(this.valueView2, value2$text);
            TextViewBindingAdapter.setText(this.valueView3, value3$text);
            TextViewBindingAdapter.setText(this.valueView4, value4$text);
            TextViewBindingAdapter.setText(this.valueView5, value5$text);
        }
    }
}
