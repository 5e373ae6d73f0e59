package app.di;

import app.util2.ReportLogger;

/**
 * Each get() returns a new FirebaseLogger. Gson built from it reports field renames there.
 */
public final class ProvideStorageFactory implements na.a_2 {
	private final AppModule module;

	public ProvideStorageFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public ReportLogger get() {
		return provideStorage(module);
	}

	public static ProvideStorageFactory create(AppModule module) {
		return new ProvideStorageFactory(module);
	}

	public static ReportLogger provideStorage(AppModule module) {
		return proxyProvideStorage(module);
	}

	public static ReportLogger proxyProvideStorage(AppModule module) {
		return y8.d_2.b(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
