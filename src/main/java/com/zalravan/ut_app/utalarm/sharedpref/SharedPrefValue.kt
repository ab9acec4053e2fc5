/*
 * Fixed int and string values for alarm sort order, behaviour when no earphone is connected, and
 * sound names.
 */
package com.zalravan.ut_app.utalarm.sharedpref

object SharedPrefValue {

    // Normal alarm sort
    const val sortByCreatedAt = 0
    const val sortByTime = 1
    const val sortByUpcoming = 2

    /**
     * Each AndActive value is its plain counterpart plus 3, e.g. sortByTime 1 becomes
     * sortByTimeAndActive 4.
     */
    const val sortByCreatedAtAndActive = 3
    const val sortByTimeAndActive = 4
    const val sortByUpcomingAndActive = 5

    // Earphone not connected behaviour
    const val ringSpeaker = 0
    const val vibrationOnly = 2
    /**
     * Numbering does not follow declaration order: notTrigger is 1 and vibrationOnly 2, so only
     * the numbers, not the order, identify a choice.
     */
    const val notTrigger = 1

    // Sound name
    const val soundAlarm1 = "alarm1"
    const val soundAlarm2 = "alarm2"
    const val soundAlarm3 = "alarm3"
    const val soundRotaryPhone = "rotary_phone"
    const val soundAveMaria = "ave_maria"
    const val soundCuckooClock = "cuckoo_clock"
    const val soundEineKleine = "eine_kleine"
    const val soundForElise = "for_elise"
    const val soundFourSeasonsSpring = "four_seasons_spring"
    const val soundJoyOfMansDesiring = "joy_of_mans_desiring"
    const val soundLovesGreeting = "loves_greeting"
    const val soundPompAndCircumstance = "pomp_and_circumstance"
    const val soundThePlanetsJupiter = "the_planets_jupiter"
    const val soundTurkishMarchMozart = "turkish_march_mozart"
    const val soundWaltzOfTheFlowers = "waltz_of_the_flowers"

}
