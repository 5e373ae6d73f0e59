/*
 * Supplies FileListViewModel instances built from a Context provider. get and newInstance each
 * create a new view model, reading the context from the provider at that moment.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;

import javax.inject.Provider;

public final class FileListViewModel_Factory implements Provider<FileListViewModel> {
  private final Provider<Context> contextProvider;

  public FileListViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FileListViewModel_Factory create(Provider<Context> contextProvider) {
    return new FileListViewModel_Factory(contextProvider);
  }

  public static FileListViewModel newInstance(Provider<Context> contextProvider) {
    return new FileListViewModel(contextProvider.get());
  }

  @Override
  public FileListViewModel get() {
    return newInstance(contextProvider);
  }
}
