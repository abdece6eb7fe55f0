/*
 * Groups the optional parts of a notification as small nested value types on top of
 * NotificationBase; any part may be left null. getText and getMessage derive display strings from
 * whichever parts are present, and getMessage fills MessageFormat patterns looked up through
 * StringLookup. Timestamp turns its millis into text through DateUtils with a looked-up date
 * pattern.
 */
package app.notification;

import android.graphics.Bitmap;

import app.strings.StringLookup;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import app.support.DateUtils;

public class NotificationModel extends NotificationBase {
    private Counter counter;
    private Icon icon;
    private Content content;
    private Label label;
    private Timestamp timestamp;
    /**
     * This field holds a Status; its accessors are getNotification and setNotification.
     */
    private Status notification;
    private MediaInfo mediaInfo;

    public MediaInfo getMediaInfo() {
        return this.mediaInfo;
    }

    public Status getNotification() {
        return this.notification;
    }

    public Content getContent() {
        return this.content;
    }

    /**
     * Returns the content's title, not its body, and null when no content is set.
     */
    public String getText() {
        if (getContent() != null) {
            return getContent().getTitle();
        }
        return null;
    }

    /**
     * Chooses its output by which parts are present. Label plus counter formats the label text
     * with the counter's index and limit. A label alone returns its text unformatted. A counter
     * alone formats count, index and limit. Neither gives null. Example: only Counter(5, 2, 10)
     * set passes 5, 2, 10 in that order. The label's visible flag is not consulted.
     */
    public String getMessage() {
        Counter counterValue = getCounter();
        Label labelValue = getLabel();
        if (labelValue == null || counterValue == null) {
            if (labelValue != null) {
                return labelValue.text;
            }
            if (counterValue != null) {
                // Supplies count, index and limit as arguments 0, 1 and 2 of the looked-up
                // pattern.
                return MessageFormat.format(StringLookup.get(""), counterValue.getCount(), counterValue.getIndex(), counterValue.getLimit());
            }
            return null;
        }
        // The label text takes argument 0 in place of the count; index and limit stay at 1 and 2.
        return MessageFormat.format(StringLookup.get(""), labelValue.text, counterValue.getIndex(), counterValue.getLimit());
    }

    public Label getLabel() {
        return this.label;
    }

    public Counter getCounter() {
        return this.counter;
    }

    public Timestamp getTimestamp() {
        return this.timestamp;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setNotification(Status status) {
        this.notification = status;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setCounter(Counter counter) {
        this.counter = counter;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public static final class MediaInfo {
        public String path;
        public int width;
        public int height;

        public MediaInfo(String path, int width, int height) {
            this.path = path;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }

        public String getPath() {
            return this.path;
        }
    }

    public static final class Status {
        public int code;
        public String message;
        public int progress;

        public Status(int code, String message, int progress) {
            this.code = code;
            this.message = message;
            this.progress = progress;
        }

        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

        public int getProgress() {
            return this.progress;
        }
    }

    public static final class Content {
        public String body;
        public String footer;
        public String title;

        public Content(String title, String body, String footer) {
            this.title = title;
            this.body = body;
            this.footer = footer;
        }

        public String getBody() {
            return this.body;
        }

        public String getFooter() {
            return this.footer;
        }

        public String getTitle() {
            return this.title;
        }
    }

    /**
     * visible defaults to true. setVisible returns this, so it can be chained after the
     * constructor, as in new Label(text).setVisible(false).
     */
    public static final class Label {
        public String text;
        public boolean visible = true;

        public Label(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public Label setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }
    }

    public static final class Counter {
        private int count;
        private int limit;
        private int index;

        /**
         * Parameter order is count, index, limit, while the fields are declared as count, limit,
         * index. Callers must pass index second.
         */
        public Counter(int count, int index, int limit) {
            this.count = count;
            this.index = index;
            this.limit = limit;
        }

        public int getCount() {
            return this.count;
        }

        public int getLimit() {
            return this.limit;
        }

        public int getIndex() {
            return this.index;
        }
    }

    public static final class Timestamp {
        public long millis;

        public Timestamp(long millis) {
            this.millis = millis;
        }

        /**
         * Builds a new SimpleDateFormat with the looked-up pattern and the default locale on every
         * call, so no formatter state is shared between calls.
         */
        public String format() {
            return DateUtils.formatDate(this.millis, new SimpleDateFormat(StringLookup.get("")));
        }
    }

    public static final class Icon {
        public Bitmap bitmap;

        public Icon(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return this.bitmap;
        }
    }
}
