package com.fentevik.motorcycle.data;

import com.fentevik.motorcycle.data.api.TgService;

import na.a_2;

public final class DevicesRepository_Factory implements a_2<DevicesRepository> {
  private final a_2<TgService> serviceProvider;

  public DevicesRepository_Factory(a_2<TgService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DevicesRepository get() {
    // Each get() creates a new repository and resolves the service provider again.
    return newInstance(serviceProvider);
  }

  public static DevicesRepository_Factory create(a_2<TgService> serviceProvider) {
    return new DevicesRepository_Factory(serviceProvider);
  }

  /**
   * The service is taken from the provider once, at construction.
   */
  public static DevicesRepository newInstance(a_2<TgService> serviceProvider) {
    return new DevicesRepository(serviceProvider.get());
  }
}
