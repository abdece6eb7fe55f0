/*
 * Keeps ads that share a unit id from loading at the same time. One process-wide manager holds a
 * slot per unit id, and each slot lets a single ad be in flight, while later ads are either queued
 * or dropped. Callers go through showAd, which drops the ad when the slot is busy, or queueAd,
 * which makes it wait. The slot calls show() and holds the ad as current until onLoaded or onError
 * releases it, or until five seconds pass, and a release hands the slot to the head of the queue.
 * Each lifecycle callback also writes a log line built from the ad's tag, unit id, event text and
 * identity hash.
 */
package ad.cache;

import android.view.View;

import app.strings.StringLookup;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import lib.android.common.Logger;

public class AdCacheManager {

    /**
     * Keyed by unit id; slotFor creates entries on demand and no code here removes them.
     */
    public final HashMap<String, AdSlot> slots = new HashMap<>();
    private static AdCacheManager instance;
    /**
     * Creates the single instance lazily on the first call, so every caller shares one slots map.
     */
    public static final AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    private AdCacheManager() {
    }

    private static final String tagOf(CacheableAd unit) {
        if (unit == null) {
            return StringLookup.get("");
        }
        return unit.getLogTag();
    }

    /**
     * Creates and stores an empty slot the first time a unit id is seen, so later calls for ads
     * with the same id reach the same queue and current ad.
     */
    private AdSlot slotFor(CacheableAd unit) {
        String unitId = unitIdOf(unit);
        AdSlot slot = slots.get(unitId);
        if (slot == null) {
            slot = new AdSlot(unitId);
            slots.put(unitId, slot);
        }
        return slot;
    }

    /**
     * Uses the hex form of the identity hash code so a log line names one object instance; for
     * example, an identity hash of 255 prints as ff.
     */
    public static final String identityOf(Object ad) {
        if (ad == null) {
            return StringLookup.get("");
        }
        return Integer.toHexString(System.identityHashCode(ad));
    }

    private static final String unitIdOf(CacheableAd unit) {
        if (unit == null) {
            return StringLookup.get("");
        }
        return unit.getUnitId();
    }

    /**
     * The format receives four arguments in this order: tag, unit id, event text and identity.
     */
    public static final void logDebug(CacheableAd unit, String event) {
        Logger.debug(MessageFormat.format(StringLookup.get(""),
                tagOf(unit), unitIdOf(unit), event, identityOf(unit)));
    }

    public static final void logError(CacheableAd unit, String event) {
        Logger.error(MessageFormat.format(StringLookup.get(""),
                tagOf(unit), unitIdOf(unit), event, identityOf(unit)));
    }

    public void onRequest(CacheableAd unit) {
        logDebug(unit, StringLookup.get(""));
    }

    public void onDismiss(CacheableAd unit) {
        logDebug(unit, StringLookup.get(""));
        if (unit != null) {
            unit.setVisibility(View.GONE);
        }
    }

    public void onShown(CacheableAd unit) {
        logDebug(unit, StringLookup.get(""));
    }

    public void onClicked(CacheableAd unit) {
        logDebug(unit, StringLookup.get(""));
    }

    public void onClosed(CacheableAd unit) {
        logDebug(unit, StringLookup.get(""));
    }

    /**
     * Hides the ad and releases its slot; release frees the slot only if this ad is the current
     * one, and otherwise just logs the mismatch.
     */
    public void onError(CacheableAd unit, int code, String msg) {
        logError(unit, MessageFormat.format(StringLookup.get(""), code, msg));
        if (unit != null) {
            unit.setVisibility(View.GONE);
        }
        slotFor(unit).release(unit);
    }

    /**
     * Makes the ad visible and frees its slot, which lets the next queued ad for the same unit id
     * start.
     */
    public void onLoaded(CacheableAd unit) {
        logDebug(unit, StringLookup.get(""));
        if (unit != null) {
            unit.setVisibility(View.VISIBLE);
        }
        slotFor(unit).release(unit);
    }

    /**
     * Shows the ad at once if the slot is free; if the slot is busy, the ad is logged and
     * discarded rather than queued.
     */
    public void showAd(CacheableAd unit) {
        slotFor(unit).request(unit);
    }

    /**
     * Works like showAd, except that a busy slot appends the ad to the queue.
     */
    public void queueAd(CacheableAd unit) {
        slotFor(unit).enqueue(unit);
    }

    // Lets only one ad per unit id load at a time; others wait in the queue.
    public static final class AdSlot {
        private static final long TIMEOUT_MS = 5000L;

        /**
         * First-in, first-out list of ads waiting for this unit id; release takes the head.
         */
        public ArrayList<CacheableAd> queue;
        public String unitId;
        /**
         * Wall-clock time of the last show, read only by the timeout check.
         */
        public long lastShownAt;
        public CacheableAd current = null;

        public AdSlot(String unitId) {
            this.unitId = unitId;
            this.queue = new ArrayList<>();
        }

        // A slot held longer than the timeout is released and counts as free, unless the release started a queued ad.
        private boolean isOccupied() {
            boolean hasCurrent = current != null;
            // Math.abs makes a clock set backwards count as elapsed time too. For example, an ad
            // shown at 10000 with the clock now at 15001 gives 5001, which exceeds 5000, so the
            // slot expires; a difference of exactly 5000 does not.
            boolean expired = Math.abs(System.currentTimeMillis() - lastShownAt) > TIMEOUT_MS;
            if (hasCurrent && expired) {
                logError(current, StringLookup.get(""));
                release(current);
                // Read again here because release may have started a queued ad and set current
                // once more.
                return current != null;
            }
            return hasCurrent;
        }

        private void showOrQueue(CacheableAd unit, String reason, boolean allowQueue) {
            if (unit == null) {
                return;
            }
            // An ad that is not ready is only logged when the slot is free; it is neither shown
            // nor queued, so the caller must ask again later.
            if (!isOccupied()) {
                if (unit.isReady()) {
                    lastShownAt = System.currentTimeMillis();
                    // Current is set before show() so that a callback fired synchronously from
                    // show() finds this ad as current and can release it.
                    current = unit;
                    // Stays hidden until onLoaded sets it visible.
                    unit.setVisibility(View.GONE);
                    unit.show();
                } else {
                    logDebug(unit, MessageFormat.format(StringLookup.get(""), reason));
                }
            } else {
                if (allowQueue) {
                    logError(unit, StringLookup.get(""));
                    queue.add(unit);
                } else {
                    logError(unit, MessageFormat.format(StringLookup.get(""),
                            reason, identityOf(current)));
                }
            }
        }

        /**
         * Matching is by reference, so only the exact current object frees the slot.
         */
        public synchronized void release(CacheableAd unit) {
            if (unit == null) {
                return;
            }
            if (current == unit) {
                logDebug(unit, StringLookup.get(""));
                current = null;
                if (!queue.isEmpty()) {
                    // With current now null the head is shown at once if it is ready; if it is not
                    // ready it is dropped, and the rest stay queued for a later release.
                    showOrQueue(queue.remove(0),
                            StringLookup.get(""), true);
                }
            } else {
                logError(unit, MessageFormat.format(StringLookup.get(""),
                        identityOf(current), identityOf(unit)));
            }
        }

        public synchronized void request(CacheableAd unit) {
            showOrQueue(unit, StringLookup.get(""), false);
        }

        public synchronized void enqueue(CacheableAd unit) {
            showOrQueue(unit, StringLookup.get(""), true);
        }
    }

    /**
     * Gives the slot logic what it needs from an ad: strings for logging, a readiness check, the
     * show trigger, and visibility control using View constants.
     */
    public interface CacheableAd {
        String getLogTag();
        String getUnitId();
        boolean isReady();
        void show();
        void setVisibility(int visibility);
    }
}
