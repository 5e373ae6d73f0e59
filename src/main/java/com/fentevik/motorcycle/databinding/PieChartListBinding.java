/*
 * Binds a screen holding a PieChart and a RecyclerView of items, with two nullable variables, a
 * PieChartFragment and a PieChartViewModel, supplied through the abstract setters. Both view
 * references are final and set once in the constructor, so callers can configure the chart and the
 * list directly.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.report.PieChartFragment;
import app.report.PieChartViewModel;

import com.github.mikephil.charting.charts.PieChart;

public abstract class PieChartListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final PieChart pieChart;

  @Bindable
  protected PieChartFragment chartItem;

  @Bindable
  protected PieChartViewModel chartCategory;

  protected PieChartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, PieChart pieChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.pieChart = pieChart;
  }

  public abstract void setChartItem(@Nullable PieChartFragment chartItem);

  public abstract void setChartCategory(@Nullable PieChartViewModel chartCategory);
}
