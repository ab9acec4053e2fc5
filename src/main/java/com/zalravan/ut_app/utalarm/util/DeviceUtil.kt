/*
 * Queries the audio and connectivity services passed in as parameters, without keeping any state.
 * It reports whether an earphone-type output is attached, whether the active network uses a
 * recognised transport, and the lowest music volume step above the stream minimum.
 */
package com.zalravan.ut_app.utalarm.util

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object DeviceUtil {
    fun isEarphoneConnected(audioManager: AudioManager) =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .any {
                it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
                        || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
                        || (it.type == AudioDeviceInfo.TYPE_USB_DEVICE && it.isSink)
            }

    fun isDeviceOnline(connectivityManager: ConnectivityManager): Boolean {
        // No active network or no capabilities means offline. A Wi-Fi, cellular, VPN or Ethernet
        // transport counts as online, with no check that the internet is reachable.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR,
        ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    fun getMinAudibleMusicVolume(audioManager: AudioManager): Int {
        // Example: with a stream minimum of 0, this returns 1, the first step above the minimum.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) + 1
    }
}
