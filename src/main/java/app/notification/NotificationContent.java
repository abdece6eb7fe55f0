/*
 * Mutable holder for a notification's title, subtitle, body text, large icon, tap intent and
 * timestamp, read and written through plain accessors.
 */
package app.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class NotificationContent extends NotificationBase {
    public CharSequence content;
    /**
     * Separate from the PendingIntent kept in NotificationBase; getContentIntent returns only this
     * field.
     */
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public CharSequence subtitle;
    public CharSequence title;
    public long when;

    public NotificationContent() {
    }

    /**
     * Sets only subtitle and content. title stays null because the fields are assigned directly
     * rather than through setContent.
     */
    public NotificationContent(CharSequence subtitle, CharSequence content) {
        this.subtitle = subtitle;
        this.content = content;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public CharSequence getContent() {
        return this.content;
    }

    public PendingIntent getContentIntent() {
        return this.contentIntent;
    }

    public Bitmap getLargeIcon() {
        return this.largeIcon;
    }

    public CharSequence getSubtitle() {
        return this.subtitle;
    }

    public long getWhen() {
        return this.when;
    }

    public void setTitle(CharSequence charSequence) {
        this.title = charSequence;
    }

    /**
     * When no title is set, or it is empty, the content doubles as the title. Example:
     * setContent("Rain") with no title also sets the title to "Rain". A later setContent leaves a
     * non-empty title alone.
     */
    public void setContent(CharSequence charSequence) {
        this.content = charSequence;
        if (TextUtils.isEmpty(this.title)) {
            setTitle(charSequence);
        }
    }

    public void setContentIntent(PendingIntent pendingIntent) {
        this.contentIntent = pendingIntent;
    }

    public void setLargeIcon(Bitmap bitmap) {
        this.largeIcon = bitmap;
    }

    public void setSubtitle(CharSequence charSequence) {
        this.subtitle = charSequence;
    }

    public void setWhen(long when) {
        this.when = when;
    }
}
