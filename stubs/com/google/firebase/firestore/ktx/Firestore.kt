// Stand-in for com.google.firebase:firebase-firestore-ktx's Firebase.firestore property, over the local Firestore stand-in.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
