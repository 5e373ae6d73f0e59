package com.fentevik.motorcycle.ui.video;

import android.content.Context;

import na.a_2;

/**
 * Creates a new FileListViewModel on every get().
 */
public final class FileListViewModel_Factory implements a_2<FileListViewModel> {
  private final a_2<Context> contextProvider;

  public FileListViewModel_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FileListViewModel_Factory create(a_2<Context> contextProvider) {
    return new FileListViewModel_Factory(contextProvider);
  }

  public static FileListViewModel newInstance(a_2<Context> contextProvider) {
    // The context is resolved from the provider on each call.
    return new FileListViewModel(contextProvider.get());
  }

  @Override
  public FileListViewModel get() {
    return newInstance(contextProvider);
  }
}
