// Stand-in for RxCache (io.rx_cache2, JitPack only): turns a providers interface into a proxy that
// caches each loader's result, in memory and as JSON files, under the provider and dynamic key.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.RxCacheException;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each method of a providers interface takes a loader (a Single or an Observable) and optionally a
 * DynamicKey, and returns the same kind. A record younger than its @LifeCache is served without
 * calling the loader; otherwise the loader's first result is stored and passed on. When the loader
 * fails, an expired record is served if the builder allows it, else the error is an RxCacheException.
 */
public final class RxCache {
    private final File directory;
    private final JolyglotGenerics jolyglot;
    private final boolean useExpiredData;
    private final long maxBytes;
    private final Map<String, Record> memory = new ConcurrentHashMap<>();

    private RxCache(Builder builder, File directory, JolyglotGenerics jolyglot) {
        this.directory = directory;
        this.jolyglot = jolyglot;
        this.useExpiredData = builder.useExpiredData;
        this.maxBytes = builder.maxMB * 1024L * 1024L;
    }

    public static final class Builder {
        private boolean useExpiredData;
        private int maxMB = 100;

        public Builder setMaxMBPersistenceCache(Integer maxMB) {
            this.maxMB = maxMB;
            return this;
        }

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredData) {
            this.useExpiredData = useExpiredData;
            return this;
        }

        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache(this, cacheDirectory, jolyglot);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                    return provide(method, args);
                });
    }

    /** A stored result: the JSON of the data and when it was saved. */
    static final class Record {
        String data;
        long savedAt;
    }

    private Object provide(Method method, Object[] args) {
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        String key = providerKey != null ? providerKey.value() : method.getName();
        Observable<Object> loader = null;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof DynamicKey) key += "$" + ((DynamicKey) arg).getDynamicKey();
            else if (arg instanceof Single) loader = ((Single<Object>) arg).toObservable();
            else if (arg instanceof Observable) loader = (Observable<Object>) arg;
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        Type dataType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // CharSequence is an interface: its values are kept as their text and read back as String.
        Type readType = dataType == CharSequence.class ? String.class : dataType;
        String recordKey = key;
        Observable<Object> loaded = loader;

        Observable<Object> result = Observable.defer(() -> {
            Record record = read(recordKey);
            if (record != null && System.currentTimeMillis() - record.savedAt < lifeMillis) {
                return Observable.just(jolyglot.fromJson(record.data, readType));
            }
            return loaded.take(1)
                    .doOnNext(data -> write(recordKey, data))
                    .onErrorResumeNext((Throwable e) -> {
                        if (record != null && useExpiredData) {
                            return Observable.just(jolyglot.fromJson(record.data, readType));
                        }
                        return Observable.error(new RxCacheException(
                                "no data from the loader and none cached for " + recordKey, e));
                    });
        });
        return method.getReturnType() == Single.class ? result.singleOrError() : result;
    }

    private File fileOf(String key) {
        return new File(directory, URLEncoder.encode(key, StandardCharsets.UTF_8));
    }

    private Record read(String key) {
        Record record = memory.get(key);
        if (record != null) return record;
        File file = fileOf(key);
        if (!file.isFile()) return null;
        try {
            record = jolyglot.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Record.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (record != null) memory.put(key, record);
        return record;
    }

    private void write(String key, Object data) {
        Record record = new Record();
        record.data = jolyglot.toJson(data instanceof CharSequence ? data.toString() : data);
        record.savedAt = System.currentTimeMillis();
        memory.put(key, record);
        try {
            directory.mkdirs();
            Files.write(fileOf(key).toPath(), jolyglot.toJson(record).getBytes(StandardCharsets.UTF_8));
            trim();
        } catch (IOException ignored) {
            // the record stays in memory
        }
    }

    /** Deletes the oldest files while the directory holds more than the set megabytes. */
    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
