package com.fentevik.motorcycle.ui.base;

/**
 * Starts in GRID_LAYOUT through the inherited no-argument constructor.
 */
public class DefaultLayoutMode extends LayoutModeObservable {
}
