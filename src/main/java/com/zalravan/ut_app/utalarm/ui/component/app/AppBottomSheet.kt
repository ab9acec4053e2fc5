/*
 * Builds a modal bottom sheet whose visible panel is a rounded inner box drawn over a transparent
 * sheet container. The panel's height is capped at 9/10 of the available height unless
 * maintainMaxHeight is true. Every entry of contents becomes one row of a scrolling list, called
 * with zero padding. An optional bottom slot sits below the list, and a private drag-handle bar
 * sits at the top.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.theme.dialogBackgroundColor
import com.zalravan.ut_app.utalarm.ui.theme.hintColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    maintainMaxHeight: Boolean = false, // modal has more height when true, 9/10 when false
    contents: List<@Composable (PaddingValues) -> Unit>,
    bottom: @Composable (() -> Unit)? = null
){
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Transparent,
    ) {
        // maxHeight from BoxWithConstraints drives the cap. For example, 800dp available gives a
        // 720dp limit when maintainMaxHeight is false.
        BoxWithConstraints {
            // Padding comes before background, so the rounded panel is inset 8dp at the sides and
            // top and 4dp at the bottom, with the transparent sheet showing around it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max =  if(!maintainMaxHeight) maxHeight * 9 / 10 else maxHeight)
                    .navigationBarsPadding()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp)
                    .background(color = dialogBackgroundColor, shape = RoundedCornerShape(12.dp))
            ) { // to allow transparent screen below it
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    AppBottomSheetDragHandle()
                    Spacer(modifier = Modifier.height(8.dp))
                    // weight with fill = maintainMaxHeight: when true, the list takes all
                    // remaining height and pushes the bottom slot to the panel's foot. When false,
                    // it takes only the height its rows need.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, maintainMaxHeight),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        items(contents){
                            it(PaddingValues(0.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Placed outside the LazyColumn, so it stays visible while the rows scroll.
                    bottom?.invoke()
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
/**
 * Draws a 4dp rounded bar a quarter of the panel's width, with 12dp of space above and below.
 */
@Composable
private fun AppBottomSheetDragHandle(){
    Box(
        modifier = Modifier
            .fillMaxWidth(0.25f)
            .padding(vertical = 12.dp)
    ){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(hintColor, RoundedCornerShape(2.5.dp))
        )
    }
}
