package callback;

/** A binding's Runnable: runs the binding's onProgress with the expression's id. */
public final class ProgressCallback implements Runnable {
    final OnProgressCallback listener;
    final int sourceId;

    public ProgressCallback(OnProgressCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        listener.onProgress(sourceId);
    }

    public interface OnProgressCallback {
        void onProgress(int sourceId);
    }
}
