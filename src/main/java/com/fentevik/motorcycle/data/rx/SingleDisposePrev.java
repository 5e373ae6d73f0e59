/*
 * Single counterpart of ObservableDisposePrev. It clears the shared SingleDisposableContainer,
 * then subscribes the observer through doOnSubscribe, so the new subscription's Disposable is
 * stored before the observer's own onSubscribe runs.
 */
package com.fentevik.motorcycle.data.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SingleDisposePrev<T> extends Single<T> {
  private Single<T> source;
  private SingleDisposableContainer singleDisposable;

  public SingleDisposePrev(Single<T> source, SingleDisposableContainer singleDisposable) {
    this.source = source;
    this.singleDisposable = singleDisposable;
  }

  @Override
  protected void subscribeActual(SingleObserver<? super T> observer) {
    // release the previously held disposable
    singleDisposable.replace(null);
    // Each subscribe builds a new doOnSubscribe wrapper around the same source, so the container
    // ends up holding the most recent subscription's Disposable.
    source.doOnSubscribe(this::addDisposable).subscribe(observer);
  }

  private void addDisposable(Disposable d) {
    singleDisposable.replace(d);
  }
}
