/*
 * Video content that sets itself as the data source of a MediaPlayer.
 */
package app.media.view;

import android.media.MediaPlayer;

import java.io.IOException;

public abstract class VideoContent extends MediaContent {
    public abstract void display(MediaPlayer mp) throws IOException;
}
