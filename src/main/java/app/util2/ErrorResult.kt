/*
 * Pairs an ErrorType with a message; toString wraps both in looked-up text.
 */
package app.util2

import app.strings.StringLookup
import app.ui.ErrorType

data class ErrorResult (val type: ErrorType, val msg:String)
{

    override fun toString(): String
    {
        return StringLookup.lookup("") +type+StringLookup.lookup("") + msg + StringLookup.lookup("")
    }
}
