/*
 * Reads and writes whole files as UTF-8 text or bytes, and places cache files in the application's
 * cache directory. writeText encodes the text and hands it to writeBytes, which replaces any
 * existing file.
 */
package app.util2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import app.core.AppContext
import lib.android.common.CloseUtils
import lib.android.common.Logger

object FileUtils
{
    fun getCacheFile(filename:String?):File
    {
        val application = AppContext.application
        val cacheDir = application.cacheDir
        return File(cacheDir, filename)
    }

    fun readText( file: File) : String
    {
        // A missing file reads as an empty string instead of throwing.
        if(!file.exists())
        {
            return ""
        }
        val stream = FileInputStream(file)
        val buffered = stream.buffered()
        val reader = buffered.reader(Charsets.UTF_8)
        try
        {
            return reader.readText()
        }
        finally
        {
            // Closing in finally releases the file even when decoding fails.
            CloseUtils.closeAll(stream, buffered, reader)
        }
    }

    fun writeBytes( bytes:ByteArray? , file:File ) : String?
    {
        if ( file.exists())
        {
            file.delete()
        }
        try
        {
            file.createNewFile()
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
                stream.flush()
            }
        }
        catch (e: Exception)
        {
            // Any failure while creating or writing the file is logged and reported as null;
            // success returns the absolute path.
            Logger.exception(e)

            return null
        }
        return file.absolutePath
    }

    fun writeText(text:String, file:File) : String?
    {
        val bytes = text.toByteArray(Charsets.UTF_8)
        return writeBytes(bytes, file)
    }
}
