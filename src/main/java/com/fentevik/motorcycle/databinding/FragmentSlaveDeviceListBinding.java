/*
 * Abstract binding for a device list screen whose only direct view reference is ptrList, which is
 * itself a nested RefreshListBinding. The fragment and its nested SlaveDeviceListViewModel are two
 * separate variables, each supplied through its own abstract setter.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fentevik.motorcycle.ui.device.SlaveDeviceListFragment;

public abstract class FragmentSlaveDeviceListBinding extends ViewDataBinding
{
    protected SlaveDeviceListFragment.SlaveDeviceListViewModel deviceItemViewModel;
    protected SlaveDeviceListFragment deviceViewModel;
    /**
     * Because this is a nested binding, the list's own views are reached through ptrList rather
     * than through this class.
     */
    public final RefreshListBinding ptrList;

    protected FragmentSlaveDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RefreshListBinding ptrList
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.ptrList = ptrList;
    }

    public abstract void setDeviceViewModel(SlaveDeviceListFragment slaveDeviceListFragment);

    public abstract void setDeviceItemViewModel(SlaveDeviceListFragment.SlaveDeviceListViewModel slaveDeviceListViewModel);

}
