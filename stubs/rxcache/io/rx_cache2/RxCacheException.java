// Stand-in for RxCache (io.rx_cache2, JitPack only): the error of a provider that has neither fresh data nor a cached record.
package io.rx_cache2;

public class RxCacheException extends RuntimeException {
    public RxCacheException(String message) {
        super(message);
    }

    public RxCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
