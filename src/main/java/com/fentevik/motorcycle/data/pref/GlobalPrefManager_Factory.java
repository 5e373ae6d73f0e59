package com.fentevik.motorcycle.data.pref;

import android.content.Context;

import com.google.gson.Gson;

import na.a_2;

/**
 * Each get() builds a new GlobalPrefManager and pulls a fresh value from each of the three
 * providers.
 */
public final class GlobalPrefManager_Factory implements a_2 {
  private final a_2<Context> contextProvider;
  private final a_2<Gson> gsonProvider;
  private final a_2<DefaultPrefManager> defaultPrefProvider;

  public GlobalPrefManager_Factory(a_2<Context> contextProvider,
                                   a_2<Gson> gsonProvider,
                                   a_2<DefaultPrefManager> defaultPrefProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.defaultPrefProvider = defaultPrefProvider;
  }

  @Override
  public GlobalPrefManager get() {
    return provideInstance(contextProvider, gsonProvider, defaultPrefProvider);
  }

  public static GlobalPrefManager_Factory create(a_2<Context> contextProvider,
                                                 a_2<Gson> gsonProvider,
                                                 a_2<DefaultPrefManager> defaultPrefProvider) {
    return new GlobalPrefManager_Factory(contextProvider, gsonProvider, defaultPrefProvider);
  }

  /**
   * Static entry point, so code that already holds the providers can build an instance without a
   * factory object.
   */
  public static GlobalPrefManager provideInstance(a_2<Context> contextProvider,
                                                  a_2<Gson> gsonProvider,
                                                  a_2<DefaultPrefManager> defaultPrefProvider) {
    // Arguments must stay in this order: context, then Gson, then the default preference manager.
    return new GlobalPrefManager(contextProvider.get(),
        gsonProvider.get(),
        defaultPrefProvider.get());
  }
}
