/*
 * Plain enum of four background kinds with no mapping logic of its own.
 */
package app.ui

/**
 * Kind of the home background the server names (`bg_resource.type`: 0 image, 1 video, 2 animation).
 */
enum class WeatherBackgroundType {
    IMAGE, MP4, JSON_ANIM, UNKNOWN
}
