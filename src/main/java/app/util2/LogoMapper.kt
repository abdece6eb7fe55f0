package app.util2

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
}
