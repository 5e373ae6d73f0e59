/*
 * Abstract binding for a layout holding a recycler view, a text input, a tab layout and a filter
 * icon. A concrete subclass's constructor passes these views in, and they are stored as public
 * final fields. Two model slots, listModel typed as DeviceFilterFragment and tabModel typed as
 * DeviceFilterViewModel, are set through abstract setters that subclasses implement.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.map.cluster2.DeviceFilterFragment;
import app.map.cluster2.DeviceFilterViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.widget.CheckedImageView;

public abstract class SearchLayoutBinding extends ViewDataBinding {

  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EditText searchInput, TabLayout tabLayout,
      CheckedImageView filterIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.filterIcon = filterIcon;
  }

  public final RecyclerView recyclerView;

  public final EditText searchInput;

  public final TabLayout tabLayout;

  public final CheckedImageView filterIcon;

  protected DeviceFilterFragment listModel;

  protected DeviceFilterViewModel tabModel;

  public abstract void setListModel(@Nullable DeviceFilterFragment listModel);

  public abstract void setTabModel(@Nullable DeviceFilterViewModel tabModel);
}
