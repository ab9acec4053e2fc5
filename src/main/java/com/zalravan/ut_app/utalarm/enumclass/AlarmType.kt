/*
 * Two alarm kinds; the migration stores Normal's ordinal, so keep order.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class AlarmType { Countdown, Normal }
