/*
 * Abstract binding base exposing a PieChart and a protected SpeedChartLayoutViewModel slot.
 * Subclasses pass the chart from their mapped views and assign the model.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.fentevik.motorcycle.ui.analyze.SpeedChartLayoutViewModel;

public abstract class SpeedChartBinding extends ViewDataBinding {
  public final PieChart pieChart;

  protected SpeedChartLayoutViewModel viewModel;

  protected SpeedChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieChart pieChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pieChart = pieChart;
  }
}
