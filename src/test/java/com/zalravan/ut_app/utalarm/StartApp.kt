/*
 * Walks the app's screens under Robolectric rather than checking a result. Each pass builds one
 * activity from an intent and idles the main looper until the screen settles. It then prints the
 * text of every Compose root under the decor view and draws that view to a PNG. The next pass
 * follows the first activity the current one started. The walk ends when no activity with a
 * component was started, or after five screens.
 */
package com.zalravan.ut_app.utalarm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): launches MainActivity as the launcher does, follows the activities it
 * starts, lets each settle, prints the texts on screen and saves a screenshot under target/.
 * Not a test of a job: run it by name (mvn -B test -Dtest=StartApp); -DsetupCompleted=true starts
 * as after the introduction, on the main page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The preference is written before any activity is built, so MainActivity reads it on its
        // first create; without the property it is left untouched.
        if (System.getProperty("setupCompleted") == "true") {
            SharedPrefs.setInitialSetupCompleted(ApplicationProvider.getApplicationContext(), true)
        }
        // The component is named explicitly because each pass loads the class from
        // intent.component, which an implicit ACTION_MAIN intent would leave null.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName("com.zalravan.ut_app.utalarm", MainActivity::class.java.name)
        // Caps the walk at five screens, so activities that keep starting each other cannot loop
        // forever, and numbers the screenshot files from 1.
        var shown = 0
        while (intent != null && shown < 5) {
            // The class comes from a runtime name, so the cast cannot be checked by the compiler;
            // the suppression only silences that warning.
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() runs the activity through create, start, resume and visible, so the decor
            // view is attached and laid out before it is read and drawn.
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle()
            shown++
            println("== ${activityClass.simpleName}")
            // One activity may host several Compose roots; each tree is read unmerged so every
            // Text node prints on its own line.
            rootsOf(activity.window.decorView).forEach { root ->
                texts(root.semanticsOwner.unmergedRootSemanticsNode).forEach { println("  $it") }
            }
            // For example, a second screen that is MainActivity is saved as
            // target/start-2-MainActivity.png, relative to the working directory.
            screenshot(activity.window.decorView, File("target/start-$shown-${activityClass.simpleName}.png"))
            // Pops the oldest intent the activity started, or null if none. Intents without a
            // component end the walk instead of failing in Class.forName, and only the first
            // started intent is followed.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        }
    }

    /**
     * Forty rounds of idling the paused main looper and sleeping 50 ms, about two seconds in all;
     * the sleeps give work on other threads time to post results back before the next idle runs
     * them.
     */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Depth-first search that stops at the first ViewRootForTest on each branch, which is how
     * Compose host views are found; other leaf views add nothing.
     */
    private fun rootsOf(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rootsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node's own texts come before its children's, and a Text property holding
     * several strings gives one entry each.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    private fun screenshot(view: View, file: File) {
        // createBitmap rejects a zero width or height, so a view that was never laid out yields a
        // 1x1 image instead of an exception.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument has no effect; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }
}
