/*
 * Tests FirestoreService.uploadUserFeedback by reading what it leaves under the app's files
 * directory, where each document appears as a JSON file in firestore/user_feedbacks. One test
 * checks that a successful upload returns true and writes exactly one document whose fields match
 * the feedback. The other checks that a write that cannot succeed makes the call return false
 * instead of throwing.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.zalravan.ut_app.utalarm.dataclass.UserFeedback
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FirestoreServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One fixed feedback shared by both tests. Its id, category, content and sent time are the
     * fields checked after the upload.
     */
    private val feedback = UserFeedback(
        "feedback-1", FeedbackCategory.Bug, "The snooze button is hard to reach",
        "Pixel 8", "android", "35", 90, false, 1_700_000_000_000L
    )

    @Before
    fun setUp() {
        Firebase.initialize(context = context)
    }

    @Test
    fun uploadUserFeedbackStoresADocumentThatReadsBack() = runBlocking {
        assertTrue(FirestoreService.uploadUserFeedback(feedback))

        // listFiles returns null when the folder does not exist, so the non-null assertion fails
        // the test if nothing was written.
        val documents = File(context.filesDir, "firestore/user_feedbacks").listFiles()!!
        assertEquals(1, documents.size)
        val document = JSONObject(documents.single().readText())
        assertEquals("feedback-1", document.getString("userFeedbackId"))
        // The category is stored as the enum's ordinal, not its name, so reordering
        // FeedbackCategory changes the stored values.
        assertEquals(FeedbackCategory.Bug.ordinal, document.getInt("category"))
        assertEquals("The snooze button is hard to reach", document.getString("content"))
        assertEquals(1_700_000_000_000L, document.getLong("sentAt"))
    }

    @Test
    fun uploadUserFeedbackReturnsFalseWhenTheStoreFails() = runBlocking {
        // A plain file where the database folder should be: no document can be written.
        File(context.filesDir, "firestore").writeText("")

        // The failed write must be caught inside uploadUserFeedback and reported as false.
        assertFalse(FirestoreService.uploadUserFeedback(feedback))
    }
}
