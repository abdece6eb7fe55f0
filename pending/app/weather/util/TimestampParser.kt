package app.weather.util

import h.j0.b.h_2
import p.f.a.t.i_2

internal object TimestampParser {
    fun parseTimestamp(original: String): Long {
        return try {
            val dateStr = original.substring(0, 16) + h_2.a("") + original.substring(16)
            i_2.C().n(dateStr).toDate().time
        } catch (ignore: Exception) {
            0L
        }
    }
}
