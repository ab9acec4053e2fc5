package com.zalravan.ut_app.utalarm.dataclass

import android.os.Parcelable

import com.zalravan.ut_app.utalarm.enumclass.SoundType
import kotlinx.parcelize.Parcelize

/**
 * 設定した音の情報をまとめたデータクラス
 * @param registrationIntId : 登録ID
 * @param soundType : サウンドの種類
 * @param soundName : サウンドの名前
 * @param soundContent : サウンドの場所
 * @param volume : サウンドの音量
 * @param snoozeSeconds : スヌーズ機能の設定秒数
 * @param autoStopSeconds : 自動でアラームを止めるまでの秒数
 * @param graduallyIncreaseVolumeSeconds : 徐々に音量を上げる秒数
 * @param earphoneNotConnectedBehaviour : イヤホンが接続されていない場合の振る舞い
 * @param vibrate : バイブレーションを使用するか
 */
@Parcelize
data class RumblingInfo(
    val registrationIntId : Int,
    val soundType: SoundType,
    val soundName: String,
    val soundContent: String,
    val volume: Int,
    val snoozeSeconds: Int,
    val autoStopSeconds: Int,
    val graduallyIncreaseVolumeSeconds: Int,
    val earphoneNotConnectedBehaviour: Int,
    val vibrate: Boolean
):Parcelable
