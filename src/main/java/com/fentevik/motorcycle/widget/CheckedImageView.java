/*
 * An image view that implements Checkable. Its checked flag adds state_checked to the drawable
 * state, so state-list drawables can show checked and unchecked images, and a listener is told of
 * each change. With autoToggle on, every click flips the state before normal click handling runs.
 * The initial checked and autoToggle values come from XML attributes.
 */
package com.fentevik.motorcycle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import cn.selrora.tracker.R;

public class CheckedImageView
        extends AppCompatImageView implements Checkable {

    /**
     * State merged into the drawable state while the view is checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked;

    private boolean autoToggle = false;

    /**
     * Re-entry guard, true while the listener runs: a setChecked call from inside the listener
     * still updates the state and drawable but is not reported again.
     */
    private boolean notifyingListener = false;

    private OnCheckedChangeListener checkedChangeListener;

    public CheckedImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet set) {
        // Attributes that are absent resolve to false, so both flags start off unless XML or the
        // theme sets them.
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.CheckedImageView);
        // No listener can be registered yet during construction, so this call never fires a
        // callback; a false value is a no-op because checked already starts false.
        setChecked(typedArray.getBoolean(R.styleable.CheckedImageView_checked, false));
        setAutoToggle(typedArray.getBoolean(R.styleable.CheckedImageView_autoToggle, false));
        typedArray.recycle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraStates) {
        // Reserves one extra slot for state_checked before the superclass fills its own states;
        // mergeDrawableStates writes into that reserved space.
        final int[] drawableState = super.onCreateDrawableState(extraStates + CHECKED_STATE_SET.length);
        if (isChecked())
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public boolean performClick() {
        if (autoToggle) {
            // Toggling before super.performClick means click listeners already see the new state.
            toggle();
        }
        return super.performClick();
    }

    public void setAutoToggle(boolean autoToggle) {
        // Makes the view clickable so touches reach performClick; turning autoToggle off leaves
        // clickability unchanged.
        if (autoToggle && (!isClickable()))
            setClickable(true);
        this.autoToggle = autoToggle;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value returns without refreshing or notifying, so repeated calls
        // produce no callbacks.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
            // Avoid infinite recursion if setChecked() is called from a listener
            if (notifyingListener) {
                return;
            }
            notifyingListener = true;
            if (checkedChangeListener != null)
                checkedChangeListener.onCheckedChanged(this, this.checked);
            notifyingListener = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public interface OnCheckedChangeListener {
        /**
         * @param view       The view whose state has changed.
         * @param isChecked  The new checked state of view.
         */
        void onCheckedChanged(View view, boolean isChecked);
    }
}
