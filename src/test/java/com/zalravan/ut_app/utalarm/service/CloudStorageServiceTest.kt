/*
 * Checks that bytes uploaded through CloudStorageService read back unchanged from the same path,
 * and that a path never uploaded reads as null. Firebase is set up before each test so that the
 * service calls have an initialised app.
 */
package com.zalravan.ut_app.utalarm.service

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.initialize
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class CloudStorageServiceTest {
    @Before
    fun setUp() {
        Firebase.initialize(context = ApplicationProvider.getApplicationContext())
    }

    @Test
    fun downloadFileReturnsTheStoredBytesAndNullForAMissingPath() = runBlocking {
        val bytes = "# Terms of service\n\nVersion 4.\n".toByteArray()
        assertTrue(CloudStorageService.uploadFromInputStream("tos/4/tos_4_en.md", ByteArrayInputStream(bytes)))

        // The non-null assertion makes a failed download fail right here. The Japanese path is
        // never uploaded, so it must come back as null rather than empty bytes.
        assertArrayEquals(bytes, CloudStorageService.downloadFile("tos/4/tos_4_en.md")!!.readBytes())
        assertNull(CloudStorageService.downloadFile("tos/4/tos_4_ja.md"))
    }
}
