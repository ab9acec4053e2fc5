/*
 * Shows a swipeable preview of premium features: a pager of screenshots chosen by language, with
 * previous and next arrow buttons on either side and a caption area below. The pager's current
 * page is the one piece of shared state. The arrows change it through animated scrolls, and the
 * caption reads it to pick its title. The page count and the index of each feature come from
 * ConstantUtil. The screenshot for each index depends on the device language code.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.FluentArrowLeft24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentArrowRight24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSparkle24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.ui.theme.dialogBackgroundColor
import com.zalravan.ut_app.utalarm.util.AppUtil
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import kotlinx.coroutines.launch

@Composable
fun PremiumPreviewPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
    initialPage: Int,
) {
    // The context is read only to get the language code that picks each screenshot.
    val context = LocalContext.current
    // animateScrollToPage is a suspend function, so the arrow clicks launch it in this scope,
    // which is tied to the composition, rather than calling it directly from onClick.
    val scope = rememberCoroutineScope()
    // initialPage sets which feature shows first, and the trailing lambda gives the pager
    // ConstantUtil.previewPageTabCount pages.
    val pagerState = rememberPagerState(initialPage = initialPage) { ConstantUtil.previewPageTabCount }
    // Reading currentPage here makes this composable recompose on every page change, whether from
    // a swipe or an arrow, so the arrows' enabled states and the caption follow the visible page.
    val selectedTabIndex = pagerState.currentPage
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(R.string.txt_premium_plan_preview),
            )
        }
    ) { bodyPadding ->
        Column(
            modifier = Modifier
                .padding(bodyPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weight 5 against the caption column's weight 1 gives this row five sixths of the
            // height left inside the scaffold padding, and gives the caption one sixth.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(5F)
                    .background(color = dialogBackgroundColor)
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Scrolls to the page one below the index captured at the last recomposition. From
                // page 1 it moves to 0, and the button is then disabled because the index is 0, so
                // it never targets a negative page.
                IconButton(
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(selectedTabIndex - 1) }
                    },
                    enabled = selectedTabIndex != 0
                ) {
                    Icon(
                        imageVector = FluentArrowLeft24Regular,
                        contentDescription = ""
                    )
                }
                // Weight 1 lets the pager take all of the row width left between the two arrow
                // buttons.
                HorizontalPager(
                    modifier = Modifier.weight(1F),
                    state = pagerState
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The clip rounds the screenshot's corners at 16 dp, and ContentScale.Fit
                        // shows the whole image inside the box without cropping.
                        Image(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(16.dp)),
                            painter = painterResource(
                                when (page) {
                                    // Each feature index maps to one drawable per supported
                                    // language. A code that matches none of "es", "ja", "ko",
                                    // "zh_CN" or "zh_TW" falls back to the _en image.
                                    ConstantUtil.previewCustomizeTabIndex -> when (AppUtil.getLanguageCode(context)) {
                                        "es" -> R.drawable.premium_preview_1_es
                                        "ja" -> R.drawable.premium_preview_1_ja
                                        "ko" -> R.drawable.premium_preview_1_ko
                                        "zh_CN" -> R.drawable.premium_preview_1_zh_cn
                                        "zh_TW" -> R.drawable.premium_preview_1_zh_tw
                                        else -> R.drawable.premium_preview_1_en
                                    }

                                    // Uses the same language matching as the customize page, with
                                    // the second set of preview images.
                                    ConstantUtil.previewNameTabIndex -> when (AppUtil.getLanguageCode(context)) {
                                        "es" -> R.drawable.premium_preview_2_es
                                        "ja" -> R.drawable.premium_preview_2_ja
                                        "ko" -> R.drawable.premium_preview_2_ko
                                        "zh_CN" -> R.drawable.premium_preview_2_zh_cn
                                        "zh_TW" -> R.drawable.premium_preview_2_zh_tw
                                        else -> R.drawable.premium_preview_2_en
                                    }

                                    // A page index that matches none of the three preview
                                    // constants reaches the else branch below and throws
                                    // UnsupportedOperationException while composing. The page
                                    // count therefore has to stay within the indexes handled here.
                                    ConstantUtil.previewSortTabIndex -> when (AppUtil.getLanguageCode(context)) {
                                        "es" -> R.drawable.premium_preview_3_es
                                        "ja" -> R.drawable.premium_preview_3_ja
                                        "ko" -> R.drawable.premium_preview_3_ko
                                        "zh_CN" -> R.drawable.premium_preview_3_zh_cn
                                        "zh_TW" -> R.drawable.premium_preview_3_zh_tw
                                        else -> R.drawable.premium_preview_3_en
                                    }

                                    else -> throw UnsupportedOperationException()
                                }
                            ),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                // Scrolls one index up from the current page and is disabled when that index
                // equals 2. From page 1 it moves to 2 and then stops.
                IconButton(
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(selectedTabIndex + 1) }
                    },
                    enabled = selectedTabIndex != 2
                ) {
                    Icon(
                        imageVector = FluentArrowRight24Regular,
                        contentDescription = ""
                    )
                }
            }
            // The caption area centres its content vertically within its one-sixth share of the
            // height, with 16 dp side padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This when is used as a statement with no else branch, so an unmatched index
                // leaves the caption empty instead of throwing.
                when (selectedTabIndex) {
                    // Only the customize page adds a description line, placed 4 dp below its
                    // title.
                    ConstantUtil.previewCustomizeTabIndex -> {
                        PremiumPreviewTitleText(text = stringResource(R.string.txt_customize_alarms))
                        Spacer(modifier = Modifier.height(4.dp))
                        AppText(text = stringResource(R.string.txt_customize_alarms_description))
                    }

                    // The note page shows only its title and no description.
                    ConstantUtil.previewNameTabIndex -> {
                        PremiumPreviewTitleText(text = stringResource(R.string.txt_note_alarms))
                    }

                    ConstantUtil.previewSortTabIndex -> {
                        PremiumPreviewTitleText(text = stringResource(R.string.txt_add_sorting_options))
                    }
                }
            }
        }
    }
}

/**
 * Renders a caption heading as a row: an accent-tinted sparkle icon, a 4 dp gap, then the text in
 * bold. Every page's title goes through this, so their headings look the same.
 */
@Composable
fun PremiumPreviewTitleText(text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = FluentSparkle24Regular,
            contentDescription = "",
            tint = accentColor
        )
        // The horizontal gap keeps the icon from touching the first letter of the title.
        Spacer(modifier = Modifier.width(4.dp))
        AppText(
            text = text,
            fontWeight = FontWeight.Bold
        )
    }
}
