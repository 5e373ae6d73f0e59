/*
 * Provider that builds a GlobalPrefManager from three other providers: a context, a Gson and a
 * DefaultPrefManager. get() forwards to the static provideInstance, which queries each provider
 * once per call and passes the results to the constructor. Every get() therefore yields a new
 * instance, and create() is only a static shorthand for the constructor.
 */
package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GlobalPrefManager_Factory implements Provider {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DefaultPrefManager> defaultPrefProvider;

  public GlobalPrefManager_Factory(Provider<Context> contextProvider,
                                   Provider<Gson> gsonProvider,
                                   Provider<DefaultPrefManager> defaultPrefProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.defaultPrefProvider = defaultPrefProvider;
  }

  @Override
  public GlobalPrefManager get() {
    return provideInstance(contextProvider, gsonProvider, defaultPrefProvider);
  }

  public static GlobalPrefManager_Factory create(Provider<Context> contextProvider,
                                                 Provider<Gson> gsonProvider,
                                                 Provider<DefaultPrefManager> defaultPrefProvider) {
    return new GlobalPrefManager_Factory(contextProvider, gsonProvider, defaultPrefProvider);
  }

  public static GlobalPrefManager provideInstance(Provider<Context> contextProvider,
                                                  Provider<Gson> gsonProvider,
                                                  Provider<DefaultPrefManager> defaultPrefProvider) {
    // Providers are queried in argument order: context, then Gson, then DefaultPrefManager. If the
    // last one is DefaultPrefManager_Factory, each call here also builds a new DefaultPrefManager
    // with its own cache.
    return new GlobalPrefManager(contextProvider.get(),
        gsonProvider.get(),
        defaultPrefProvider.get());
  }
}
