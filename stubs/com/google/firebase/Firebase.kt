// Stand-in for com.google.firebase:firebase-common's Kotlin entry point com.google.firebase.Firebase and Firebase.initialize.
package com.google.firebase

import android.content.Context

object Firebase

/** Sets up the default app with [context]; the other stand-ins then store their data under it. */
fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
