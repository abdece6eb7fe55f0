/*
 * Inserts a looked-up string after character 16, parses the result as an OffsetDateTime and
 * returns epoch milliseconds. Input shorter than 16 characters or unparsable text yields 0.
 */
package app.weather.util

import app.strings.StringLookup
import java.time.OffsetDateTime

internal object TimestampParser {
    fun parseTimestamp(original: String): Long {
        return try {
            val dateStr = original.substring(0, 16) + StringLookup.get("") + original.substring(16)
            OffsetDateTime.parse(dateStr).toInstant().toEpochMilli()
        } catch (ignore: Exception) {
            0L
        }
    }
}
