/*
 * Holds the view references and bound variables for an alarm list screen: the constructor stores
 * seven views handed in by a concrete subclass, which must also implement the two setters that
 * fill viewModel and activity.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fentevik.motorcycle.view.activity.AlarmActivity;
import com.fentevik.motorcycle.viewmodel.AlarmListViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class AlarmListBinding extends ViewDataBinding {
  public final TextView firstActionText;

  public final TextView emptyText;

  public final LinearLayout enabledLayout;

  public final TextView secondActionText;

  public final FrameLayout contentFrame;

  /**
   * Pull-to-refresh container from the cube views ptr library.
   */
  public final PtrClassicFrameLayout refreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Both variables stay null until the matching setter runs.
   */
  protected AlarmListViewModel viewModel;

  protected AlarmActivity activity;

  protected AlarmListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstActionText, TextView emptyText, LinearLayout enabledLayout, TextView secondActionText,
      FrameLayout contentFrame, PtrClassicFrameLayout refreshLayout, RecyclerView recyclerView) {
    // _localFieldCount sizes the base class's table of observable slots that a subclass can
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstActionText = firstActionText;
    this.emptyText = emptyText;
    this.enabledLayout = enabledLayout;
    this.secondActionText = secondActionText;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(AlarmListViewModel viewModel);

  public abstract void setActivity(AlarmActivity activity);
}
