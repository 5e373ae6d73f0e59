/*
 * Caches address lookups through RxCache for seven days under key address-v2, one entry per
 * DynamicKey; the source Single runs when an entry is missing or has expired.
 */
package com.fentevik.motorcycle.data;

import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public interface RxCacheProviders {

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    @ProviderKey("address-v2")
    Single<CharSequence> getAddress(Single<CharSequence> source,
                                         DynamicKey addressCacheKey);
}
