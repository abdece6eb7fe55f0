/*
 * Bundles three Android drawable resource ids for one display preset and publishes a fixed
 * catalogue of presets as companion constants. Every preset reuses the same drawable for logo and
 * logo_3x and pairs it with a separate push_bg id. Because this is a data class, equality, hashing
 * and toString work on the three ids, so a preset can be matched by value or varied with copy.
 */
package app.weather.util

import com.voiceweather.fzcx.R as AppResources

/**
 * Drawable resources for a logo, its 3x variant and a push background
 *
 */
data class ImageSet(val logo: Int, val logo_3x: Int, val push_bg: Int){

    /**
     * The constants are built once when ImageSet's class is initialised and are shared by every
     * caller. The ids come from the generated R class and can change between builds, so persisting
     * raw ids across app updates is not reliable.
     */
    companion object{
        /**
         * Both logo fields point at one drawable, so a caller picking logo_3x for dense screens
         * gets the same image as logo.
         */
        val CLEAR_DAY: ImageSet = ImageSet(
                logo = AppResources.drawable.vfdb_vabac,
                logo_3x = AppResources.drawable.vfdb_vabac,
                push_bg = AppResources.drawable.vfdb_vacke
            )

        /**
         * No two presets in this companion share a logo or push_bg id, so == on an ImageSet
         * identifies a single preset.
         */
        val CLEAR_NIGHT: ImageSet = ImageSet(
                logo = AppResources.drawable.vfdb_vaazq,
                logo_3x = AppResources.drawable.vfdb_vaazq,
                push_bg = AppResources.drawable.vfdb_vacjs
            )

        /**
         * Day and night variants of a condition are separate presets, so the caller must choose
         * between PARTLY_CLOUDY_DAY and PARTLY_CLOUDY_NIGHT itself.
         */
        val PARTLY_CLOUDY_DAY: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazs,
                logo_3x =  AppResources.drawable.vfdb_vaazs,
                push_bg =  AppResources.drawable.vfdb_vacjv
            )

        val PARTLY_CLOUDY_NIGHT: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazx,
                logo_3x =  AppResources.drawable.vfdb_vaazx,
                push_bg =  AppResources.drawable.vfdb_vacjz
            )

        /**
         * CLOUDY has a single preset with no day or night split, unlike the clear and partly
         * cloudy conditions above.
         */
        val CLOUDY: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazk,
                logo_3x =  AppResources.drawable.vfdb_vaazk,
                push_bg =  AppResources.drawable.vfdb_vacjm
            )

        /**
         * Rain comes in four graded presets, LIGHT_RAIN through STORM_RAIN, each with its own
         * drawables rather than a shared one.
         */
        val LIGHT_RAIN: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazl,
                logo_3x =  AppResources.drawable.vfdb_vaazl,
                push_bg =  AppResources.drawable.vfdb_vacjn
            )

        val MODERATE_RAIN: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazm,
                logo_3x =  AppResources.drawable.vfdb_vaazm,
                push_bg =  AppResources.drawable.vfdb_vacjq
            )

        val HEAVY_RAIN: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabaf,
                logo_3x =  AppResources.drawable.vfdb_vabaf,
                push_bg =  AppResources.drawable.vfdb_vackh
            )

        val STORM_RAIN: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabaa,
                logo_3x =  AppResources.drawable.vfdb_vabaa,
                push_bg =  AppResources.drawable.vfdb_vackc
            )

        /**
         * Snow mirrors the rain grading with four presets, LIGHT_SNOW through STORM_SNOW.
         */
        val LIGHT_SNOW: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabab,
                logo_3x =  AppResources.drawable.vfdb_vabab,
                push_bg =  AppResources.drawable.vfdb_vackd
            )

        val MODERATE_SNOW: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazn,
                logo_3x =  AppResources.drawable.vfdb_vaazn,
                push_bg =  AppResources.drawable.vfdb_vacjr
            )

        val HEAVY_SNOW: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazv,
                logo_3x =  AppResources.drawable.vfdb_vaazv,
                push_bg =  AppResources.drawable.vfdb_vacjx
            )

        val STORM_SNOW: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazw,
                logo_3x =  AppResources.drawable.vfdb_vaazw,
                push_bg =  AppResources.drawable.vfdb_vacjy
            )

        /**
         * Haze has only two grades here, LIGHT_HAZE and MODERATE_HAZE.
         */
        val LIGHT_HAZE: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazz,
                logo_3x =  AppResources.drawable.vfdb_vaazz,
                push_bg =  AppResources.drawable.vfdb_vackb
            )

        val MODERATE_HAZE: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazt,
                logo_3x =  AppResources.drawable.vfdb_vaazt,
                push_bg =  AppResources.drawable.vfdb_vacjw
            )

        val FOG: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazy,
                logo_3x =  AppResources.drawable.vfdb_vaazy,
                push_bg =  AppResources.drawable.vfdb_vacka
            )

        val WIND: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazr,
                logo_3x =  AppResources.drawable.vfdb_vaazr,
                push_bg =  AppResources.drawable.vfdb_vacjt
            )

        /**
         * PRESET_U, PRESET_V and PRESET_W follow the same pattern of a shared logo id and a
         * distinct push_bg id.
         */
        val PRESET_U: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazj,
                logo_3x =  AppResources.drawable.vfdb_vaazj,
                push_bg =  AppResources.drawable.vfdb_vacjl
            )

        val PRESET_V: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabae,
                logo_3x =  AppResources.drawable.vfdb_vabae,
                push_bg =  AppResources.drawable.vfdb_vackg
            )

        val PRESET_W: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabad,
                logo_3x =  AppResources.drawable.vfdb_vabad,
                push_bg =  AppResources.drawable.vfdb_vackf
            )

    }
}
