/*
 * Lazily builds one process-wide AppDatabase named earphone_alarm in device-protected storage. The
 * builder registers both migrations and a callback that runs only on first creation.
 */
package com.zalravan.ut_app.utalarm.room

import android.content.ContentValues
import android.content.Context
import androidx.room.OnConflictStrategy
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseProvider {
    /**
     * This is volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    @Volatile
    private var instance: AppDatabase? = null

    fun getDatabase(context: Context): AppDatabase {
        // Double-checked locking: the second null check inside synchronized stops two racing
        // callers from each building a database.
        return instance ?: synchronized(this) {
            instance ?: buildDatabase(context).also { instance = it }
        }
    }

    private fun buildDatabase(context: Context): AppDatabase {
        val roomCallback = object : RoomDatabase.Callback() {
            // This runs only when the file is first created, never after a migration; seeding seq
            // at 100000 makes the next registrations id 100001.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // registrations の自動採番の開始値を設定する
                db.insert(
                    "sqlite_sequence",
                    OnConflictStrategy.IGNORE,
                    ContentValues().apply {
                        put("name", "registrations")
                        put("seq", 100000)
                    }
                )
            }
        }
        // Device-protected storage is readable before the user first unlocks after boot, so the
        // database can be opened that early.
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        return Room
            .databaseBuilder(deviceProtectedContext, AppDatabase::class.java, "earphone_alarm")
            .addCallback(roomCallback)
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
            )
            .build()
    }
}
