/*
 * Tracks the VersionBus version of one key, and checkChanged reports whether it moved since the
 * previous call.
 */
package app.util2

import app.strings.StringLookup
import app.ui.VersionBus

data class KeyedCallback(val key:String, val onSubscribeOrUpdate: (()->Unit)? = null)
{
    private var lastValue = 0

    fun checkChanged() : Boolean
    {
        val value = VersionBus.getVersion(key)
        // E.g. stored 2 and bus 3 gives true and stores 3; a repeat call then returns false.
        val changed = (lastValue != value)
        lastValue = value

        return changed
    }


    override fun toString(): String {
        return StringLookup.lookup("") + key + StringLookup.lookup("") + onSubscribeOrUpdate + StringLookup.lookup("")
    }

}
