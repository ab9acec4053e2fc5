/*
 * Two term kinds, TOS and PP, with no data attached.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class TermType { TOS, PP }
