/*
 * Shows a settings page where the user picks a gradual-volume duration in seconds from a fixed set
 * of radio options. The pick is passed to SettingsViewModel.changeGraduallyIncreaseVolumeSecond,
 * and the checked button comes from the view model's state each time the page composes, so the
 * page keeps no selection of its own.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.StringUtil

/**
 * 段階的に音量を大きくするページ
 * @param navController NavController
 * @param settingsViewModel 設定画面用のVM
 */
@Composable
fun GraduallyIncreaseVolumePage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // Read at the top of the composable because composition locals can only be read in a
    // composable scope; StringUtil.getSecString needs this context to build the seconds labels for
    // every option except the first, which uses stringResource directly.
    val context = LocalContext.current

    // The Scaffold hands its inner padding to the content lambda as it, and the Column applies it
    // first so the options are not drawn under the AppBar.
    Scaffold(
        topBar = {
            //AppBar: ヘッダー
            AppBar(
                navController = navController,
                title = stringResource(id = R.string.txt_gradually_increase_volume)
            )
        }
    ) {
        // Modifier order matters: the Scaffold padding comes first, then 8dp on each side inside
        // it, and only then does the column fill what remains, so on a 360dp-wide screen with no
        // side inset the options get 344dp of width.
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each value is a number of seconds, and 0 means the volume is never ramped up. The
            // selected value goes straight to changeGraduallyIncreaseVolumeSecond.
            // currentValue should match one of these values so a radio button shows as
            // selected.
            SettingsRadioSelection(
                selectionDataList = listOf(
                    SelectionData(name = stringResource(R.string.txt_never) , value = 0) ,
                    SelectionData(name = StringUtil.getSecString(context, 5) , value = 5) ,
                    SelectionData(name = StringUtil.getSecString(context, 10) , value = 10) ,
                    SelectionData(name = StringUtil.getSecString(context, 15) , value = 15) ,
                    SelectionData(name = StringUtil.getSecString(context, 20) , value = 20) ,
                    SelectionData(name = StringUtil.getSecString(context, 30) , value = 30) ,
                    SelectionData(name = StringUtil.getSecString(context, 60) , value = 60) ,
                ),
                onSelected = { settingsViewModel.changeGraduallyIncreaseVolumeSecond(it) },
                currentValue = settingsViewModel.state.value.graduallyIncreaseVolumeSecond
            )
        }
    }
}
