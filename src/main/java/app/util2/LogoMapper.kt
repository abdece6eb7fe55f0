/*
 * Looks up resources through the application context. IconCache turns drawable resources into
 * bitmaps and keeps one per id for as long as the cache lives.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.core.AppContext

/** The app's resources by id: drawables, strings, colours and dimensions. */
object LogoMapper {
    fun getIcon(res: Int): Drawable? = ContextCompat.getDrawable(AppContext.getContext(), res)

    fun getDrawable(res: Int): Drawable? = getIcon(res)

    fun getString(res: Int): String = AppContext.getContext().getString(res)

    fun getColor(res: Int): Int = ContextCompat.getColor(AppContext.getContext(), res)

    fun getDimension(res: Int): Float = AppContext.getResources().getDimension(res)

    fun createIconCache(): IconCache = IconCache()

    /** Bitmaps of drawable resources, drawn once per id. */
    class IconCache {
        private val bitmaps = HashMap<Int, Bitmap>()

        // getOrPut draws each id once; later calls return the same Bitmap.
        fun bitmap(res: Int): Bitmap = bitmaps.getOrPut(res) {
            val icon = getIcon(res)!!
            // createBitmap rejects sizes below 1, so a drawable without an intrinsic size, which
            // reports -1 (a colour drawable, for example), becomes a 1×1 bitmap.
            val bitmap = Bitmap.createBitmap(icon.intrinsicWidth.coerceAtLeast(1), icon.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            icon.setBounds(0, 0, bitmap.width, bitmap.height)
            icon.draw(Canvas(bitmap))
            bitmap
        }
    }
}
