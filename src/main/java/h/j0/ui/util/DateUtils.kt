/*
 * Formats and classifies times against ServerClock's current time, using SimpleDateFormat patterns
 * from StringLookup. formatRelative and both predicates format two times with one pattern and
 * compare the strings. They reach the neighbouring day by a fixed 86,400,000 ms, so results depend
 * on how fine the pattern is.
 */
package h.j0.ui.util

import app.strings.StringLookup
import app.util2.ServerClock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateUtils {
    companion object {
        val timeFormat = SimpleDateFormat(StringLookup.decode(""))
        val dateFormat = SimpleDateFormat(StringLookup.decode(""))

        fun format(time: Long): String {
            return app.support.DateUtils.formatMillis(time, timeFormat)
        }

        /**
         * Returns a looked-up label when time formats the same as now, now minus a day or now plus
         * a day, checked in that order. Otherwise it returns a label for its day of the week.
         */
        fun formatRelative(time: Long): String {
            val currentTime = ServerClock.getServerTime()
            val DAY_MILLI = 1000 * 60 * 60 * 24

            val selectedTime = app.support.DateUtils.formatMillis(time, dateFormat)
            val date = app.support.DateUtils.formatMillis(currentTime, dateFormat)
            val yesterday = app.support.DateUtils.formatMillis(currentTime - DAY_MILLI, dateFormat)
            val tomorrow = app.support.DateUtils.formatMillis(currentTime + DAY_MILLI, dateFormat)

            return when {
                selectedTime == date -> {
                    StringLookup.decode("")
                }
                selectedTime == yesterday -> {
                    StringLookup.decode("")
                }
                selectedTime == tomorrow -> {
                    StringLookup.decode("")
                }
                else -> {
                    val weekDays = arrayOf(
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode(""),
                        StringLookup.decode(""))
                    val calendar = Calendar.getInstance()
                    // The weekday is read in the default time zone used by Calendar.getInstance.
                    calendar.time = Date(time)
                    // Example: a Wednesday gives DAY_OF_WEEK 4 and index 3, the fourth entry of
                    // weekDays.
                    var dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1 //返回星期代表的数字，在此我们减去星期天，因为数组从0开始。
                    if (dayOfWeek < 0) {
                        dayOfWeek = 0
                    }
                    weekDays[dayOfWeek]
                }
            }
        }

        /**
         * True when currentTime and the server time produce the same string under the looked-up
         * pattern.
         */
        fun isToday(currentTime: Long): Boolean {
            val dateTimeFormat = SimpleDateFormat(StringLookup.decode(""))
            val serverTime = ServerClock.getServerTime()
            val startTime = app.support.DateUtils.formatMillis(currentTime, dateTimeFormat)
            val today = app.support.DateUtils.formatMillis(serverTime, dateTimeFormat)
            return startTime == today
        }

        fun isTomorrow(currentTime: Long): Boolean {
            val dateTimeFormat = SimpleDateFormat(StringLookup.decode(""))
            val serverTime = ServerClock.getServerTime()
            val showTime = app.support.DateUtils.formatMillis(currentTime, dateTimeFormat)
            // Compares against the server time shifted forward by one day, 86,400,000 ms.
            val today = app.support.DateUtils.formatMillis(serverTime + 24 * 60 * 60 * 1000, dateTimeFormat)
            return showTime == today
        }
    }
}
