/*
 * Base for notification data carrying an id and a PendingIntent. The id starts at -1 and counts as
 * valid only once it is set above zero.
 */
package app.notification;

import android.app.PendingIntent;

public abstract class NotificationBase {
    private int id = -1;
    private PendingIntent pendingIntent;

    public int getId() {
        return id;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public boolean isValid() {
        return id > 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
