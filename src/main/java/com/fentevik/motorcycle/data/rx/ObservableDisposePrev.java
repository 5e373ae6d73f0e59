/*
 * Observable operator that records each new upstream subscription in a shared
 * SingleDisposableContainer, clearing the container before it subscribes. Subscribing again
 * through this instance, or through another operator sharing the container, replaces the stored
 * Disposable with the newest one.
 */
package com.fentevik.motorcycle.data.rx;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.DisposableLambdaObserver;

import app.util.RxErrorUtil;

public final class ObservableDisposePrev<T> extends AbstractObservableWithUpstream<T, T> {
  private SingleDisposableContainer singleDisposable;

  public ObservableDisposePrev(ObservableSource<T> source, SingleDisposableContainer singleDisposable) {
    super(source);
    this.singleDisposable = singleDisposable;
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    // release the previously held disposable
    singleDisposable.replace(null);
    // DisposableLambdaObserver hands the upstream Disposable to addDisposable before the
    // downstream receives onSubscribe; disposing from downstream runs a no-op action.
    source.subscribe(new DisposableLambdaObserver<>(observer, this::addDisposable, RxErrorUtil::noop));
  }

  private void addDisposable(Disposable d) {
    singleDisposable.replace(d);
  }
}
