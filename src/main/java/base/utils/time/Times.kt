package base.utils.time

import java.text.DateFormat

/** Millis of this date text read with the format. */
fun String.toTimeMillis(format: DateFormat): Long = format.parse(this)!!.time
