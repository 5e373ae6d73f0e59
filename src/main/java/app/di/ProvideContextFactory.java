/*
 * Adapts AppModule.provideContext to javax.inject.Provider. Both get() and the static
 * provideContext end in proxyProvideContext, which throws a NullPointerException if the module
 * returns null.
 */
package app.di;

import android.content.Context;

public final class ProvideContextFactory implements javax.inject.Provider {
	private final AppModule module;

	public ProvideContextFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return provideContext(module);
	}

	public static ProvideContextFactory create(AppModule module) {
		return new ProvideContextFactory(module);
	}

	public static Context provideContext(AppModule module) {
		return proxyProvideContext(module);
	}

	public static Context proxyProvideContext(AppModule module) {
		return dagger.internal.Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
