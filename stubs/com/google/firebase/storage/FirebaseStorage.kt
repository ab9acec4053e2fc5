// Stand-in for com.google.firebase:firebase-storage: the bucket is the app's files/storage/ folder; getFile copies out of it, putStream copies into it.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseStorage private constructor() {
    internal val executor: Executor = Executors.newSingleThreadExecutor()

    /** Kept for the callers that set it; local copies do not retry. */
    var maxDownloadRetryTimeMillis: Long = 600000

    /** The local folder that stands for the bucket: the default app's files/storage. */
    internal val bucket: File
        get() = File(FirebaseApp.getInstance().applicationContext.filesDir, "storage")

    val reference: StorageReference
        get() = StorageReference(this, "")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {

    fun child(pathString: String): StorageReference =
        StorageReference(storage, listOf(path, pathString).filter { it.isNotEmpty() }.joinToString("/").trim('/'))

    /** Copies the object into [destinationFile]; the task fails when the bucket has no object at this path. Its result is the byte count. */
    fun getFile(destinationFile: File): Task<Long> = Tasks.call(storage.executor) {
        val source = File(storage.bucket, path)
        if (!source.isFile) {
            throw FileNotFoundException("Object does not exist at location: $path")
        }
        // The result is the copied file's length, where Storage gives a snapshot with the bytes
        // transferred.
        source.copyTo(destinationFile, overwrite = true).length()
    }

    /** Writes the stream's bytes to this path in the bucket; its result is the byte count. */
    fun putStream(stream: InputStream): Task<Long> = Tasks.call(storage.executor) {
        val target = File(storage.bucket, path)
        target.parentFile?.mkdirs()
        target.outputStream().use { stream.copyTo(it) }
    }
}
