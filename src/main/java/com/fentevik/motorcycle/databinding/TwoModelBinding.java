/*
 * Abstract binding holding two layout variables, an OrgViewModel and a GuideViewModel, with no
 * view references. A subclass implements both setters and decides how each refreshes the layout.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.org.GuideViewModel;
import app.org.OrgViewModel;

public abstract class TwoModelBinding extends ViewDataBinding {

    protected OrgViewModel mSecondViewModel;
    protected GuideViewModel mFirstViewModel;

    protected TwoModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSecondViewModel(OrgViewModel ViewModel);

    public abstract void setFirstViewModel(GuideViewModel ViewModel);
}
