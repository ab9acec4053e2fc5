/*
 * Registers RemainingTimeModel for Hilt's view model lookup. BindsModule maps its fully qualified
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

public final class RemainingTimeModel_HiltModules {
  private RemainingTimeModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel")
    public abstract ViewModel binds(RemainingTimeModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RedundantSuppression")
    public static String provide() {
      // Must stay identical to the StringKey on binds, or the key set names a missing map entry.
      return "com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel";
    }
  }
}
