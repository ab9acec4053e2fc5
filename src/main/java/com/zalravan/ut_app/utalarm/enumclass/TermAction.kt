/*
 * Three actions recorded for a term: agreed, notified, notification closed.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class TermAction { Agreed, Notified, NotificationClosed }
