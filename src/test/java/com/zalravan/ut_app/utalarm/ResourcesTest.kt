package com.zalravan.ut_app.utalarm

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.util.SoundUtil
import com.zalravan.ut_app.utalarm.util.StringUtil
import java.lang.reflect.Modifier
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Every id of the hand-written R names the packaged resource of its type and name (res/values/public.xml). */
    @Test
    fun everyFieldOfRNamesItsPackagedResource() {
        var checked = 0
        for (type in R::class.java.declaredClasses) {
            for (field in type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType }) {
                val id = field.getInt(null)
                val where = "R.${type.simpleName}.${field.name} = 0x%08x".format(id)
                // Field names replace the dots of entry names with underscores: style
                // Theme.EarphoneAlarm is R.style.Theme_EarphoneAlarm.
                assertEquals(where, field.name, context.resources.getResourceEntryName(id).replace('.', '_'))
                assertEquals(where, type.simpleName, context.resources.getResourceTypeName(id))
                checked++
            }
        }
        // Guards against passing with nothing checked, as when the nested R classes are missing or
        // empty.
        assertTrue(checked > 300)
    }

    @Test
    fun resourcesTheJobsShowCanBeRead() {
        // the toast after saving an alarm: a string with three format arguments
        val inOneDayTwoHoursThreeMinutes = Instant.now().toEpochMilli() + ((24 + 2) * 60 + 3) * 60_000L + 30_000L
        // ((24 + 2) * 60 + 3) * 60 000 = 93 780 000 ms ahead; the extra 30 s keeps a few elapsed
        // milliseconds from dropping it below 3 minutes.
        assertEquals("Alarm set for 1day 2hours 3minutes from now.",
            StringUtil.getNormalAlarmToastMessage(context, inOneDayTwoHoursThreeMinutes))
        // an in-app sound, and the default one that an unknown key falls back to
        for (key in listOf("for_elise", "")) {
            val ogg = context.resources.openRawResource(SoundUtil.getResIdBySoundContent(key)).use { it.readBytes() }
            // Every Ogg stream begins with the capture pattern "OggS".
            assertEquals(key, "OggS", String(ogg, 0, 4))
        }
        assertNotNull(ResourcesCompat.getFont(context, R.font.noto_sans_jp_bold))
        // the licence list: each metadata line points into the licence texts
        val licences = context.resources.openRawResource(R.raw.third_party_licenses).use { it.readBytes() }
        context.resources.openRawResource(R.raw.third_party_license_metadata).bufferedReader().readLines().forEach {
            // Each line begins "offset:length" before its first space, byte positions into
            // third_party_licenses.
            val (offset, length) = it.substringBefore(' ').split(':').map(String::toInt)
            assertTrue(it, String(licences, offset, length).contains("License"))
        }
        // the terms for the versions that Remote Config's defaults name
        for (path in listOf("tos/4/tos_4_en.md", "tos/4/tos_4_ja.md", "pp/3/pp_3_en.md", "pp/3/pp_3_ja.md")) {
            assertTrue(path, context.assets.open(path).bufferedReader().readText().startsWith("# "))
        }
        // the app theme has no action bar
        val a = context.obtainStyledAttributes(R.style.Theme_EarphoneAlarm, intArrayOf(android.R.attr.windowActionBar))
        // Default true, so a theme without the attribute fails.
        assertFalse(a.getBoolean(0, true))
        // A TypedArray must be recycled after use.
        a.recycle()
    }
}
