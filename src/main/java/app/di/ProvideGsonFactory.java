/*
 * Adapts AppModule.provideGson to javax.inject.Provider. get() fetches a ReportLogger from the
 * stored provider and passes it to the module, and a null result throws a NullPointerException.
 */
package app.di;

import com.google.gson.Gson;

import app.util2.ReportLogger;

public final class ProvideGsonFactory implements javax.inject.Provider {
	private final AppModule module;

	private final javax.inject.Provider<ReportLogger> storageProvider;

	public ProvideGsonFactory(AppModule module, javax.inject.Provider<ReportLogger> storageProvider) {
		this.module = module;
		this.storageProvider = storageProvider;
	}

	@Override
	public Gson get() {
		return provideGson(module, storageProvider);
	}

	public static ProvideGsonFactory create(AppModule module, javax.inject.Provider<ReportLogger> storageProvider) {
		return new ProvideGsonFactory(module, storageProvider);
	}

	public static Gson provideGson(AppModule module, javax.inject.Provider<ReportLogger> storageProvider) {
		// The logger is fetched on every call, and each call yields a new Gson, because the module
		// builds one per invocation.
		return proxyProvideGson(module, storageProvider.get());
	}

	public static Gson proxyProvideGson(AppModule module, ReportLogger storage) {
		return dagger.internal.Preconditions.checkNotNull(module.provideGson(storage), "Cannot return null from a non-@Nullable @Provides method");
	}
}
