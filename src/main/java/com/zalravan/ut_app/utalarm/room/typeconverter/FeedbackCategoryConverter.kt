/*
 * Maps FeedbackCategory to its ordinal for Room and back by position in entries; an integer
 * outside the entries range throws instead of returning a value.
 */
package com.zalravan.ut_app.utalarm.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory

class FeedbackCategoryConverter {
    @TypeConverter
    fun fromInt(feedbackCategoryInt: Int): FeedbackCategory {
        return FeedbackCategory.entries[feedbackCategoryInt]
    }

    @TypeConverter
    fun toInt(feedbackCategory: FeedbackCategory): Int {
        return feedbackCategory.ordinal
    }
}
