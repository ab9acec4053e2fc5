/*
 * Turns a per-item content-type function into an index-based lookup over a fixed list of alarm
 * details.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

class ItemContentTypeLookup(val contentType: (Any?) -> Any?,
                            val items: List<NormalAlarmDetail>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
