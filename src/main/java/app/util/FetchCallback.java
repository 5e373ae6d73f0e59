/*
 * Forwards a Picasso fetch result to a Completable emitter: the error goes to onError unchanged,
 * and success completes it.
 */
package app.util;

import com.squareup.picasso.Callback;

import io.reactivex.CompletableEmitter;

class FetchCallback implements Callback {
    final CompletableEmitter emitter;

    FetchCallback(CompletableEmitter emitter) {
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
