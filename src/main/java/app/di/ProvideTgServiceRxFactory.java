/*
 * Adapts AppModule.provideTgServiceRx to javax.inject.Provider. get() takes an OkHttpClient and a
 * Gson from the stored providers, and the module builds a Retrofit TgService whose call adapter
 * uses OkHttp's asynchronous enqueue. A null result throws a NullPointerException.
 */
package app.di;

import com.google.gson.Gson;
import com.fentevik.motorcycle.data.api.TgService;

import okhttp3.OkHttpClient;

public final class ProvideTgServiceRxFactory implements javax.inject.Provider {
	private final AppModule module;

	private final javax.inject.Provider<OkHttpClient> clientProvider;

	private final javax.inject.Provider<Gson> gsonProvider;

	public ProvideTgServiceRxFactory(AppModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
		this.module = module;
		this.clientProvider = clientProvider;
		this.gsonProvider = gsonProvider;
	}

	@Override
	public TgService get() {
		return provideTgServiceRx(module, clientProvider, gsonProvider);
	}

	public static ProvideTgServiceRxFactory create(AppModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
		return new ProvideTgServiceRxFactory(module, clientProvider, gsonProvider);
	}

	public static TgService provideTgServiceRx(AppModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Gson> gsonProvider) {
		// The client is fetched before the Gson, and both are fetched on every call, so each get()
		// builds a fresh Retrofit instance and service proxy.
		return proxyProvideTgServiceRx(module, clientProvider.get(), gsonProvider.get());
	}

	public static TgService proxyProvideTgServiceRx(AppModule module, OkHttpClient client, Gson gson) {
		return dagger.internal.Preconditions.checkNotNull(module.provideTgServiceRx(client, gson), "Cannot return null from a non-@Nullable @Provides method");
	}
}
