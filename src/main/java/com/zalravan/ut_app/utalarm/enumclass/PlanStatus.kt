/*
 * Five plan states: one Free value and four Premium variants.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class PlanStatus { Free, Premium, PremiumWithProblem, PremiumRemaining, PremiumUnavailable }
