package tools.android.ext

import java.security.MessageDigest

/** A storage key for the text: its MD5 in hex. */
fun String.toKey(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
