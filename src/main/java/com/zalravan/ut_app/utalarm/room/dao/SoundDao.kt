/*
 * Room access to stored sounds, found by generated id or by their exact content string.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalravan.ut_app.utalarm.room.entity.Sound

@Dao
interface SoundDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(sound: Sound): Long

    /**
     * This lookup and getByContent return null when nothing matches; content is compared as the
     * whole string, and if several rows share it only one is returned.
     */
    @Query("SELECT * FROM Sound WHERE id = :id")
    suspend fun getById(id: Long): Sound?

    @Query("SELECT * FROM Sound WHERE content = :content")
    suspend fun getByContent(content: String): Sound?

    @Query("SELECT * FROM Sound")
    suspend fun getAll(): List<Sound>
}
