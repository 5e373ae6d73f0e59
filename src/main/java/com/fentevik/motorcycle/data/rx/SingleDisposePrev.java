package com.fentevik.motorcycle.data.rx;

import d9.v_2;
import d9.x_2;

import app.rx.disposable.b_2;

/**
 * Single form of ObservableDisposePrev. Subscriptions sharing the container release their
 * predecessor.
 */
public class SingleDisposePrev<T> extends v_2<T> {
  private v_2<T> source;
  private SingleDisposableContainer singleDisposable;

  public SingleDisposePrev(v_2<T> source, SingleDisposableContainer singleDisposable) {
    this.source = source;
    this.singleDisposable = singleDisposable;
  }

  @Override
  protected void r(x_2<? super T> observer) {
    // release the previously held disposable
    singleDisposable.replace(null);
    source.g(this::addDisposable).a(observer);
  }

  /**
   * Keeps only the latest disposable in the container.
   */
  private void addDisposable(b_2 d) {
    singleDisposable.replace(d);
  }
}
