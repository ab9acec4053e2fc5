/*
 * Turns a per-item key function into an index-based lookup that passes the detail at each index to
 * key.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

class ItemKeyLookup(val key: (Any?) -> Any?,
                    val items: List<NormalAlarmDetail>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
