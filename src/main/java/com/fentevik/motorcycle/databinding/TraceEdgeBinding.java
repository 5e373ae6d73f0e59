/*
 * Holds an EdgeTouchFrameLayout for a quick-trace layout together with two variables, a
 * QuickTraceFragment and a QuickTraceViewModel, which a concrete subclass fills through the two
 * setters.
 */
package com.fentevik.motorcycle.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.selrora.common.widget.EdgeTouchFrameLayout;

import com.fentevik.motorcycle.ui.trace.QuickTraceFragment;
import com.fentevik.motorcycle.ui.trace.QuickTraceViewModel;

public abstract class TraceEdgeBinding extends ViewDataBinding {
  public final EdgeTouchFrameLayout edgeLayout;

  /**
   * Holds the QuickTraceFragment that setTraceActivity receives; null until that setter runs.
   */
  protected QuickTraceFragment trackViewModel;

  protected QuickTraceViewModel traceViewModel;

  protected TraceEdgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EdgeTouchFrameLayout edgeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edgeLayout = edgeLayout;
  }

  public abstract void setTraceActivity(QuickTraceFragment trackViewModel);

  public abstract void setTraceViewModel(QuickTraceViewModel traceViewModel);
}
