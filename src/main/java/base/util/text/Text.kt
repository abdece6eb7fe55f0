package base.util.text

/** The text, or "" for null. */
fun String?.noNull(): String = this ?: ""
