/*
 * Adds the noData flag, which subclasses assign in their constructors.
 */
package com.fentevik.motorcycle.ui.base;

import androidx.databinding.ObservableBoolean;

public abstract class LoadStateViewModel<DATA> extends LoadViewModel<DATA> {

    public ObservableBoolean noData;

}
