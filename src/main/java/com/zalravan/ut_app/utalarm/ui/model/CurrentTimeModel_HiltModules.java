/*
 * Registers CurrentTimeModel for Hilt's view model lookup. BindsModule maps its fully qualified
 * class name to the model as a ViewModel, and KeyModule contributes the same name to a set of
 * string keys.
 */
package com.zalravan.ut_app.utalarm.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CurrentTimeModel_HiltModules {
  private CurrentTimeModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalravan.ut_app.utalarm.ui.model.CurrentTimeModel")
    public abstract ViewModel binds(CurrentTimeModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RedundantSuppression")
    public static String provide() {
      // Must stay identical to the StringKey on binds, or the key set names a map entry that does
      // not exist.
      return "com.zalravan.ut_app.utalarm.ui.model.CurrentTimeModel";
    }
  }
}
