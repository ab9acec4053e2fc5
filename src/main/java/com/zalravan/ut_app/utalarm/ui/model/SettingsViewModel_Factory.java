/*
 * Builds SettingsViewModel instances for Dagger. On each call, get pulls an Application and a
 * SettingsPrefDataSharedRepository from its two providers and passes them to newInstance, which
 * calls the model's constructor.
 */
package com.zalravan.ut_app.utalarm.ui.model;

import android.app.Application;

import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsPrefDataSharedRepository> repositoryProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsPrefDataSharedRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are asked again on each call, so sharing one repository across callers
    // depends on that provider's scoping.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsPrefDataSharedRepository> repositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, repositoryProvider);
  }

  // Creates the model straight from already resolved arguments, skipping the providers.
  public static SettingsViewModel newInstance(Application application,
      SettingsPrefDataSharedRepository repository) {
    return new SettingsViewModel(application, repository);
  }
}
