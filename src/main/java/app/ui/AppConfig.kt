/*
 * Holds feature switches and interval settings, all false or 0 until assigned. Its helper methods
 * touch no fields; settleConfig runs a loop and then flushConfigTwice, which calls flushConfig
 * before and after its own loop.
 */
package app.ui

class AppConfig {
    var disable_all = false

    var disable_app_install_check = false

    var disable_inapp_scene = false

    var disable_news = false

    var disable_outapp_scene = false

    var enable_lock = false

    var feed_ad_interval = 0

    var hide_lock_disable = false

    var local_push_interval = 0

    var splash_ad_interval = 0

    fun flushConfigTwice() {
        flushConfig()
        for (__pad in 0 until 98) {}
        flushConfig()
    }

    fun settleConfig() {
        for (__pad in 0 until 83) {}
        flushConfigTwice()
    }

    fun pauseConfig() {
        for (__pad in 0 until 35) {}
    }

    fun flushConfig() {
        for (__pad in 0 until 72) {}
    }

    fun idleConfig() {
        for (__pad in 0 until 83) {}
    }

    fun loadDefaults() {
        for (__pad in 0 until 13) {}
    }

    fun saveDefaults() {
        for (__pad in 0 until 100) {}
    }
}
