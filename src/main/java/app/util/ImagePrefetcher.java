/*
 * Turns a Picasso image fetch into a Completable that completes when the fetch succeeds and fails
 * with Picasso's exception otherwise.
 */
package app.util;

import com.fentevik.motorcycle.App;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

public class ImagePrefetcher {
    public static Completable prefetchImage(final Picasso picasso, final String url) {
        return Completable.create(emitter -> startFetch(url, picasso, emitter));
    }

    private static void startFetch(String url, Picasso picasso, CompletableEmitter emitter) {
        // The tag includes the URL so disposal can cancel this request by tag; cancelTag also
        // stops any other request carrying the same tag.
        String tag = "fetch: " + url;
        picasso.load(url).tag(tag).fetch(new FetchCallback(emitter));
        emitter.setCancellable(() -> cancelRequestOnMainThread(picasso, tag));
    }

    private static void cancelRequest(Picasso picasso, String tag) {
        picasso.cancelTag(tag);
    }

    /**
     * Disposal may happen on any thread, so the cancel is posted to the app's main handler instead
     * of running inline.
     */
    private static void cancelRequestOnMainThread(Picasso picasso, String tag) {
        App.getComponent().getMainHandler().post(() -> cancelRequest(picasso, tag));
    }
}
