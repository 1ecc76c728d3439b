/*
 * Enumerates purchase periods by their ISO 8601 duration strings, with NOTHING holding an empty
 * one. The predicates each test for one entry, and calc turns a stored period string back into an
 * entry.
 */
package app.helpers.mylib.common

enum class DatePurchase(val value: String) {
    DAY_7("P7D"),
    DAY_3("P3D"),
    WEEK("P1W"),
    MONTH("P1M"),
    MONTH_3("P3M"),
    MONTH_6("P6M"),
    YEAR("P1Y"),
    NOTHING("")
    ;

    fun isMonth(): Boolean {
        return this == MONTH
    }

    fun isWeek(): Boolean {
        return this == WEEK
    }

    fun is3Month(): Boolean {
        return this == MONTH_3
    }

    fun is6Month(): Boolean {
        return this == MONTH_6
    }

    fun isYear(): Boolean {
        return this == YEAR
    }

    companion object {
        /**
         * A string that matches no entry's value falls back to YEAR rather than NOTHING.
         */
        fun calc(value: String): DatePurchase {
            return entries.firstOrNull { it.value == value } ?: YEAR
        }
    }
}
