/*
 * Common base for the panorama presenters. It holds the fragment delegate returned by
 * getLifecycle, and it routes requestReady through ReadyCallbackRegistry, which ends in the
 * subclass's whenReady.
 */
package app.panorama;

import mapwrapper.FragmentDelegate;

public abstract class LifecycleViewBase implements PanoramaViewContract {
  private FragmentDelegate lifecycle;

  public LifecycleViewBase(FragmentDelegate mapWrapper) {
    this.lifecycle = mapWrapper;
  }

  @Override // app.panorama.PanoramaViewContract
  public void requestReady(ReadyCallback readyCallback) {
    ReadyCallbackRegistry.registerReady(this, readyCallback);
  }

  @Override // mapwrapper.MapWrapper
  public FragmentDelegate getLifecycle() {
    return this.lifecycle;
  }
}
