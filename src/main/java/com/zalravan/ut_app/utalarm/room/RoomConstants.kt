/*
 * Table, column and index names that the hand-written migration SQL uses. They must equal the
 * names Room derives for the sounds and alarm_details entities, or the post-migration schema check
 * fails.
 */
package com.zalravan.ut_app.utalarm.room

object RoomConstants {
    object AlarmDetails {
        const val TABLE_NAME = "alarm_details"

        const val ID = "id"
        const val ALARM_TYPE = "alarm_type"
        const val ALARM_ID = "alarm_id"
        /**
         * Only MIGRATION_2_3 adds NAME, so it is absent from the version-2 table.
         */
        const val NAME = "name"
        const val SOUND_ID = "sound_id"
        const val VOLUME = "volume"
        const val SNOOZE_SECONDS = "snooze_seconds"
        const val AUTO_STOP_SECONDS = "auto_stop_seconds"
        const val GRADUALLY_INCREASE_VOLUME_SECONDS = "gradually_increase_volume_seconds"
        const val EARPHONE_NOT_CONNECTED_BEHAVIOUR = "earphone_not_connected_behaviour"
        const val VIBRATE = "vibrate"
        /**
         * This follows Room's index_table_columns naming for the unique (alarm_type, alarm_id)
         * index.
         */
        const val INDEX_ALARM_DETAILS_ALARM_TYPE_ALARM_ID = "index_alarm_details_alarm_type_alarm_id"
    }

    object Sounds {
        const val TABLE_NAME = "sounds"

        const val ID = "id"
        const val TYPE = "type"
        const val NAME = "name"
        const val CONTENT = "content"
        const val CREATED_AT = "created_at"
        /**
         * This follows the same naming pattern, for the unique content index.
         */
        const val INDEX_SOUNDS_CONTENT = "index_sounds_content"
    }
}
