package com.fentevik.motorcycle.data;

import rxcache.DynamicKey;
import rxcache.LifeCache;
import rxcache.ProviderKey;

import reactivex.Single;

import java.util.concurrent.TimeUnit;

public interface RxCacheProviders {

    /**
     * Cached for seven days per DynamicKey. Changing the provider key starts a separate cache.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    @ProviderKey("address-v2")
    Single<CharSequence> getAddress(Single<CharSequence> source,
                                         DynamicKey addressCacheKey);
}
