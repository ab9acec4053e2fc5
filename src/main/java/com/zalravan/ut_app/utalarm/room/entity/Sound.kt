package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.RoomConstants

/**
 * A sound an alarm detail points to by soundId; content (a raw resource name or a content URI) is
 * unique.
 */
@Entity(
    tableName = RoomConstants.Sounds.TABLE_NAME,
    indices = [Index(value = [RoomConstants.Sounds.CONTENT], unique = true)]
)
/**
 * id defaults to 0 so a new Sound gets its id from SQLite on insert. A second sound with existing
 * content fails the insert.
 */
data class Sound(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RoomConstants.Sounds.ID)
    val id: Long = 0,
    @ColumnInfo(name = RoomConstants.Sounds.TYPE)
    val type: SoundType,
    @ColumnInfo(name = RoomConstants.Sounds.NAME)
    val name: String,
    @ColumnInfo(name = RoomConstants.Sounds.CONTENT)
    val content: String,
    @ColumnInfo(name = RoomConstants.Sounds.CREATED_AT)
    val createdAt: Long
)
