/*
 * Shows the one shared banner ad view from AdMobService inside Compose, or, while the service's
 * LiveData restriction flag is true, an empty gap of the same adaptive height. The flag starts as
 * false, so the ad path is drawn until the LiveData delivers a value.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zalravan.ut_app.utalarm.service.AdMobService

@Composable
fun AdMobBanner() {
    val context = LocalContext.current
    val adaptiveBannerAdSize = AdMobService.getAdaptiveBannerAdSize(context)
    val isShowBannerAdRestricted by AdMobService.isBannerAdRestricted.observeAsState(false)

    if (isShowBannerAdRestricted) {
        // Keeping the ad's height here stops the content below from shifting when the ad is
        // hidden.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(adaptiveBannerAdSize.height.dp)
        )
    } else {
        // An Android view can have only one parent, so the shared ad view is taken out of the
        // FrameLayout it was last put in before it is added to this new one.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = {
                val bannerAdView = AdMobService.bannerAdView
                val parent = bannerAdView.parent
                if (parent != null) {
                    (parent as FrameLayout).removeAllViews()
                }

                val layout = FrameLayout(it)
                layout.minimumHeight = adaptiveBannerAdSize.getHeightInPixels(it)
                layout.addView(bannerAdView)

                return@AndroidView layout
            }
        )
    }
}
