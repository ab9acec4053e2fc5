/*
 * Enumerates twenty page identifiers, one constant per screen; a new page needs its own constant
 * here before it can be named as a route.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class Route { MainPage, SettingsPage, EarphoneNotConnectedPage, SoundAndVolumePage,
    InAppSoundSelectPage, DeviceSoundSelectPage, SnoozeLengthPage, AutoStopLengthPage,
    GraduallyIncreaseVolumePage, PremiumDescriptionPage, PremiumPreviewPage,
    AccessManagerPage, FeedbackFormPage, PriorToUsePage, TermsPage, LicensePage,
    NormalAlarmEditPage, IntroductionPage, RequiredPermissionPage, BatteryOptimizationPage }
