/*
 * Wraps the Firebase Storage client in a singleton that downloads a remote path into a local temp
 * file and uploads an in-memory stream to a remote path. Both calls suspend until the storage task
 * finishes and report failure by returning null or false instead of throwing.
 */
package com.zalravan.ut_app.utalarm.service

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.File

object CloudStorageService {
    private var _storage = Firebase.storage

    init {
        // Runs once, when the object is first used, so every download through this client shares
        // the 16000 ms retry limit.
        _storage.maxDownloadRetryTimeMillis = 16000
    }

    suspend fun downloadFile(filePath: String): File? {
        val fileRef = _storage.reference.child(filePath)
        val tempFile = withContext(Dispatchers.IO) {
            // The temp file is created on the IO dispatcher because it touches disk; it is
            // returned on success and deleted on failure.
            File.createTempFile("download-tmp", "md")
        }
        return try {
            fileRef.getFile(tempFile).await()
            tempFile
        } catch (e: Exception) {
            tempFile.delete()
            null
        }
    }

    suspend fun uploadFromInputStream(filePath: String, inputStream: ByteArrayInputStream): Boolean {
        val fileRef = _storage.reference.child(filePath)

        return try {
            fileRef.putStream(inputStream).await()
            true
        } catch (e: Exception) {
            false
        }
    }
}
