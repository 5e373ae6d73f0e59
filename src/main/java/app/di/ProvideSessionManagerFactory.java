/*
 * Adapts AppModule.provideSessionManager to javax.inject.Provider. get() pulls a Context and a
 * UserManager from the stored providers and passes both to the module, which builds a new
 * DisplayFormatter. A null result throws a NullPointerException.
 */
package app.di;

import android.content.Context;

import com.fentevik.motorcycle.data.UserManager;

import app.util.DisplayFormatter;

public final class ProvideSessionManagerFactory implements javax.inject.Provider {
	private final AppModule module;

	/**
	 * Read on every get(); nothing is cached in this factory.
	 */
	private final javax.inject.Provider<Context> contextProvider;

	/**
	 * Also read on every get(), after the context provider.
	 */
	private final javax.inject.Provider<UserManager> userManagerProvider;

	public ProvideSessionManagerFactory(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserManager> userManagerProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.userManagerProvider = userManagerProvider;
	}

	@Override
	public DisplayFormatter get() {
		return provideSessionManager(module, contextProvider, userManagerProvider);
	}

	public static ProvideSessionManagerFactory create(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserManager> userManagerProvider) {
		return new ProvideSessionManagerFactory(module, contextProvider, userManagerProvider);
	}

	public static DisplayFormatter provideSessionManager(AppModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<UserManager> userManagerProvider) {
		// The Context provider is called first, then the UserManager provider, because Java
		// evaluates arguments left to right; both run on each call.
		return proxyProvideSessionManager(module, contextProvider.get(), userManagerProvider.get());
	}

	public static DisplayFormatter proxyProvideSessionManager(AppModule module, Context context, UserManager userManager) {
		return dagger.internal.Preconditions.checkNotNull(module.provideSessionManager(context, userManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
