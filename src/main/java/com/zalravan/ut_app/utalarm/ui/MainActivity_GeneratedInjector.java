/*
 * Declares the single method through which a MainActivity receives its injected dependencies.
 */
package com.zalravan.ut_app.utalarm.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
