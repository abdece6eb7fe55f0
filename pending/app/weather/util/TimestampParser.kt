package app.weather.util

import app.strings.StringLookup
import p.f.a.t.i_2

internal object TimestampParser {
    fun parseTimestamp(original: String): Long {
        return try {
            val dateStr = original.substring(0, 16) + StringLookup.get("") + original.substring(16)
            i_2.C().n(dateStr).toDate().time
        } catch (ignore: Exception) {
            0L
        }
    }
}
