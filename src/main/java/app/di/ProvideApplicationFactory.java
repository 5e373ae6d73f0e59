/*
 * Adapts AppModule.provideApplication to javax.inject.Provider. Both get() and the static helper
 * end in proxyProvideApplication, which throws a NullPointerException with the given message when
 * the module returns null.
 */
package app.di;

import android.app.Application;

public final class ProvideApplicationFactory implements javax.inject.Provider {
	private final AppModule module;

	public ProvideApplicationFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public Application get() {
		return provideApplication(module);
	}

	public static ProvideApplicationFactory create(AppModule module) {
		return new ProvideApplicationFactory(module);
	}

	public static Application provideApplication(AppModule module) {
		return proxyProvideApplication(module);
	}

	public static Application proxyProvideApplication(AppModule module) {
		return dagger.internal.Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
