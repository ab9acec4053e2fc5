package com.zalravan.ut_app.utalarm;

/** The build's constants, as the Android build would write them: the app as released. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {}
}
