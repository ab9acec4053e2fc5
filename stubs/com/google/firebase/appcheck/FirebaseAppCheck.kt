// Stand-in for com.google.firebase:firebase-appcheck: nothing here calls a Firebase server, so App Check has no token to attach and installs nothing.
package com.google.firebase.appcheck

import com.google.firebase.Firebase

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    /** No request leaves the device, so there is nothing to attest: the factory is not used. */
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) = Unit

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
