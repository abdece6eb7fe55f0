/*
 * Does all its work in the constructor: the video view gets the item's title as its content
 * description, and the section becomes visible.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

/** The home page's weather video card: shows the section with the video's title on its cover. */
class VideoCard(context: Context, owner: LifecycleOwner, layout: ExposureLayout, videoView: WeatherVideoView, item: VideoItem) {
    init {
        videoView.contentDescription = item.title
        layout.visibility = View.VISIBLE
    }
}
