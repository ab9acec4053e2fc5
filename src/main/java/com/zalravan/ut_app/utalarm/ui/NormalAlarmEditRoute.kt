/*
 * Renders the normal alarm edit page for a draft carried in the back stack entry's arguments: on
 * each composition it reads an encoded JSON string, decodes and parses it, then passes the draft
 * on.
 */
package com.zalravan.ut_app.utalarm.ui

import android.net.Uri

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.page.normalalarm.NormalAlarmEditPage

class NormalAlarmEditRoute(
    private val navController: NavHostController,
    private val normalAlarmDetailListModel: NormalAlarmDetailListModel,
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The non-null assertion throws if the entry has no arguments or no string under this key,
        // so every navigation here must supply it.
        val draftNormalAlarmDataEncodedJson =
            backStackEntry.arguments?.getString("draftNormalAlarmDataEncodedJson")!!
        // Uri.decode turns percent escapes back into characters, for example %7B becomes {, before
        // parsing.
        val draftNormalAlarmDataDecodedJson = Uri.decode(draftNormalAlarmDataEncodedJson)
        val draftNormalAlarmData = DraftNormalAlarmData.fromJson(draftNormalAlarmDataDecodedJson)

        NormalAlarmEditPage(
            navController,
            draftNormalAlarmData,
            normalAlarmDetailListModel,
        )
    }
}
