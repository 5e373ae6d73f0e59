/*
 * Creates a new TreeStateRepository on each get, passing in whatever Context the held provider
 * returns at that moment; the provider field is assigned only in the constructor.
 */
package com.fentevik.motorcycle.data;

import android.content.Context;

import javax.inject.Provider;

public final class TreeStateRepository_Factory implements Provider {
  private Provider<Context> contextProvider;

  public TreeStateRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TreeStateRepository get() {
    return newInstance(contextProvider);
  }

  public static TreeStateRepository newInstance(Provider<Context> context) {
    return new TreeStateRepository(context.get());
  }
}
