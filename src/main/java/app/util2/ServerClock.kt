/*
 * Estimates server time as the last synced server timestamp plus the elapsedRealtime passed since
 * that sync, persisting the server time and the device wall time of the sync so the estimate
 * survives restarts. Until a sync is stored, device time is returned.
 */
package app.util2

import android.os.SystemClock
import app.storage.KeyValueStore
import app.strings.StringLookup
import app.support.DateUtils
import lib.android.common.Logger

object ServerClock
{
    private var serverTimeMillis = -1L
    private var elapsedAtSync = -1L

    init
    {
        serverTimeMillis = KeyValueStore.getLong(StringLookup.lookup(""), -1L)
        // the device time of the last sync, put on this boot's elapsed clock (it restarts at each boot)
        elapsedAtSync = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - KeyValueStore.getLong(StringLookup.lookup(""), -1L))
    }

    fun getServerTime() : Long
    {
        if( serverTimeMillis <= 0)
        {
            return System.currentTimeMillis()
        }
        // Falls back when the reconstructed sync point lies ahead of the elapsed clock, which
        // would give a negative offset.
        if(SystemClock.elapsedRealtime() < elapsedAtSync )
        {
            return System.currentTimeMillis()
        }
        // E.g. server 100000, sync at elapsed 5000, now 8000: returns 103000.
        val elapsed = SystemClock.elapsedRealtime() - elapsedAtSync
        return serverTimeMillis + elapsed
    }

    fun syncServerTime(servertime:Long, amend:Long)
    {
        serverTimeMillis = servertime + amend
        elapsedAtSync = SystemClock.elapsedRealtime()
        Logger.info (StringLookup.lookup("") + DateUtils.formatDate(serverTimeMillis))
        KeyValueStore.putLong(StringLookup.lookup(""), serverTimeMillis)
        KeyValueStore.putLong(StringLookup.lookup(""), System.currentTimeMillis())
    }
}
