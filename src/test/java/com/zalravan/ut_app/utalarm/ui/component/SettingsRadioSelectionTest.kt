/*
 * Drives SettingsRadioSelection with three options whose selected and unselected icons are plain
 * text, so which option is marked can be read through text queries. The test owns the current
 * value. The onSelected lambda both records the tapped value and writes it back into that state,
 * and this write-back is what moves the marker after a click.
 */
package com.zalravan.ut_app.utalarm.ui.component

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsRadioSelectionTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun marksCurrentValueAndReportsTappedOne() {
        // Kept in mutableIntStateOf so that writing it from onSelected recomposes the selection
        // with the new currentValue. A plain var would leave the marker on "1 min" after the
        // click.
        var current by mutableIntStateOf(60)
        var reported = -1
        compose.setContent {
            SettingsRadioSelection(
                selectionDataList = listOf(SelectionData("10 s", value = 10), SelectionData("1 min", value = 60), SelectionData("2 min", value = 120)),
                onSelected = { reported = it; current = it },
                currentValue = current,
                selectedIcon = { Text("(x)") },
                icon = { Text("( )") },
            )
        }
        // Each row is found by its label yet asserted to hold its icon's text, so the check relies
        // on the label and the icon being merged into one node per row.
        compose.onNodeWithText("1 min").assert(hasText("(x)"))
        compose.onNodeWithText("2 min").assert(hasText("( )"))

        // The tap must report 120, the value of "2 min", and move "(x)" from the 60 row to the 120
        // row.
        compose.onNodeWithText("2 min").performClick()
        assertEquals(120, reported)
        compose.onNodeWithText("2 min").assert(hasText("(x)"))
        compose.onNodeWithText("1 min").assert(hasText("( )"))
    }
}
