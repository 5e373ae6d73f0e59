package app.di;

import android.content.Context;

import app.util2.AnalyticsTracker;

/**
 * Each get() calls the module again, so every call yields a new FirebaseReporter.
 */
public final class ProvideKeyValueStoreFactory implements na.a_2 {
	private final AppModule module;

	private final na.a_2<Context> contextProvider;

	public ProvideKeyValueStoreFactory(AppModule module, na.a_2<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public AnalyticsTracker get() {
		return provideKeyValueStore(module, contextProvider);
	}

	public static ProvideKeyValueStoreFactory create(AppModule module, na.a_2<Context> contextProvider) {
		return new ProvideKeyValueStoreFactory(module, contextProvider);
	}

	public static AnalyticsTracker provideKeyValueStore(AppModule module, na.a_2<Context> contextProvider) {
		return proxyProvideKeyValueStore(module, contextProvider.get());
	}

	/**
	 * The message states the rule that this provider must not yield null.
	 */
	public static AnalyticsTracker proxyProvideKeyValueStore(AppModule module, Context context) {
		return y8.d_2.b(module.provideKeyValueStore(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
