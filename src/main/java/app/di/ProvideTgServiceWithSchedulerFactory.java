/*
 * Adapts AppModule.provideTgServiceWithScheduler to javax.inject.Provider. get() takes an
 * OkHttpClient and a Gson from the stored providers, and the module builds a TgService whose
 * Observables subscribe on Schedulers.io(). A null result throws a NullPointerException.
 */
package app.di;

import com.google.gson.Gson;
import com.fentevik.motorcycle.data.api.TgService;

import okhttp3.OkHttpClient;

public final class ProvideTgServiceWithSchedulerFactory implements javax.inject.Provider {
	private final AppModule module;

	private final javax.inject.Provider<OkHttpClient> clientProvider;

	private final javax.inject.Provider<Gson> gsonProvider;

	public ProvideTgServiceWithSchedulerFactory(AppModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public TgService get() {
		return provideTgServiceWithScheduler(module, clientProvider, gsonProvider);
	}

	public static ProvideTgServiceWithSchedulerFactory create(AppModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
		return new ProvideTgServiceWithSchedulerFactory(module, clientProvider, gsonProvider);
	}

	public static TgService provideTgServiceWithScheduler(AppModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
		// The client is fetched before the Gson, and both are fetched on each call, so each get()
		// builds a new Retrofit instance and a new service proxy.
		return proxyProvideTgServiceWithScheduler(module, clientProvider.get(), gsonProvider.get());
	}

	public static TgService proxyProvideTgServiceWithScheduler(AppModule module, OkHttpClient client, Gson gson) {
		return dagger.internal.Preconditions.checkNotNull(module.provideTgServiceWithScheduler(client, gson), "Cannot return null from a non-@Nullable @Provides method");
	}
}
