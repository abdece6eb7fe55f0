/*
 * Holds the download type codes and the storage directory paths, which stay null until initPaths
 * builds them under the app's external files directory.
 */
package app.download;

import android.content.Context;

import app.strings.StringLookup;

import java.io.File;

public class DownloadPaths {
    public static final int IMAGE_CODE = 1;
    public static final int MP4_CODE = 2;
    public static final int NONE_CODE = 0;
    public static String rootDir;
    public static String imageDir;
    public static String mp4Dir;
    public static String jsonDir;

    public static final String configKey = StringLookup.get("");

    /**
     * Must run before any directory is read; DownloadManager calls it while initializing its
     * database.
     */
    public static void initPaths(Context context) {
        rootDir = context.getExternalFilesDir(null) + File.separator + StringLookup.get("");
        imageDir = rootDir + StringLookup.get("");
        mp4Dir = rootDir + StringLookup.get("");
        jsonDir = rootDir + StringLookup.get("");
    }
}
