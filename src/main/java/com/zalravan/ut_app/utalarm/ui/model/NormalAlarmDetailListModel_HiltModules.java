/*
 * Registers NormalAlarmDetailListModel for Hilt's view model lookup. BindsModule maps its fully
 * qualified class name to the model as a ViewModel, and KeyModule contributes the same name to a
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

public final class NormalAlarmDetailListModel_HiltModules {
  private NormalAlarmDetailListModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel")
    public abstract ViewModel binds(NormalAlarmDetailListModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("RedundantSuppression")
    public static String provide() {
      // This string has to stay equal to the StringKey on binds above, or the key no longer finds
      // the map entry.
      return "com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel";
    }
  }
}
