/*
 * Base for the logging listeners: keeps an ad type and placement id and passes each message to
 * AdLog with this object, only while enabled is true.
 */
package h.j0.b.j.listener;

import app.strings.StringLookup;
import app.ads.log.AdLog;

public class AdLogBase {

    public String adType;
    public String placementId;
    public boolean enabled = true;

    public AdLogBase(String adType, String placementId) {
        this.adType = adType;
        this.placementId = placementId;
        // Field initializers run before this body, so enabled is still true here and this log line
        // is always written.
        logInfo(StringLookup.lookup(""));
    }

    public void logError(String msg) {
        if (enabled) {
            AdLog.logWithObject(this, adType, placementId, msg);
        }
    }

    public void logInfo(String msg) {
        if (enabled) {
            AdLog.logObjectFormat(this, adType, placementId, msg);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
