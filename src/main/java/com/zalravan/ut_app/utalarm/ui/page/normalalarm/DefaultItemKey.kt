/*
 * Supplies a key function that ignores its item and always returns null.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

val DefaultItemKey: (Any?) -> Nothing? = { null }
