/*
 * Provider that builds a new DevicesRepository on every get call, pulling a TgService from the
 * injected provider each time. create wraps a provider, and newInstance can also be called
 * directly.
 */
package com.fentevik.motorcycle.data;

import com.fentevik.motorcycle.data.api.TgService;

import javax.inject.Provider;

public final class DevicesRepository_Factory implements Provider<DevicesRepository> {
  private final Provider<TgService> serviceProvider;

  public DevicesRepository_Factory(Provider<TgService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DevicesRepository get() {
    return newInstance(serviceProvider);
  }

  public static DevicesRepository_Factory create(Provider<TgService> serviceProvider) {
    return new DevicesRepository_Factory(serviceProvider);
  }

  public static DevicesRepository newInstance(Provider<TgService> serviceProvider) {
    return new DevicesRepository(serviceProvider.get());
  }
}
