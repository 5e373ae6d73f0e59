/*
 * Adapts CheckedImageView's check listener for two-way binding. When an InverseBindingListener is
 * supplied, each check change first goes to the caller's listener, if there is one, and then
 * notifies the binding so it can read the new state back.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import com.fentevik.motorcycle.widget.CheckedImageView;

public class CheckedImageViewBindingAdapter {
    private static void onCheckedChanged(CheckedImageView.OnCheckedChangeListener wrapped, InverseBindingListener listener, View view, boolean checkedId) {
        if (wrapped != null) {
            wrapped.onCheckedChanged(view, checkedId);
        }
        // Never null on this path, because only the wrapping lambda reaches it and that lambda is
        // installed only when changeListener is non-null.
        listener.onChange();
    }

    public static void bindOnCheckedChange(CheckedImageView view, CheckedImageView.OnCheckedChangeListener checkedChanged, InverseBindingListener changeListener) {
        // With no inverse listener, the given listener is installed directly with no wrapping.
        if (changeListener == null) {
            view.setOnCheckedChangeListener(checkedChanged);
        } else {
            view.setOnCheckedChangeListener((view1, isChecked) -> onCheckedChanged(checkedChanged, changeListener, view1, isChecked));
        }
    }
}
