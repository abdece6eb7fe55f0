package app.weather.util

import com.voiceweather.fzcx.R as AppResources

/**
 * Drawable resources for a logo, its 3x variant and a push background
 *
 */
data class ImageSet(val logo: Int, val logo_3x: Int, val push_bg: Int){

    companion object{
        val PRESET_D: ImageSet = ImageSet(
                logo = AppResources.drawable.vfdb_vabac,
                logo_3x = AppResources.drawable.vfdb_vabac,
                push_bg = AppResources.drawable.vfdb_vacke
            )

        val PRESET_E: ImageSet = ImageSet(
                logo = AppResources.drawable.vfdb_vaazq,
                logo_3x = AppResources.drawable.vfdb_vaazq,
                push_bg = AppResources.drawable.vfdb_vacjs
            )

        val PRESET_F: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazs,
                logo_3x =  AppResources.drawable.vfdb_vaazs,
                push_bg =  AppResources.drawable.vfdb_vacjv
            )

        val PRESET_G: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazx,
                logo_3x =  AppResources.drawable.vfdb_vaazx,
                push_bg =  AppResources.drawable.vfdb_vacjz
            )

        val PRESET_H: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazk,
                logo_3x =  AppResources.drawable.vfdb_vaazk,
                push_bg =  AppResources.drawable.vfdb_vacjm
            )

        val PRESET_I: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazl,
                logo_3x =  AppResources.drawable.vfdb_vaazl,
                push_bg =  AppResources.drawable.vfdb_vacjn
            )

        val PRESET_J: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazm,
                logo_3x =  AppResources.drawable.vfdb_vaazm,
                push_bg =  AppResources.drawable.vfdb_vacjq
            )

        val PRESET_K: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabaf,
                logo_3x =  AppResources.drawable.vfdb_vabaf,
                push_bg =  AppResources.drawable.vfdb_vackh
            )

        val PRESET_L: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabaa,
                logo_3x =  AppResources.drawable.vfdb_vabaa,
                push_bg =  AppResources.drawable.vfdb_vackc
            )

        val PRESET_M: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vabab,
                logo_3x =  AppResources.drawable.vfdb_vabab,
                push_bg =  AppResources.drawable.vfdb_vackd
            )

        val PRESET_N: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazn,
                logo_3x =  AppResources.drawable.vfdb_vaazn,
                push_bg =  AppResources.drawable.vfdb_vacjr
            )

        val PRESET_O: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazv,
                logo_3x =  AppResources.drawable.vfdb_vaazv,
                push_bg =  AppResources.drawable.vfdb_vacjx
            )

        val PRESET_P: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazw,
                logo_3x =  AppResources.drawable.vfdb_vaazw,
                push_bg =  AppResources.drawable.vfdb_vacjy
            )

        val PRESET_Q: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazz,
                logo_3x =  AppResources.drawable.vfdb_vaazz,
                push_bg =  AppResources.drawable.vfdb_vackb
            )

        val PRESET_R: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazt,
                logo_3x =  AppResources.drawable.vfdb_vaazt,
                push_bg =  AppResources.drawable.vfdb_vacjw
            )

        val PRESET_S: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazy,
                logo_3x =  AppResources.drawable.vfdb_vaazy,
                push_bg =  AppResources.drawable.vfdb_vacka
            )

        val PRESET_T: ImageSet = ImageSet(
                logo =  AppResources.drawable.vfdb_vaazr,
                logo_3x =  AppResources.drawable.vfdb_vaazr,
                push_bg =  AppResources.drawable.vfdb_vacjt
            )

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
