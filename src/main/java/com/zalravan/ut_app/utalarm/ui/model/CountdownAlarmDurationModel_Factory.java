/*
 * Builds CountdownAlarmDurationModel instances for Dagger. On each call, get pulls an Application
 * and a shared repository from its two providers and hands them to newInstance, which calls the
 * model's constructor.
 */
package com.zalravan.ut_app.utalarm.ui.model;

import android.app.Application;

import com.zalravan.ut_app.utalarm.ui.sharedrepository.CountdownAlarmDurationSharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CountdownAlarmDurationModel_Factory implements Factory<CountdownAlarmDurationModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CountdownAlarmDurationSharedRepository> repositoryProvider;

  public CountdownAlarmDurationModel_Factory(Provider<Application> applicationProvider,
      Provider<CountdownAlarmDurationSharedRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // Both providers are asked again on each call, so whether callers share one repository depends
  // only on how that provider is scoped.
  @Override
  public CountdownAlarmDurationModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static CountdownAlarmDurationModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CountdownAlarmDurationSharedRepository> repositoryProvider) {
    return new CountdownAlarmDurationModel_Factory(applicationProvider, repositoryProvider);
  }

  // Builds the model directly from arguments that are already resolved, without going through the
  // providers.
  public static CountdownAlarmDurationModel newInstance(Application application,
      CountdownAlarmDurationSharedRepository repository) {
    return new CountdownAlarmDurationModel(application, repository);
  }
}
