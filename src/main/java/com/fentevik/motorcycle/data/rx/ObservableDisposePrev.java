package com.fentevik.motorcycle.data.rx;

import d9.r_2;
import d9.t_2;

import app.rx.disposable.b_2;

import n9.i_2;

import app.util.RxUtil;

/**
 * Shares one container across subscriptions, so a new subscribe releases the previous
 * subscription's disposable.
 */
public final class ObservableDisposePrev<T> extends AbstractObservableWithUpstream<T, T> {
  private SingleDisposableContainer singleDisposable;

  public ObservableDisposePrev(r_2<T> source, SingleDisposableContainer singleDisposable) {
    super(source);
    this.singleDisposable = singleDisposable;
  }

  @Override
  protected void A0(t_2<? super T> observer) {
    // release the previously held disposable
    singleDisposable.replace(null);
    source.f(new i_2<>(observer, this::addDisposable, RxUtil::noop));
  }

  /**
   * Keeps only the latest disposable in the container.
   */
  private void addDisposable(b_2 d) {
    singleDisposable.replace(d);
  }
}
