package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.ListenerUtil;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import javax.inject.Provider;

import cn.selrora.tracker.R;

public class ViewBindingAdapters {

    /**
     * Checks the button id with the group's checked listener off, then puts the listener back:
     * RadioGroup.check first reports the button it unchecks, which the listener would write back
     * (an old preset applied over picked dates).
     */
    public static void setCheckedButtonQuietly(RadioGroup group, int id, InverseBindingListener checkedListener) {
        RadioGroupBindingAdapter.setListeners(group, null, null);
        RadioGroupBindingAdapter.setCheckedButton(group, id);
        RadioGroupBindingAdapter.setListeners(group, null, checkedListener);
    }

    /**
     * Keeps at most one change callback per view on the observable: the one stored on the view is
     * swapped out before the new one is added. A null provider leaves the current callback in
     * place, and a null callback only removes the old one.
     */
    public static void bindPropertyChanged(View view, Provider<? extends Observable> observableLazyProvider, final OnChangedCallback callback) {
        if (observableLazyProvider == null) {
            return;
        }

        Observable observable = observableLazyProvider.get();

        Observable.OnPropertyChangedCallback newListener = callback == null ? null : new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                callback.onChanged();
            }
        };

        // remembers the new listener on the view and hands back the one it replaces
        Observable.OnPropertyChangedCallback oldListener = ListenerUtil.trackListener(view, newListener, R.id.property_changed_listener);

        if (oldListener != null) {
            observable.removeOnPropertyChangedCallback(oldListener);

        }

        if (newListener != null) {
            observable.addOnPropertyChangedCallback(newListener);
        }
    }

    public static void setTintIndex(View v, int mode){
    }

    /**
     * Target of the chart expressions: the fragment method they call draws the chart and returns 0.
     */
    public static void bindChart(View chart, int result) {
    }

    public static void setTintColor(View v, int color){
    }

    /**
     * Marks the layout activated while a preset of its range choices is checked (state 1).
     */
    public static void bindCheckedIndex(View layout, int state) {
        layout.setActivated(state != 0);
    }

    /**
     * Marks the layout selected when its range spans more than one day.
     */
    public static void bindRangeDays(View layout, int days) {
        layout.setSelected(days > 1);
    }

    interface OnChangedCallback {
        void onChanged();
    }

    public static int bindGroup(ViewGroup layout, Transition session, Object extra){
        return bindGroupWithArgs(layout, session, extra, null, null);
    }

    /**
     * Always returns 0; with a null session the layout is left untouched.
     */
    public static int bindGroupWithArgs(ViewGroup layout, Transition session, Object from, Object ini, Object extra){
        if(session != null){
            TransitionManager.beginDelayedTransition(layout, session);
        }
        return 0;
    }
}
