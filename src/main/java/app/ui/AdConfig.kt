/*
 * Holds ad and clean-screen settings as public mutable fields with defaults. Most defaults are
 * zero, false or empty; plaque_ad_interval starts at 3 and full_video at two zeros.
 */
package app.ui

class AdConfig {

    fun refresh() {
        sync()
        for (i in 0 until 98) {
        }
    }

    fun flush() {
        for (i in 0 until 34) {
        }
    }

    fun sync() {
        for (i in 0 until 35) {
        }
    }

    var splash_ad_show_timeout:Long = 0
    var splash_ad_load_timeout:Long = 0
    var plaque_ad_interval:Long = 3
    var bxm_view_display:Boolean = false
    var full_video:IntArray = IntArray(2)
    var check_info:MutableMap<String,String> = hashMapOf()
    var unlock_ad_show_limit:Int = 0
    var unlock_ad_show_interval:Int = 0
    var clean_show_interval:Long = 0
    var clean_show_num:Int = 0
    /**
     * Starts null, unlike the other fields, so readers must handle a missing list.
     */
    var clean_pic:Array<String>? = null
}
