package com.zalravan.ut_app.utalarm.ui.component.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.zalravan.ut_app.utalarm.ui.icon.fluentRadioButton24Filled
import com.zalravan.ut_app.utalarm.ui.icon.fluentRadioButton24Regular
import com.zalravan.ut_app.utalarm.ui.theme.accentColor

// 選択中のラジオボタンアイコン
internal val selectedRadioButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = fluentRadioButton24Filled,
        contentDescription = "",
        tint = accentColor,
    )
}

// 未選択のラジオボタンアイコン
internal val unselectedRadioButtonIcon: @Composable () -> Unit = {
    Icon(
        imageVector = fluentRadioButton24Regular,
        contentDescription = "",
        tint = MaterialTheme.colorScheme.onSurface
    )
}
