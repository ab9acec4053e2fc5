/*
 * Shows a list of SelectionData choices as radio-style settings rows, in a LazyColumn or a plain
 * Column. Each row checks its value against currentValue with equals to pick its leading icon, and
 * reports its value through onSelected when clicked. No selection state is held here, so the mark
 * only moves when the caller passes the new value back as currentValue.
 */
package com.zalravan.ut_app.utalarm.ui.component.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.zalravan.ut_app.utalarm.dataclass.SelectionData

@Composable
fun <T> SettingsRadioSelection(
    selectionDataList: List<SelectionData<T>>,
    onSelected: (T) -> Unit,
    currentValue: T,
    selectedIcon: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    lazy: Boolean = true
) {
    if (lazy) {
        LazyColumn {
            items(selectionDataList) { item ->
                SettingsRadioSelectionItem(
                    selectionData = item,
                    onSelected = onSelected,
                    currentValue = currentValue,
                    selectedIcon = selectedIcon,
                    icon = icon
                )
            }
        }
    } else {
        // Unlike the lazy branch, this composes every row at once.
        Column {
            selectionDataList.forEach {
                SettingsRadioSelectionItem(
                    selectionData = it,
                    onSelected = onSelected,
                    currentValue = currentValue,
                    selectedIcon = selectedIcon,
                    icon = icon
                )
            }
        }
    }
}

@Composable
fun <T> SettingsRadioSelectionItem(
    selectionData: SelectionData<T>,
    onSelected: (T) -> Unit,
    currentValue: T,
    selectedIcon: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null
) {
    SettingsRadioItem(
        name = selectionData.name,
        hint = selectionData.description,
        leading = if (selectionData.value == currentValue) selectedIcon ?: selectedRadioButtonIcon else icon ?: unselectedRadioButtonIcon
    ) {
        // Fires even when this row is already selected.
        onSelected(selectionData.value)
    }
}
