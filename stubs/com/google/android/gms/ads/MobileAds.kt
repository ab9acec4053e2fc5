// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): no ad network here, so no ad ever loads and the banner is a blank placeholder view.
package com.google.android.gms.ads

import android.content.Context
import android.view.View
import kotlin.math.roundToInt

object MobileAds {
    var isInitialized = false
        private set

    fun initialize(context: Context) {
        isInitialized = true
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

/** Sizes in dp, as the real AdSize keeps them. */
class AdSize(val width: Int, val height: Int) {
    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density).roundToInt()

    fun getWidthInPixels(context: Context): Int = (width * context.resources.displayMetrics.density).roundToInt()

    companion object {
        /** The anchored banner's height: 50 dp on phones, 90 dp from a 728 dp width up. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, if (width >= 728) 90 else 50)
    }
}

/** A plain view holding the banner's place; loading fills nothing. */
class AdView(context: Context) : View(context) {
    var adUnitId: String = ""
    private var adSize: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
        minimumHeight = adSize.getHeightInPixels(context)
    }

    fun loadAd(adRequest: AdRequest) = Unit
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** What the stand-in answers every ad request with. */
internal val noFill = LoadAdError(3, "No fill.")
