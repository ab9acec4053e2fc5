/*
 * Builds DynamicRingTimeModel instances for Dagger. On each call, get takes an Application and a
 * CountdownAlarmDurationSharedRepository from its providers and passes them to newInstance, which
 * calls the model's constructor.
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
public final class DynamicRingTimeModel_Factory implements Factory<DynamicRingTimeModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CountdownAlarmDurationSharedRepository> repositoryProvider;

  public DynamicRingTimeModel_Factory(Provider<Application> applicationProvider,
      Provider<CountdownAlarmDurationSharedRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DynamicRingTimeModel get() {
    // Both providers are queried again on each call, so any repository shared with other models
    // comes only from that provider's scoping.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static DynamicRingTimeModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CountdownAlarmDurationSharedRepository> repositoryProvider) {
    return new DynamicRingTimeModel_Factory(applicationProvider, repositoryProvider);
  }

  // Creates the model straight from already resolved arguments, skipping the providers.
  public static DynamicRingTimeModel newInstance(Application application,
      CountdownAlarmDurationSharedRepository repository) {
    return new DynamicRingTimeModel(application, repository);
  }
}
