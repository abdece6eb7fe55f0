package app.ui

import android.graphics.Paint
import app.util2.LogoMapper
import com.voiceweather.fzcx.R as AppResources
import base.core.util.PaintHolder

object WhiteText15Paint : PaintHolder.PaintConfig {
    override fun configure(paint: Paint) {
        paint.color = LogoMapper.getColor(AppResources.color.colorWhite)
        paint.textSize = LogoMapper.getDimension(AppResources.dimen.text_size_15)
    }
}
