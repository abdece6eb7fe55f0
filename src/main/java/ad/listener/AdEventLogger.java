/*
 * Tags ad log lines with an ad type and id; errors and events go through different AdLog calls,
 * and both are skipped when disabled.
 */
package ad.listener;

import app.ads.log.AdLog;

public class AdEventLogger {
    public boolean enabled = true;
    public String adType;
    public String adId;

    public AdEventLogger(String adType, String adId) {
        this.adType = adType;
        this.adId = adId;
        // This runs before any setEnabled call can happen, so this line is always logged.
        this.logEvent("loading()");
    }

    public void logError(String msg) {
        if (this.enabled) {
            AdLog.logWithObject(this, this.adType, this.adId, msg);
        }
    }

    public void logEvent(String msg) {
        if (this.enabled) {
            AdLog.logObjectFormat(this, this.adType, this.adId, msg);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
