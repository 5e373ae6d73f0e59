package app.util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;
import io.rx_cache2.RxCacheException;

public class ErrorWrapper {
    /**
     * An error that is already an RxCacheException passes through unchanged. Any other is wrapped once with the
     * original as cause, so repeated use does not nest wrappers.
     */
    public static <T> SingleTransformer<T, T> errorWrapTransformer() {
        return single -> applyErrorWrap(single);
    }

    private static SingleSource applyErrorWrap(Single single) {
        return single.onErrorResumeNext((Function<Throwable, SingleSource>) e -> wrapToCacheException(e));
    }

    private static SingleSource wrapToCacheException(Throwable e) {
        return Single.error(!(e instanceof RxCacheException)
                        ? new RxCacheException("///// errorWrapToRxCacheException /////", e)
                        : e);
    }
}
