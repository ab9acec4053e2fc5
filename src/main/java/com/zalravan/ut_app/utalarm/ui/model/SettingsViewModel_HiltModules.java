/*
 * Registers SettingsViewModel for Hilt's view model lookup. BindsModule maps its fully qualified
 * class name to the model as a ViewModel, and KeyModule adds the same name to a set of string
 * keys.
 */
package com.zalravan.ut_app.utalarm.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RedundantSuppression")
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set and the map entry disagree.
      return "com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel";
    }
  }
}
