/*
 * Holds ready-made composable lambdas that draw checkmark, search and play-state icons and a
 * search label, grouped into two nested objects. Each is a val on an object, so its lambda is
 * created once and every caller gets the same instance, which keeps slot arguments identical
 * between recompositions.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings.soundselect

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.fluentCheckmark24Filled
import com.zalravan.ut_app.utalarm.ui.icon.FluentPlayCircle24Filled
import com.zalravan.ut_app.utalarm.ui.icon.fluentPlayCircle24Regular
import com.zalravan.ut_app.utalarm.ui.icon.fluentSearch24Regular
import com.zalravan.ut_app.utalarm.ui.theme.accentColor

object SoundSelectSingletons {
    object InAppSoundSelectPage {
        internal val checkmarkIcon: @Composable () -> Unit = {
            Icon(
                imageVector = fluentCheckmark24Filled, contentDescription = ""
            )
        }

        /**
         * Filled play icon in full accent colour, the counterpart of unselectedIcon below; a
         * caller shows one of the two per entry.
         */
        internal val selectedIcon: @Composable () -> Unit = {
            Icon(
                imageVector = FluentPlayCircle24Filled, contentDescription = "",
                tint = accentColor
            )
        }

        /**
         * Alpha 0.24 dims the accent colour to mark the play button as inactive, while selectedIcon
         * shows the full colour for the active one.
         */
        internal val unselectedIcon: @Composable () -> Unit = {
            Icon(
                imageVector = fluentPlayCircle24Regular, contentDescription = "",
                tint = accentColor.copy(0.24f)
            )
        }
    }

    /**
     * Repeats the InAppSoundSelectPage icons and adds a search label and icon.
     */
    object DeviceSoundSelectPage {
        internal val checkmarkIcon: @Composable () -> Unit = {
            Icon(
                imageVector = fluentCheckmark24Filled, contentDescription = ""
            )
        }

        /**
         * stringResource needs a composition to resolve the text, so the label is kept as a lambda
         * rather than a stored String.
         */
        internal val searchLabel: @Composable () -> Unit = {
            AppText(stringResource(R.string.txt_search))
        }

        internal val searchIcon: @Composable () -> Unit = {
            Icon(
                imageVector = fluentSearch24Regular, contentDescription = ""
            )
        }

        /**
         * Same icon and tint as InAppSoundSelectPage.selectedIcon but a separate instance, so
         * editing one leaves the other unchanged.
         */
        internal val selectedIcon: @Composable () -> Unit = {
            Icon(
                imageVector = FluentPlayCircle24Filled, contentDescription = "",
                tint = accentColor
            )
        }

        /**
         * Same 0.24 dimming as the in-app page, so inactive entries look alike on both pages.
         */
        internal val unselectedIcon: @Composable () -> Unit = {
            Icon(
                imageVector = fluentPlayCircle24Regular, contentDescription = "",
                tint = accentColor.copy(0.24f)
            )
        }
    }
}
