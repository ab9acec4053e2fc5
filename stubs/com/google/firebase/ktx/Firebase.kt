// Stand-in for com.google.firebase:firebase-common-ktx's entry point com.google.firebase.ktx.Firebase (the receiver of the ktx firestore and storage properties).
package com.google.firebase.ktx

object Firebase
