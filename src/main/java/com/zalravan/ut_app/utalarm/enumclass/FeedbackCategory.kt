/*
 * Five feedback categories, with Unselected as the state before any choice.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class FeedbackCategory { Unselected, Bug, FeatureRequest, Mistranslation, Other }
