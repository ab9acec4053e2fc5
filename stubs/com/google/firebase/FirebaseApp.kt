// Stand-in for com.google.firebase:firebase-common FirebaseApp: keeps the application context that the other Firebase stand-ins store their data under.
package com.google.firebase

import android.content.Context

/**
 * The default app. [initializeApp] keeps the context it is given; before that (a receiver or a
 * service started without MainActivity, or a test), the process's application stands in for the
 * real SDK's start-up provider.
 */
class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val app = FirebaseApp(context.applicationContext ?: context)
            // Replaces any earlier default, while the real call keeps the existing one.
            default = app
            return app
        }

        @JvmStatic
        fun getInstance(): FirebaseApp {
            default?.let { return it }
            val application = runCatching {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            }.getOrNull()
                ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.")
            return initializeApp(application)!!
        }
    }
}
