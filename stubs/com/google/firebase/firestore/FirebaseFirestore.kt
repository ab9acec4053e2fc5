// Stand-in for com.google.firebase:firebase-firestore: collection(name).add(map) stores each document as a JSON file under the app's files/firestore/<collection>/ folder.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseFirestore private constructor() {
    internal val executor: Executor = Executors.newSingleThreadExecutor()

    /** The local folder that stands for the database: the default app's files/firestore. */
    internal val root: File
        get() = File(FirebaseApp.getInstance().applicationContext.filesDir, "firestore")

    /**
     * No path check here, unlike Firestore, which throws for a path with an even number of
     * segments.
     */
    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class DocumentReference internal constructor(val id: String, val path: String)

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    /** Writes [data] as <new id>.json in the collection's folder; the task fails when it can't be written. */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val json = toJson(data)
        return Tasks.call(firestore.executor) {
            val folder = File(firestore.root, path)
            if (!folder.isDirectory && !folder.mkdirs()) {
                throw IOException("Cannot create the collection folder $folder")
            }
            val id = newDocumentId()
            File(folder, "$id.json").writeText(json.toString())
            DocumentReference(id, "$path/$id")
        }
    }

    private fun newDocumentId(): String {
        // Twenty characters of letters and digits, the shape of Firestore's generated ids.
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private companion object {
        val random = SecureRandom()

        /** Maps and lists nest; an enum is stored by its name, as Firestore does; null stays null. */
        fun toJson(value: Any?): Any = when (value) {
            null -> JSONObject.NULL
            is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
            is Collection<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
            is Enum<*> -> value.name
            is String, is Boolean, is Int, is Long, is Double, is Float, is Short, is Byte -> value
            else -> throw IllegalArgumentException("Unsupported type: ${value.javaClass.name}")
        }
    }
}
