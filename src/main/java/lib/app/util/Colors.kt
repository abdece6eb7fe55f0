package lib.app.util

import androidx.core.content.ContextCompat
import app.core.AppContext

/** The colour of a colour resource id. */
fun colorOf(colorRes: Int): Int = ContextCompat.getColor(AppContext.getContext(), colorRes)
