/*
 * Accepts a ready callback whether or not the contract wrapper exists yet. A callback that arrives
 * early is held, then requested in onViewCreated after the base class has run its own
 * onViewCreated.
 */
package app.panorama;

import android.os.Bundle;
import android.view.View;

import cn.selrora.maplib.BaseMapFragment;

public abstract class LifecycleFragment extends BaseMapFragment<PanoramaViewContract> {
  private PanoramaViewContract.ReadyCallback readyCallback;

  public void setReadyCallback(PanoramaViewContract.ReadyCallback readyCallback) {
    if (this.wrapper == null) {
      this.readyCallback = readyCallback;
    } else {
      ((PanoramaViewContract) this.wrapper).requestReady(readyCallback);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    PanoramaViewContract.ReadyCallback readyCallback = this.readyCallback;
    if (readyCallback != null) {
      // Only a callback stored before the wrapper existed reaches this point; later ones went
      // straight to requestReady.
      this.wrapper.requestReady(readyCallback);
    }
  }
}
