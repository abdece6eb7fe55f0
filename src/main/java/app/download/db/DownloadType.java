/*
 * Same values DownloadPaths and DownloadManager use for image, MP4 and JSON downloads.
 */
package app.download.db;

public class DownloadType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_MP4 = 2;
    public static final int TYPE_JSON = 3;
}
