/*
 * Turns stored alarm sound choices into URIs that can be played, checks whether they still
 * resolve, lists the sounds a user can pick, and maps old saved titles to current keys. A choice
 * is a SoundType plus a soundContent string. For InAppSound the string is a key for a bundled raw
 * resource. For the other types it is a content URI string, which the listing functions produce
 * inside SoundInfo. getPlayableSoundUri and isPlayableSound later read those strings back and both
 * rely on uriFileExists. The object holds no state, and its suspend functions run their queries on
 * Dispatchers.IO.
 */
package com.zalravan.ut_app.utalarm.util

import android.content.ContentResolver
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SoundInfo
import com.zalravan.ut_app.utalarm.enumclass.SoundType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SoundUtil {

    /**
     * Matches the key exactly, so case or spelling differences are not tolerated. Any string with
     * no match, including a content URI string, resolves to R.raw.alarm1 rather than failing.
     */
    fun getResIdBySoundContent(soundContent: String): Int {
        return when(soundContent) {
            "alarm1" -> R.raw.alarm1
            "alarm2" -> R.raw.alarm2
            "alarm3" -> R.raw.alarm3
            "turkish_march_mozart" -> R.raw.turkish_march_mozart
            "rotary_phone" -> R.raw.rotary_phone
            "cuckoo_clock" -> R.raw.cuckoo_clock
            "for_elise" -> R.raw.for_elise
            "waltz_of_the_flowers" -> R.raw.waltz_of_the_flowers
            "ave_maria" -> R.raw.ave_maria
            "eine_kleine" -> R.raw.eine_kleine
            "the_planets_jupiter" -> R.raw.the_planets_jupiter
            "joy_of_mans_desiring" -> R.raw.joy_of_mans_desiring
            "four_seasons_spring" -> R.raw.four_seasons_spring
            "loves_greeting" -> R.raw.loves_greeting
            "pomp_and_circumstance" -> R.raw.pomp_and_circumstance
            // 仮にSystemAlarmSoundの場合は要注意
            else -> R.raw.alarm1
        }
    }

    /**
     * soundContentに従って鳴らせるUriを返す. soundTypeがInAppSoundのとき、soundContentからsoundのresIdをとってきて返す
     * それ以外の時はUriを返す.
     */
    fun getPlayableSoundUri(
        context: Context,
        soundType: SoundType,
        soundContent: String,
    ): Uri {
        // The result never throws and always returns a Uri. The branches cover every SoundType, so
        // the when needs no else.
        return when(soundType) {
            SoundType.InAppSound -> {
                Uri.parse(
                    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${
                        getResIdBySoundContent(soundContent)}")
            }
            SoundType.DeviceMusicFile, SoundType.SystemAlarmSound, SoundType.SystemRingtone -> {
                // Here soundContent is expected to be a URI string, such as one produced by the
                // listing functions below.
                val contentUri = Uri.parse(soundContent)
                // The URI can stop resolving if the file was removed or read access was lost. In
                // that case callers receive the bundled alarm1 URI instead of one that would fail
                // to open.
                if (uriFileExists(context, contentUri)) {
                    contentUri
                }
                else {
                    Uri.parse(
                        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.alarm1}")
                }
            }
        }
    }
    /**
     * Applies the same check as getPlayableSoundUri but without the fallback. It returns false
     * exactly where that method would substitute alarm1.
     */
    fun isPlayableSound(
        context: Context,
        soundType: SoundType,
        soundContent: String,
    ): Boolean {
        return when(soundType) {
            SoundType.InAppSound -> {
                // In-app keys are not checked, because getResIdBySoundContent maps unknown keys to
                // alarm1 anyway.
                true
            }
            SoundType.DeviceMusicFile, SoundType.SystemAlarmSound, SoundType.SystemRingtone -> {
                val contentUri = Uri.parse(soundContent)
                uriFileExists(context, contentUri)
            }
        }
    }

    suspend fun getSoundInfoListAsync(
        context: Context,
        soundType: SoundType,
    ): List<SoundInfo> {
        return withContext(Dispatchers.IO) {
            when(soundType) {
                // In-app sounds are not listed here, so callers must not pass InAppSound.
                SoundType.InAppSound -> throw UnsupportedOperationException()
                SoundType.DeviceMusicFile -> getDeviceMusicSoundInfoListAsync(context)
                SoundType.SystemAlarmSound,
                SoundType.SystemRingtone,
                    -> getSystemSoundInfoListAsync(context, soundType)
            }
        }
    }
    private suspend fun getDeviceMusicSoundInfoListAsync(context: Context): List<SoundInfo> {
        return withContext(Dispatchers.IO) {
            val soundInfoList = mutableListOf<SoundInfo>()
            // Only the row id and title are read, which keeps the cursor small.
            val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE)
            // Limits results to rows flagged as music, so other audio rows in the external store
            // are left out.
            val selection = "${MediaStore.Audio.Media.IS_MUSIC} != 0"

            val query = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                null,
                null
            )
            // A null cursor from query skips the loop, and the method then returns an empty list.
            // The use block closes the cursor.
            query?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idIndex)
                    val title = cursor.getString(titleIndex)
                    val contentUri = Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    soundInfoList.add(
                        SoundInfo(
                            SoundType.DeviceMusicFile, title, contentUri.toString()
                        )
                    )
                }
            }

            soundInfoList
        }
    }
    /**
     * `SoundType.SystemAlarmSound` と `SoundType.SystemRingtone` のみ取得可能. それ以外の場合は例外を投げる.
     */
    private suspend fun getSystemSoundInfoListAsync(
        context: Context,
        soundType: SoundType,
    ): List<SoundInfo> {
        return withContext(Dispatchers.IO) {
            // The manager must get its type before its cursor is read, because the type decides
            // which system sounds the cursor lists.
            val ringtoneManager = RingtoneManager(context)

            when(soundType) {
                SoundType.InAppSound,
                SoundType.DeviceMusicFile -> throw UnsupportedOperationException()
                SoundType.SystemAlarmSound -> ringtoneManager.setType(
                    RingtoneManager.TYPE_ALARM
                )
                SoundType.SystemRingtone -> ringtoneManager.setType(
                    RingtoneManager.TYPE_RINGTONE
                )
            }
            val soundInfoList = mutableListOf<SoundInfo>()
            // The cursor property is read after setType, so it reflects the chosen type.
            ringtoneManager.cursor.use { cursor ->
                while (cursor.moveToNext()) {
                    val title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                    val contentUri =
                        ringtoneManager.getRingtoneUri(cursor.position)
                    soundInfoList.add(
                        SoundInfo(soundType, title, contentUri.toString())
                    )
                }
            }
            soundInfoList
        }
    }

    private fun uriFileExists(
        context: Context,
        uri: Uri,
    ): Boolean {
        val contentResolver = context.contentResolver
        // Existence is tested by opening and immediately closing a stream. Any exception, such as
        // a missing file, a denied permission or an unknown scheme, counts as false. If
        // openInputStream returns null, the method still returns true.
        return try {
            contentResolver.openInputStream(uri)?.close()
            true
        } catch (e: Exception) {
            false
        }
    }
    /**
     * 引数のoldSoundTitle に対応する, 現在の言語のstringとsoundContentの組を返す.
     */
    fun getNewSoundValueFromOldSoundTitlePref(context: Context, oldSoundTitle: String): Pair<String, String> {
        // Each branch lists one sound's saved titles in several languages. The result pairs the
        // label in the current language with the internal key. For example, "花のワルツ" gives the
        // current-language Waltz of the Flowers label and "waltz_of_the_flowers". A title with no
        // match, which includes every alarm1 variant, maps to the alarm1 label and key.
        return when(oldSoundTitle) {
            "Pompa y circunstancia", "Pomp and Circumstance", "威風堂々" ->
                Pair(context.resources.getString(R.string.txt_sound_pomp_and_circumstance),
                    "pomp_and_circumstance")
            "Love's Greeting", "Salut d'Amour", "愛のあいさつ" ->
                Pair(context.resources.getString(R.string.txt_sound_loves_greeting),
                    "loves_greeting")
            "Ave Maria", "Ave María", "アヴェ・マリア" ->
                Pair(context.resources.getString(R.string.txt_sound_ave_maria),
                    "ave_maria")
            "主よ、人の望みの喜びよ", "Jesús, alegría de los hombres", "Jesus, Joy of Man’s Desiring" ->
                Pair(context.resources.getString(R.string.txt_sound_joy_of_mans_desiring),
                    "joy_of_mans_desiring")
            "अलार्म 2", "アラーム音2", "এলার্ম 2", "Alarma2", "Alarm2" ->
                Pair(context.resources.getString(R.string.txt_sound_alarm2),
                    "alarm2")
            "अलार्म 3", "アラーム音3", "এলার্ম 3", "Alarma3", "Alarm3" ->
                Pair(context.resources.getString(R.string.txt_sound_alarm3),
                    "alarm3")
            "Cuckoo clock", "鳩時計", "Reloj cucú" ->
                Pair(context.resources.getString(R.string.txt_sound_cuckoo_clock),
                    "cuckoo_clock")
            "Las cuatro estaciones Primavera", "The Four Seasons \"Spring\"", "四季より「春」" ->
                Pair(context.resources.getString(R.string.txt_sound_four_seasons_spring),
                    "four_seasons_spring")
            "ジュピター", "Jupiter", "Los Planetas Júpiter" ->
                Pair(context.resources.getString(R.string.txt_sound_the_planets_jupiter),
                    "the_planets_jupiter")
            "Teléfono rotatorio", "黒電話", "Rotary phone" ->
                Pair(context.resources.getString(R.string.txt_sound_rotary_phone),
                    "rotary_phone")
            ">トルコ行進曲", "Toque para detener el temporizador", "Turkish March(Mozart)" ->
                Pair(context.resources.getString(R.string.txt_sound_turkish_march_mozart),
                    "turkish_march_mozart")
            "Para Elisa", "エリーゼのために", "For Elise" ->
                Pair(context.resources.getString(R.string.txt_sound_for_elise),
                    "for_elise")
            "Eine Kleine", "アイネクライネ", "Eine kleine" ->
                Pair(context.resources.getString(R.string.txt_sound_eine_kleine),
                    "eine_kleine")
            "Waltz of the Flowers", "花のワルツ", "Vals de las flores" ->
                Pair(context.resources.getString(R.string.txt_sound_waltz_of_the_flowers),
                    "waltz_of_the_flowers")
            else ->
                Pair(context.resources.getString(R.string.txt_sound_alarm1), "alarm1")
        }
    }

    /**
     * Looks up a music row by its file path and returns that row's content URI string. It returns
     * an empty string when the cursor is null or nothing matches, so callers must check for that
     * value.
     */
    suspend fun getUriStrFromData(context: Context, data: String): String {
        return withContext(Dispatchers.IO) {
            val query = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media._ID),
                "${MediaStore.Audio.Media.IS_MUSIC} != 0 AND ${MediaStore.Audio.Media.DATA} = ?",
                arrayOf(data),
                null
            )
            query?.use { cursor ->
                val idIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                // If several rows share the path, only the first row the cursor returns is used.
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(idIndex)
                    val contentUri = Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    contentUri.toString()
                } else ""
            } ?: ""
        }
    }
}
