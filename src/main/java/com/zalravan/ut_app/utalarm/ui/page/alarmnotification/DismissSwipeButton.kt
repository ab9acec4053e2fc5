/*
 * Draws a horizontal swipe-to-dismiss control: a rounded track with a centered hint text and a
 * round thumb that the user drags from a start anchor to an end anchor. DismissSwipeButton owns
 * the SwipeableState and turns its progress into one 0–1 fraction. Track and Hint use that
 * fraction to fade the track color in and the hint text out. Track measures its own width to place
 * the end anchor, and reaching that anchor fires a haptic pulse and the dismiss callback.
 */
package com.zalravan.ut_app.utalarm.ui.page.alarmnotification

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.SwipeProgress
import androidx.wear.compose.material.SwipeableState
import androidx.wear.compose.material.rememberSwipeableState
import androidx.wear.compose.material.swipeable

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.MaterialAlarmOffIcon
import com.zalravan.ut_app.utalarm.ui.theme.appFontSize
import com.zalravan.ut_app.utalarm.ui.theme.dismissButtonBackgroundColor

import java.util.NoSuchElementException

import kotlin.math.roundToInt

@OptIn(ExperimentalWearMaterialApi::class)
@Composable
fun DismissSwipeButton(
    onDismissRequested: () -> Unit,
    modifier: Modifier = Modifier
) {
    val haptic = LocalHapticFeedback.current
    // Every state change is accepted because the lambda returns true. Only a move to Anchor.End
    // fires the long-press haptic and onDismissRequested, so settling back at Start does nothing.
    val dismissButtonSwipeState = rememberSwipeableState(
        initialValue = Anchor.Start,
        confirmStateChange = { newState ->
            if (newState == Anchor.End) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onDismissRequested()
            }
            true
        },
    )

    // Recomputed whenever the swipe progress changes. If reading the progress throws
    // NoSuchElementException, the fraction falls back to 0, so the colors show the idle look.
    val swipeProgressFraction by remember {
        derivedStateOf {
            try {
                calculateSwipeFraction(dismissButtonSwipeState.progress)
            } catch (e: NoSuchElementException) {
                0f
            }
        }
    }

    Track(
        swipeState = dismissButtonSwipeState,
        swipeFraction = swipeProgressFraction,
        modifier = modifier,
    ) {
        // The horizontal inset of one thumb width plus 4dp keeps the centered text clear of the
        // thumb at either anchor.
        Hint(
            text = stringResource(id = R.string.txt_swipe_to_dismiss),
            swipeFraction = swipeProgressFraction,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = Thumb.size + 4.dp),
        )

        // Reads the swipe offset inside the lambda so the thumb follows the current position
        val swipeableOffsetLambda: Density.() -> IntOffset =
            remember(dismissButtonSwipeState) {
                { IntOffset(dismissButtonSwipeState.offset.value.roundToInt(), 0) }
            }
        Thumb(
            Modifier.offset(
                swipeableOffsetLambda,
            ),
        )
    }
}

// 0 at the start anchor, 1 at the end anchor
@OptIn(ExperimentalWearMaterialApi::class)
fun calculateSwipeFraction(progress: SwipeProgress<Anchor>): Float {
    val isStart = progress.from == Anchor.Start
    val noTransitionInProgress = progress.from == progress.to
    return when {
        // At rest the fraction is exactly 0 or 1, depending on which anchor holds the thumb.
        noTransitionInProgress ->
            when {
                isStart -> 0f
                else -> 1f
            }
        else -> {
            // The library fraction is measured from the from anchor, so it is flipped when
            // starting at End. From End with fraction 0.3 the result is 0.7, while from Start with
            // 0.3 it stays 0.3.
            val curProgressFraction = try {
                progress.fraction
            } catch (e: NoSuchElementException) {
                0f
            }

            when {
                isStart -> curProgressFraction
                else -> 1f - curProgressFraction
            }
        }
    }
}

@OptIn(ExperimentalWearMaterialApi::class)
@Composable
fun Track(
    swipeState: SwipeableState<Anchor>,
    swipeFraction: Float,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current

    // Starts at 0 and is set by onSizeChanged after the first measure, which makes the end anchor
    // below be recomputed.
    var trackWidthPx by remember { mutableIntStateOf(0) }
    val padding = 6.dp
    // The end anchor in px is the track width minus both side paddings and the thumb width, so the
    // thumb stops at the inner padding. For example, with 12px padding, an 80px thumb and a 300px
    // track it is 300 - 104 = 196.
    val swipeToEndOffset = remember(trackWidthPx) {
        with(density) { (trackWidthPx - (padding * 2 + Thumb.size).toPx()) }
    }
    // Start→End commits past 80% of the distance, and End→Start past 20% back from End. Both
    // directions therefore switch at the same point, 80% along the track.
    val threshold = remember {
        { from: Anchor, _: Anchor ->
            FractionalThreshold(if (from == Anchor.Start) 0.8f else 1f - 0.8f)
        }
    }

    val trackColor by remember(swipeFraction) {
        derivedStateOf {
            calculateTrackColor(swipeFraction)
        }
    }

    // The background is drawn before the padding, so the rounded track fills the whole box while
    // the content sits 6dp inside it.
    Box(
        modifier
            .onSizeChanged { trackWidthPx = it.width }
            .height(60.dp)
            .fillMaxWidth()
            .swipeable(
                state = swipeState,
                anchors =
                    mapOf(
                        0f to Anchor.Start,
                        swipeToEndOffset to Anchor.End,
                    ),
                orientation = Orientation.Horizontal,
                thresholds = threshold,
                velocityThreshold = Track.velocityThreshold,
            )
            .background(trackColor, shape = RoundedCornerShape(24.dp))
            .padding(vertical = padding, horizontal = padding),
        content = content
    )
}

/**
 * Blends from dark gray to the dismiss color over the first 40% of the swipe, then holds there. A
 * fraction of 0.2 gives an even half blend.
 */
private fun calculateTrackColor(swipeFraction: Float): Color {
    val colorTransitionFraction = (swipeFraction / 0.4f).coerceIn(0f, 1f)
    return lerp(Color.DarkGray, dismissButtonBackgroundColor, colorTransitionFraction)
}

@Composable
fun Thumb(modifier: Modifier = Modifier) {
    Icon(
        MaterialAlarmOffIcon,
        contentDescription = "",
        modifier =
            modifier
                .size(Thumb.size)
                .background(
                    dismissButtonBackgroundColor,
                    shape = CircleShape,
                )
                .padding(6.dp),
        tint = Color.White
    )
}

@Composable
fun Hint(
    text: String,
    swipeFraction: Float,
    modifier: Modifier = Modifier,
) {
    val hintColor by remember(swipeFraction) {
        derivedStateOf {
            calculateHintTextColor(swipeFraction)
        }
    }
    AppText(
        text = text,
        modifier = modifier,
        color = hintColor,
        fontSize = appFontSize,
    )
}

/**
 * Fades the hint from opaque white to transparent over the first 35% of the swipe. At fraction
 * 0.07 the alpha is 0.8, and from 0.35 on the text is invisible.
 */
private fun calculateHintTextColor(swipeFraction: Float): Color {
    val hintTransitionFraction = (swipeFraction / 0.35f).coerceIn(0f, 1f)
    return lerp(Color.White, Color.White.copy(alpha = 0f), hintTransitionFraction)
}
