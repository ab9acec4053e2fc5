/*
 * Decides whether to show release notes from launch logs in the app database. showReleaseNote
 * requires a log for the current build with at most one launch, then relies on
 * getTargetBuildNumberList to find listed builds newer than the latest other logged build.
 */
package com.zalravan.ut_app.utalarm.util

import android.content.Context
import com.zalravan.ut_app.utalarm.room.DatabaseProvider

object ReleaseNoteUtil {

    /**
     * Builds that have release notes; an entry is shown only when it is newer than the last other
     * build that was launched.
     */
    private val buildNumberList = listOf(
        51,
    )

    suspend fun showReleaseNote(context: Context): Boolean {
        val versionCode = AppUtil.getVersionCode(context).toInt()

        val db = DatabaseProvider.getDatabase(context)
        val launchLogDao = db.launchLogDao()

        val launchLog = launchLogDao.getLaunchLogByBuildNumber(versionCode)

        // don't show if no application launch data is saved
        launchLog ?: return false

        // don't show unless this is the first launch of this version
        if (launchLog.launchCount > 1) return false

        val targetBuildNumbers = getTargetBuildNumberList(context)

        return targetBuildNumbers.isNotEmpty()
    }

    suspend fun getTargetBuildNumberList(context: Context): List<Int> {
        val versionCode = AppUtil.getVersionCode(context).toInt()

        val db = DatabaseProvider.getDatabase(context)
        val launchLogDao = db.launchLogDao()

        val allLaunchLogExceptThisVersionCode =
            launchLogDao.getAll().filter { it.buildNumber != versionCode }

        val latestLaunchLogExceptThisVersionCode =
            allLaunchLogExceptThisVersionCode.maxByOrNull { it.buildNumber } ?: return emptyList()

        // Example: with logs for builds 49, 50 and the current one, [51] is returned; with no
        // other logs the list is empty, so a first install shows nothing.
        return buildNumberList.filter { it > latestLaunchLogExceptThisVersionCode.buildNumber }
    }
}
