// Stand-in for the channel-packaging library's ChannelUtil: this build carries no channel, so it answers "".
package app.lib.util;

import android.content.Context;

public final class ChannelUtil {

    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
