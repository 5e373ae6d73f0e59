/*
 * Adapts AppModule.provideApp to javax.inject.Provider. Both get() and the static provideApp end
 * in proxyProvideApp, which throws a NullPointerException if the module returns null.
 */
package app.di;

import com.fentevik.motorcycle.App;

public final class ProvideAppFactory implements javax.inject.Provider {
	private final AppModule module;

	public ProvideAppFactory(AppModule module) {
		this.module = module;
	}

	@Override
	public App get() {
		return provideApp(module);
	}

	public static ProvideAppFactory create(AppModule module) {
		return new ProvideAppFactory(module);
	}

	public static App provideApp(AppModule module) {
		return proxyProvideApp(module);
	}

	public static App proxyProvideApp(AppModule module) {
		return dagger.internal.Preconditions.checkNotNull(module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
