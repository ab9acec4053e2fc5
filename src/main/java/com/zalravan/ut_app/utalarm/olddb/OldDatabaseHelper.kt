/*
 * Opens the legacy SQLite file alarm.db at version 1 and builds its single alarm table. The time,
 * the per-weekday sun to sat values, the request code and the isON, isRepeat and isDuringSnooze
 * values are all plain INTEGER columns.
 */
package com.zalravan.ut_app.utalarm.olddb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class OldDatabaseHelper(context: Context) : SQLiteOpenHelper(
    context, OLD_DATABASE_NAME, null, OLD_DATABASE_VERSION) {

    companion object {
        private const val OLD_DATABASE_NAME = "alarm.db"
        private const val OLD_DATABASE_VERSION = 1
    }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        // SQLiteOpenHelper calls this only when the file is first created, not on every open.
        sqLiteDatabase.execSQL(
            "CREATE TABLE alarm (" +
                    "_id INTEGER PRIMARY KEY," +
                    "position INTEGER," +
                    "hour INTEGER," +
                    "minute INTEGER," +
                    "sun INTEGER," +
                    "mon INTEGER," +
                    "tue INTEGER," +
                    "wed INTEGER," +
                    "thu INTEGER," +
                    "fri INTEGER," +
                    "sat INTEGER," +
                    "requestCode INTEGER," +
                    "isON INTEGER," +
                    "isRepeat INTEGER," +
                    "isDuringSnooze INTEGER" +
                    ");"
        )
    }

    /**
     * The body is empty, so raising OLD_DATABASE_VERSION would bump the stored version without
     * altering the table.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
