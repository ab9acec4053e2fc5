/*
 * Registers CountdownAlarmDurationModel for Hilt's view model lookup. BindsModule adds the model
 * to a ViewModel map under its fully qualified class name, and KeyModule adds that same name to a
 * set of string keys.
 */
package com.zalravan.ut_app.utalarm.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountdownAlarmDurationModel_HiltModules {
  private CountdownAlarmDurationModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel")
    public abstract ViewModel binds(CountdownAlarmDurationModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RedundantSuppression")
    public static String provide() {
      // This string must stay equal to the StringKey on binds above, or the map entry and the key
      // set no longer line up.
      return "com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel";
    }
  }
}
