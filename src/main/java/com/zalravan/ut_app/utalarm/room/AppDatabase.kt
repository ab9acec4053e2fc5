/*
 * Declares the Room database at schema version 3 over seven entity tables, with column type
 * conversion delegated to Converters. Room generates the bodies of the abstract DAO accessors. The
 * companion holds two hand-written migrations. Going from 1 to 2 creates sounds and alarm_details,
 * then back-fills one alarm_details row per existing normal alarm that points at a freshly
 * inserted default sound. Going from 2 to 3 adds a name column to alarm_details. Any entity change
 * needs a version bump and a matching migration added to the list in DatabaseProvider.
 */
package com.zalravan.ut_app.utalarm.room

import android.content.ContentValues
import androidx.room.Database
import androidx.room.OnConflictStrategy
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.dao.AlarmDetailDao
import com.zalravan.ut_app.utalarm.room.dao.LaunchLogDao
import com.zalravan.ut_app.utalarm.room.dao.NormalAlarmDao
import com.zalravan.ut_app.utalarm.room.dao.RegistrationDao
import com.zalravan.ut_app.utalarm.room.dao.SoundDao
import com.zalravan.ut_app.utalarm.room.dao.TermEventDao
import com.zalravan.ut_app.utalarm.room.dao.UserFeedbackLogDao
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.LaunchLog
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.room.entity.Sound
import com.zalravan.ut_app.utalarm.room.entity.TermEvent
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefValue
import com.zalravan.ut_app.utalarm.util.DefaultUtil
import java.time.Instant

/**
 * Room checks the migrated schema against these entities, so the tables and named indices created
 * by hand in MIGRATION_1_2 and MIGRATION_2_3 must match the Sound and AlarmDetail definitions
 * column for column, or opening the database fails.
 */
@Database(
    entities = [
        LaunchLog::class,
        TermEvent::class,
        Registration::class,
        UserFeedbackLog::class,
        NormalAlarm::class,
        Sound::class,
        AlarmDetail::class,
    ],
    version = 3,
    exportSchema = true, // スキーマをファイル出力したい場合はtrueにしておく
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Runs once, when a version-1 file is opened; the upgrade runs inside a transaction, so if
         * any statement throws, the file stays at version 1.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // UNIQUE(content) means no two sounds can share a content value.
                db.execSQL("CREATE TABLE IF NOT EXISTS ${RoomConstants.Sounds.TABLE_NAME} (\n" +
                        "${RoomConstants.Sounds.ID} INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "${RoomConstants.Sounds.TYPE} INTEGER NOT NULL,\n" +
                        "${RoomConstants.Sounds.NAME} TEXT NOT NULL,\n" +
                        "${RoomConstants.Sounds.CONTENT} TEXT NOT NULL,\n" +
                        "${RoomConstants.Sounds.CREATED_AT} INTEGER NOT NULL,\n" +
                        "UNIQUE(${RoomConstants.Sounds.CONTENT})" +
                        ")")
                // The index is created under an explicit name because Room's schema check compares
                // index names as well as columns.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS ${RoomConstants.Sounds.INDEX_SOUNDS_CONTENT}\n" +
                        "ON ${RoomConstants.Sounds.TABLE_NAME} (${RoomConstants.Sounds.CONTENT})")

                // The pair (alarm_type, alarm_id) is unique, so each alarm has at most one detail
                // row, while ids from different alarm types may repeat.
                db.execSQL("CREATE TABLE IF NOT EXISTS ${RoomConstants.AlarmDetails.TABLE_NAME} (\n" +
                        "${RoomConstants.AlarmDetails.ID} INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.ALARM_TYPE} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.ALARM_ID} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.SOUND_ID} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.VOLUME} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.SNOOZE_SECONDS} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.AUTO_STOP_SECONDS} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.GRADUALLY_INCREASE_VOLUME_SECONDS} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.EARPHONE_NOT_CONNECTED_BEHAVIOUR} INTEGER NOT NULL,\n" +
                        "${RoomConstants.AlarmDetails.VIBRATE} INTEGER NOT NULL,\n" +
                        "UNIQUE(${RoomConstants.AlarmDetails.ALARM_TYPE}, ${RoomConstants.AlarmDetails.ALARM_ID})" +
                        ")")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS ${RoomConstants.AlarmDetails.INDEX_ALARM_DETAILS_ALARM_TYPE_ALARM_ID}\n" +
                        "ON ${RoomConstants.AlarmDetails.TABLE_NAME} (${RoomConstants.AlarmDetails.ALARM_TYPE}, ${RoomConstants.AlarmDetails.ALARM_ID})")

                // データ移行
                val soundIdDefault = db.insert(
                    RoomConstants.Sounds.TABLE_NAME,
                    OnConflictStrategy.ABORT,
                    ContentValues().apply {
                        // The type is stored as an ordinal, 0 with the current SoundType order, so
                        // reordering that enum would reinterpret rows written here.
                        put(RoomConstants.Sounds.TYPE, SoundType.InAppSound.ordinal)
                        put(RoomConstants.Sounds.NAME, DefaultUtil.soundName)
                        // The default sound's content comes from the same SharedPrefValue default
                        // the app uses elsewhere, and it is the column the unique index covers.
                        put(RoomConstants.Sounds.CONTENT, SharedPrefValue.soundAlarm1)
                        // The timestamp is epoch milliseconds at migration time, not when the app
                        // was installed.
                        put(RoomConstants.Sounds.CREATED_AT, Instant.now().toEpochMilli())
                    }
                )
                // This visits every version-1 normal alarm; an empty table creates no detail rows,
                // and use closes the cursor even if an insert throws.
                db.query("SELECT * FROM normal_alarms").use {
                    while (it.moveToNext()) {
                        db.insert(
                            RoomConstants.AlarmDetails.TABLE_NAME,
                            OnConflictStrategy.ABORT,
                            ContentValues().apply {
                                put(RoomConstants.AlarmDetails.ALARM_TYPE, AlarmType.Normal.ordinal)
                                // getColumnIndexOrThrow aborts the migration if normal_alarms has
                                // no id column.
                                put(RoomConstants.AlarmDetails.ALARM_ID, it.getLong(it.getColumnIndexOrThrow("id")))
                                // Every migrated row shares the single sound id returned by the
                                // insert above.
                                put(RoomConstants.AlarmDetails.SOUND_ID, soundIdDefault)
                                put(RoomConstants.AlarmDetails.VOLUME, DefaultUtil.soundVolumeIndex)
                                // Snooze is fixed at 300 seconds, i.e. five minutes, while the
                                // other defaults come from DefaultUtil.
                                put(RoomConstants.AlarmDetails.SNOOZE_SECONDS, 300)
                                put(RoomConstants.AlarmDetails.AUTO_STOP_SECONDS, DefaultUtil.autoStopSecond)
                                put(RoomConstants.AlarmDetails.GRADUALLY_INCREASE_VOLUME_SECONDS, DefaultUtil.graduallyIncreaseVolume)
                                // The earphone behaviour default is taken from SharedPrefValue
                                // rather than DefaultUtil.
                                put(RoomConstants.AlarmDetails.EARPHONE_NOT_CONNECTED_BEHAVIOUR, SharedPrefValue.ringSpeaker)
                                // Vibration is off (0) for every migrated alarm; the flag is
                                // stored as an integer.
                                put(RoomConstants.AlarmDetails.VIBRATE, 0)
                            }
                        )
                    }
                }
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {

            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite rejects adding a NOT NULL column without a default, so every existing row
                // receives the DEFAULT value given here.
                db.execSQL("ALTER TABLE ${RoomConstants.AlarmDetails.TABLE_NAME} ADD COLUMN ${RoomConstants.AlarmDetails.NAME} TEXT NOT NULL DEFAULT ''")
            }
        }
    }

    /**
     * Room generates each accessor's body when it builds this database class.
     */
    abstract fun launchLogDao(): LaunchLogDao

    abstract fun termEventDao(): TermEventDao

    abstract fun registrationDao(): RegistrationDao

    abstract fun userFeedbackLogDao(): UserFeedbackLogDao

    abstract fun normalAlarmDao(): NormalAlarmDao

    abstract fun soundDao(): SoundDao

    abstract fun alarmDetailDao(): AlarmDetailDao
}
