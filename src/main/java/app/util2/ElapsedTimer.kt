/*
 * Process-wide stopwatch with one shared startTime: call start() first, otherwise getElapsed
 * measures from epoch zero; logElapsed logs the tagged result.
 */
package app.util2

import app.strings.StringLookup
import java.text.MessageFormat
import lib.android.common.Logger

object ElapsedTimer
{
    var startTime:Long = 0

    fun start()
    {
        startTime = System.currentTimeMillis()
    }

    fun getElapsed() : Long
    {
        return System.currentTimeMillis() - startTime
    }

    fun logElapsed(tag:String)
    {
        Logger.debug(StringLookup.lookup(""), MessageFormat.format(StringLookup.lookup(""), tag, getElapsed()))
    }

}
