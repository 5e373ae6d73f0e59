/*
 * Static helper that forwards a ready callback to the contract's whenReady.
 */
package app.panorama;

public final class ReadyCallbackRegistry {
  public static void registerReady(PanoramaViewContract panoramaViewContract, PanoramaViewContract.ReadyCallback readyCallback) {
    panoramaViewContract.whenReady(readyCallback);
  }
}
