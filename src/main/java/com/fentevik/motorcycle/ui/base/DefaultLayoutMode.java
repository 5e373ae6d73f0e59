package com.fentevik.motorcycle.ui.base;

/**
 * Starts in GRID_LAYOUT through the inherited no-argument constructor. As a request's state
 * (RxErrorUtil.applyStateTransformer) the mode is 1 while loading, 2 after an error, 3 after
 * success and 4 when disposed.
 */
public class DefaultLayoutMode extends LayoutModeObservable {

    public boolean isLoading() {
        return mode == 1;
    }

    public boolean hasError() {
        return mode == 2;
    }

    public boolean isSucceeded() {
        return mode == 3;
    }
}
