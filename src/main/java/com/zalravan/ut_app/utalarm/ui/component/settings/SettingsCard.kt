/*
 * Wraps a settings group in a full-width rounded card with the theme's card background, showing an
 * optional bold title and then each item lambda in list order, separated by fixed spacers.
 */
package com.zalravan.ut_app.utalarm.ui.component.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.theme.cardBackgroundColor

/**
 * Items draw in the order given; with an empty list the card still shows the title and both
 * spacers.
 */
@Composable
fun SettingsCard(
    title: String? = null,
    list: List<@Composable PaddingValues.() -> Unit>
) {
    //設定項目の周りにカードを置く
    Card(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(), // カードの幅を画面いっぱいに設定
        shape = RoundedCornerShape(12.dp), // 角丸の設定
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor), // カードの色を指定
        elevation = CardDefaults.cardElevation()
    ) {
        // カード内にコンテンツを配置
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null title skips the text and its 20dp top padding, so the items start just below
            // the 8dp spacer.
            title?.let {
                AppText(it,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(8.dp))
            // 各項目には余白なしのPaddingValuesを渡す
            list.forEach{
                // Each lambda runs with an all-zero PaddingValues as its receiver, so each item
                // sets its own insets.
                PaddingValues(0.dp).it()
            }
            // Adds a 4dp gap below the last item, before the card's bottom edge.
            Spacer(Modifier.height(4.dp))
        }
    }
}
