package app.util;

import com.squareup.picasso.Callback;

/**
 * Forwards Picasso's outcome: a failure goes to onError and a success to onComplete.
 */
class FetchCallback implements Callback {
    final d9.c_2 emitter;

    FetchCallback(d9.c_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Exception e) {
        emitter.onError(e);
    }

    @Override
    public void onSuccess() {
        emitter.onComplete();
    }
}
