/*
 * ViewModel base holding a loaded flag for subclasses, false at first.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.lifecycle.ViewModel;

public class ListViewModelBase extends ViewModel {
    protected boolean loaded = false;

}
