/*
 * Turns a Throwable into an ErrorResult by testing its type against HTTP, parse, network and
 * permission failures in a fixed order, logging the class and message first. Anything unmatched
 * falls through to its cause, recursively, and ends as UNKNOWN_ERROR with its own message when
 * there is no cause.
 */
package app.util2

import android.net.ParseException
import framework.feature.access.model.PermissionError
import app.strings.StringLookup
import app.ui.ErrorType
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import lib.android.common.Logger
import org.json.JSONException
import retrofit2.HttpException

object ThrowableMapper
{

    fun mapError(cause : Throwable?) : ErrorResult
    {
        if(cause == null)
        {

            return ErrorResult(ErrorType.UNKNOWN_ERROR, StringLookup.lookup(""))
        }

        // A null message falls back to the class's simple name, so msg is never null.
        val msg = cause.message ?: cause.javaClass.simpleName
        Logger.error (StringLookup.lookup("") + cause.javaClass.simpleName + ":" + msg)

        if ( cause is HttpException )
        {
            return ErrorResult(ErrorType.HTTP_UNKNOWN_ERROR, StringLookup.lookup("") + cause.code() + StringLookup.lookup(""))
        }
        else if ( cause is JsonParseException || cause is JSONException || cause is ParseException )
        {
            return ErrorResult(ErrorType.DATA_PARSE_ERROR, StringLookup.lookup(""))
        }
        else if ( cause is ConnectException )
        {
            return ErrorResult(ErrorType.NETWORK_ERROR, StringLookup.lookup(""))
        }
        else if ( cause is UnknownHostException || cause is SocketException )
        {
            return ErrorResult(ErrorType.NETWORK_ERROR, StringLookup.lookup(""))
        }
        else if ( cause is SocketTimeoutException )
        {
            return ErrorResult(ErrorType.NETWORK_ERROR, StringLookup.lookup(""))
        }
        else if ( cause is PermissionError )
        {
            return ErrorResult(ErrorType.UNKNOWN_ERROR,msg)
        }
        else if (cause.cause == null)
        {
            return ErrorResult(ErrorType.UNKNOWN_ERROR,msg)
        }
        else
        {
            return mapError(cause.cause)
        }
    }
}
