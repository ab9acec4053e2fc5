package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular

/**
 * ライセンス値ページ
 * @param navController NavController
 */
@Composable
fun LicensePage(navController: NavController) {
    // Captured here in the composable scope because the onClick lambda further down runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            //AppBar: ヘッダー
            AppBar(
                navController = navController,
                title = stringResource(R.string.txt_license)
            )
        }
    ) {
        // verticalScroll lets the cards scroll once their total height exceeds the screen, and
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsCard(
                title = stringResource(R.string.txt_sound_files),
                list = listOf<@Composable (PaddingValues) -> Unit>({
                    // All attributions are one Text built from a single AnnotatedString: source
                    // names get labelLarge and addresses get labelSmall through withStyle spans,
                    // and toSpanStyle turns each typography TextStyle into the SpanStyle that
                    // withStyle takes.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = MaterialTheme.typography.labelLarge.toSpanStyle()
                            ) {
                                // The trailing newline on each entry is what breaks the single
                                // string into lines; the last entry has none, so the text ends
                                // without an empty line.
                                append("maoudamashii  - Music, Sound Effects, Speech - App, Corporate, VR\n")
                            }
                            withStyle(
                                style = MaterialTheme.typography.labelSmall.toSpanStyle()
                            ) {
                                // The address is built as its own AnnotatedString and appended
                                // inside this withStyle block, so it takes the small style of the
                                // enclosing span.
                                append(
                                    AnnotatedString.Builder().apply {
                                        append("https://maoudamashii.jokersounds.com/\n")
                                    }.toAnnotatedString()
                                )
                            }
                            withStyle(
                                style = MaterialTheme.typography.labelLarge.toSpanStyle()
                            ) {
                                append("efsu.info - Sound Resources\n")
                            }
                            withStyle(
                                style = MaterialTheme.typography.labelSmall.toSpanStyle()
                            ) {
                                append(
                                    AnnotatedString.Builder().apply {
                                        append("https://efsu.info/\n")
                                    }.toAnnotatedString()
                                )
                            }
                            withStyle(
                                style = MaterialTheme.typography.labelLarge.toSpanStyle()
                            ) {
                                // The last source keeps its name and address on one line in the
                                // large style, unlike the two above, where the address sits on its
                                // own smaller line.
                                append("OtoLogic(https://otologic.jp/)")
                            }
                        }
                    )
                })
            )
            // The copyright lines that OtoLogic's terms ask for, for the sounds taken from it.
            SettingsCard(
                title = stringResource(R.string.txt_file_licenses),
                list = listOf<@Composable (PaddingValues) -> Unit>({
                    AppText(
                        "- Alarm1, Alarm2, Alarm3\n  - Copyright 2015 OtoLogic\n- Rotary phone\n  - Copyright 2018 OtoLogic",
                        Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    )
                })
            )
            SettingsCard(
                list = listOf<@Composable (PaddingValues) -> Unit>({
                    // The click opens a separate activity from the Play services oss-licenses
                    // library instead of a NavController destination, so the licence list lies
                    // outside this app's navigation graph.
                    SettingsItem(
                        title = stringResource(id = R.string.txt_software_licences),
                        icon = FluentChevronRight24Regular,
                        onClick = {
                            context.startActivity(
                                Intent(context, OssLicensesMenuActivity::class.java)
                            )
                        }
                    )
                })
            )
        }
    }
}
