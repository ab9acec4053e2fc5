/*
 * Three states of a fetch: in progress, completed or failed.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class FetchingState { Fetching, Completed, Error }
