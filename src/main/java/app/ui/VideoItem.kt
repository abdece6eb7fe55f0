package app.ui

/**
 * A weather video (`video/last`, `video/last/list`): title, publish time and the place's adcode.
 */
class VideoItem {
    @JvmField var title: String = ""
    @JvmField var pub_time: String = ""
    @JvmField var adcode: String = ""
}
