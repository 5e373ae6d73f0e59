/*
 * Adapts AppModule.provideStorage to javax.inject.Provider. Each get() goes through
 * proxyProvideStorage, which returns a new FirebaseLogger and throws a NullPointerException if the
 * module returns null.
 */
package app.di;

import app.util2.ReportLogger;

public final class ProvideStorageFactory implements javax.inject.Provider {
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
		return dagger.internal.Preconditions.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
