package app.di;

import com.google.gson.Gson;

import app.util2.ReportLogger;

/**
 * Each get() reads a ReportLogger and builds a new Gson, which reports its field renames to that
 * logger.
 */
public final class ProvideGsonFactory implements na.a_2 {
	private final AppModule module;

	private final na.a_2<ReportLogger> storageProvider;

	public ProvideGsonFactory(AppModule module, na.a_2<ReportLogger> storageProvider) {
		this.module = module;
		this.storageProvider = storageProvider;
	}

	@Override
	public Gson get() {
		return provideGson(module, storageProvider);
	}

	public static ProvideGsonFactory create(AppModule module, na.a_2<ReportLogger> storageProvider) {
		return new ProvideGsonFactory(module, storageProvider);
	}

	public static Gson provideGson(AppModule module, na.a_2<ReportLogger> storageProvider) {
		return proxyProvideGson(module, storageProvider.get());
	}

	public static Gson proxyProvideGson(AppModule module, ReportLogger storage) {
		// The message states the rule that this provider must not yield null.
		return y8.d_2.b(module.provideGson(storage), "Cannot return null from a non-@Nullable @Provides method");
	}
}
