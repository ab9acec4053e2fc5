/*
 * Three states for a progress indicator: running, finished, not running.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class ProgressIndicatorStatus { Running, Finished, NotRunning }
