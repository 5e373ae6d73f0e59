/*
 * Adapts AppModule.provideKeyValueStore to javax.inject.Provider. get() takes a Context from the
 * stored provider and hands it to the module, which returns a new FirebaseReporter, and a null
 * result throws a NullPointerException.
 */
package app.di;

import android.content.Context;

import app.util2.AnalyticsTracker;

public final class ProvideKeyValueStoreFactory implements javax.inject.Provider {
	private final AppModule module;

	private final javax.inject.Provider<Context> contextProvider;

	public ProvideKeyValueStoreFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public AnalyticsTracker get() {
		return provideKeyValueStore(module, contextProvider);
	}

	public static ProvideKeyValueStoreFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
		return new ProvideKeyValueStoreFactory(module, contextProvider);
	}

	public static AnalyticsTracker provideKeyValueStore(AppModule module, javax.inject.Provider<Context> contextProvider) {
		// The Context is fetched at call time on every get(), not once when the factory is
		// created.
		return proxyProvideKeyValueStore(module, contextProvider.get());
	}

	public static AnalyticsTracker proxyProvideKeyValueStore(AppModule module, Context context) {
		return dagger.internal.Preconditions.checkNotNull(module.provideKeyValueStore(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
