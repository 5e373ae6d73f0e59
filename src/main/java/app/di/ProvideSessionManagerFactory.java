package app.di;

import android.content.Context;

import com.fentevik.motorcycle.data.UserManager;

import app.util.DisplayFormatter;

/**
 * Each get() builds a new DisplayFormatter from values read fresh from both providers.
 */
public final class ProvideSessionManagerFactory implements na.a_2 {
	private final AppModule module;

	private final na.a_2<Context> contextProvider;

	private final na.a_2<UserManager> userManagerProvider;

	public ProvideSessionManagerFactory(AppModule module, na.a_2<Context> contextProvider, na.a_2<UserManager> userManagerProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.userManagerProvider = userManagerProvider;
	}

	@Override
	public DisplayFormatter get() {
		return provideSessionManager(module, contextProvider, userManagerProvider);
	}

	public static ProvideSessionManagerFactory create(AppModule module, na.a_2<Context> contextProvider, na.a_2<UserManager> userManagerProvider) {
		return new ProvideSessionManagerFactory(module, contextProvider, userManagerProvider);
	}

	public static DisplayFormatter provideSessionManager(AppModule module, na.a_2<Context> contextProvider, na.a_2<UserManager> userManagerProvider) {
		// The context provider is read before the userManager provider, and both are read on every
		// call.
		return proxyProvideSessionManager(module, contextProvider.get(), userManagerProvider.get());
	}

	/**
	 * The message states the rule that this provider must not yield null.
	 */
	public static DisplayFormatter proxyProvideSessionManager(AppModule module, Context context, UserManager userManager) {
		return y8.d_2.b(module.provideSessionManager(context, userManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
