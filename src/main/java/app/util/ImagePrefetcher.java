package app.util;

import com.fentevik.motorcycle.App;
import com.squareup.picasso.Picasso;

public class ImagePrefetcher {
    /**
     * The one tag string built from the url is used for both the request and its later cancel, so
     * both must keep using it.
     */
    public static d9.b_2 prefetchImage(final Picasso picasso, final String url) {
        return d9.b_2.a(emitter -> startFetch(url, picasso, emitter));
    }

    private static void startFetch(String url, Picasso picasso, d9.c_2 emitter) {
        String tag = "fetch: " + url;
        picasso.l(url).t(tag).g(new FetchCallback(emitter));
        // Cancelling is posted to the main handler, not run on the disposing thread.
        emitter.a(() -> cancelRequestOnMainThread(picasso, tag));
    }

    private static void cancelRequest(Picasso picasso, String tag) {
        picasso.d(tag);
    }

    private static void cancelRequestOnMainThread(Picasso picasso, String tag) {
        App.getComponent().getMainHandler().post(() -> cancelRequest(picasso, tag));
    }
}
