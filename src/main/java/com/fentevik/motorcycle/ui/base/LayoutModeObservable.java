/*
 * Observable integer layout mode, GRID_LAYOUT by default, with isLinear and isGrid comparing it to
 * the two constants. Subclasses read mode directly.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.BaseObservable;

public class LayoutModeObservable extends BaseObservable {
    public static final int LINEAR_LAYOUT = 1;
    public static final int GRID_LAYOUT = 3;
    protected int mode;

    public LayoutModeObservable() {
        this(GRID_LAYOUT);
    }

    public LayoutModeObservable(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * {@link #getMode()}的别名
     *
     * @return see {@link #getMode()}
     */
    @Deprecated
    public int getModeCompat() {
        return getMode();
    }

    public boolean isLinear() {
        return mode == LINEAR_LAYOUT;
    }
    public boolean isGrid() {
        return mode == GRID_LAYOUT;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Observers get property id 55; the constructors set mode without notifying anyone.
        notifyPropertyChanged(55);
    }
}
