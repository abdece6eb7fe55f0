/*
 * Keeps the app's persisted settings: tables of string keys, numeric code constants, and small
 * static helper classes that read and write typed values through KeyValueStore. Each helper class
 * owns its own keys and turns stored ints, longs, booleans or objects into getters and setters
 * with fixed defaults. Several helpers store a three-state int where 0 means unset, so the default
 * applies until a setter writes 1 or 2. DailyLimiter keeps launch and session counters that
 * setLimits restarts when the limits change or a new day begins. RotatingStrings caches a stored
 * string array in a static field and hands out a random element of it.
 */
package app.prefs2;

import app.storage.KeyValueStore;
import app.strings.StringLookup;
import framework.feature.access.model.FeatureGate;

/**
 * Fields declared in an interface are implicitly public static final, and nested types are
 * implicitly static, so every key and helper here is shared process-wide and reached as
 * SettingsKeys.Name.
 */
public interface SettingsKeys {

    /**
     * The value comes from a method call, so it is not a compile-time constant; it is computed
     * when SettingsKeys is first initialized and read at run time by each user.
     */
    String SETTINGS_KEY = StringLookup.decode("");

    boolean DEFAULT_FLAG = false;

    /**
     * These int literals are compile-time constants, so Java inlines them into calling classes;
     * changing a value means recompiling every class that uses it. Each name repeats its own
     * value.
     */
    interface ErrorCodes {
        
        int CODE_610090 = 610090;
        int CODE_620339 = 620339;
        int CODE_621001 = 621001;
        int CODE_610091 = 610091;
        int CODE_620340 = 620340;
        int CODE_621002 = 621002;
        int CODE_610092 = 610092;
        int CODE_620341 = 620341;
        int CODE_621003 = 621003;
        int CODE_610100 = 610100;
        int CODE_620342 = 620342;
        int CODE_621004 = 621004;
        int CODE_610101 = 610101;
        int CODE_620344 = 620344;
        int CODE_620804 = 620804;
        int CODE_610102 = 610102;
        int CODE_620345 = 620345;
        int CODE_610225 = 610225;
        int CODE_610110 = 610110;
        int CODE_620346 = 620346;
        int CODE_610120 = 610120;
        int CODE_620347 = 620347;
        int CODE_610121 = 610121;
        int CODE_620348 = 620348;
        int CODE_610130 = 610130;
        int CODE_620349 = 620349;
        int CODE_610131 = 610131;
        int CODE_620300 = 620300;
        int CODE_610132 = 610132;
        int CODE_620301 = 620301;
        int CODE_610133 = 610133;
        int CODE_620302 = 620302;
        int CODE_610140 = 610140;
        int CODE_620303 = 620303;
        int CODE_610141 = 610141;
        int CODE_620304 = 620304;
        int CODE_610142 = 610142;
        int CODE_620305 = 620305;
        int CODE_610143 = 610143;
        int CODE_620306 = 620306;
        int CODE_610144 = 610144;
        int CODE_620307 = 620307;
        int CODE_610148 = 610148;
        int CODE_620312 = 620312;
        int CODE_610149 = 610149;
        int CODE_620313 = 620313;
        int CODE_610154 = 610154;
        int CODE_620321 = 620321;
        int CODE_610173 = 610173;
        int CODE_620322 = 620322;
        int CODE_610172 = 610172;
        int CODE_620323 = 620323;
        int CODE_610187 = 610187;
        int CODE_620324 = 620324;
        int CODE_610188 = 610188;
        int CODE_620325 = 620325;
        int CODE_610190 = 610190;
        int CODE_620326 = 620326;
        int CODE_610003 = 610003;
        int CODE_610191 = 610191;
        int CODE_620327 = 620327;
        int CODE_610004 = 610004;
        int CODE_610192 = 610192;
        int CODE_620328 = 620328;
        int CODE_610020 = 610020;
        int CODE_610193 = 610193;
        int CODE_620330 = 620330;
        int CODE_610021 = 610021;
        int CODE_610194 = 610194;
        int CODE_620331 = 620331;
        int CODE_610022 = 610022;
        int CODE_610195 = 610195;
        int CODE_620332 = 620332;
        int CODE_610023 = 610023;
        int CODE_610196 = 610196;
        int CODE_620333 = 620333;
        int CODE_610024 = 610024;
        int CODE_610197 = 610197;
        int CODE_620334 = 620334;
        int CODE_610025 = 610025;
        int CODE_610198 = 610198;
        int CODE_620335 = 620335;
        int CODE_610026 = 610026;
        int CODE_610199 = 610199;
        int CODE_620401 = 620401;
        int CODE_610027 = 610027;
        int CODE_610220 = 610220;
        int CODE_620402 = 620402;
        int CODE_610028 = 610028;
        int CODE_610221 = 610221;
        int CODE_620403 = 620403;
        int CODE_610029 = 610029;
        int CODE_610224 = 610224;
        int CODE_620404 = 620404;
        int CODE_610030 = 610030;
        int CODE_610227 = 610227;
        int CODE_620405 = 620405;
        int CODE_610031 = 610031;
        int CODE_610228 = 610228;
        int CODE_620406 = 620406;
        int CODE_610033 = 610033;
        int CODE_610229 = 610229;
        int CODE_620407 = 620407;
        int CODE_610034 = 610034;
        int CODE_610230 = 610230;
        int CODE_620408 = 620408;
        int CODE_610035 = 610035;
        int CODE_610231 = 610231;
        int CODE_620409 = 620409;
        int CODE_610041 = 610041;
        int CODE_610232 = 610232;
        int CODE_620410 = 620410;
        int CODE_610050 = 610050;
        int CODE_610233 = 610233;
        int CODE_620411 = 620411;
        int CODE_610051 = 610051;
        int CODE_620100 = 620100;
        int CODE_620412 = 620412;
        int CODE_610052 = 610052;
        int CODE_620200 = 620200;
        int CODE_620413 = 620413;
        int CODE_610060 = 610060;
        int CODE_620201 = 620201;
        int CODE_620350 = 620350;
        int CODE_610061 = 610061;
        int CODE_620202 = 620202;
        int CODE_620351 = 620351;
        int CODE_610070 = 610070;
        int CODE_620308 = 620308;
        int CODE_620800 = 620800;
        int CODE_610071 = 610071;
        int CODE_620336 = 620336;
        int CODE_620801 = 620801;
        int CODE_610072 = 610072;
        int CODE_620309 = 620309;
        int CODE_621000 = 621000;
    }

    /**
     * Each key is resolved once through StringLookup.decode when this nested interface is first
     * initialized, not at compile time, so callers always read the decoded result.
     */
    interface StringKeys {
        String KEY_1 = StringLookup.decode("");
        String KEY_2 = StringLookup.decode("");
        String KEY_3 = StringLookup.decode("");
        String KEY_4 = StringLookup.decode("");
        String KEY_5 = StringLookup.decode("");
        String KEY_6 = StringLookup.decode("");
        String KEY_7 = StringLookup.decode("");
        String KEY_8 = StringLookup.decode("");
        String KEY_9 = StringLookup.decode("");
        String KEY_10 = StringLookup.decode("");
        String KEY_11 = StringLookup.decode("");
        String KEY_12 = StringLookup.decode("");
        String KEY_13 = StringLookup.decode("");
        String KEY_14 = StringLookup.decode("");
        String KEY_15 = StringLookup.decode("");
        String KEY_16 = StringLookup.decode("");
        String KEY_17 = StringLookup.decode("");
        String KEY_18 = StringLookup.decode("");
        String KEY_19 = StringLookup.decode("");
        String KEY_20 = StringLookup.decode("");
        String KEY_21 = StringLookup.decode("");
        String KEY_22 = StringLookup.decode("");
        String KEY_23 = StringLookup.decode("");
        String KEY_24 = StringLookup.decode("");
        String KEY_25 = StringLookup.decode("");
        String KEY_26 = StringLookup.decode("");
        String KEY_27 = StringLookup.decode("");
        String KEY_28 = StringLookup.decode("");
        String KEY_29 = StringLookup.decode("");
        String KEY_30 = StringLookup.decode("");
        String KEY_31 = StringLookup.decode("");
        String KEY_32 = StringLookup.decode("");
        String KEY_33 = StringLookup.decode("");
        String KEY_34 = StringLookup.decode("");
        String KEY_35 = StringLookup.decode("");
        String KEY_36 = StringLookup.decode("");
        String KEY_37 = StringLookup.decode("");
        String KEY_38 = StringLookup.decode("");
        String KEY_39 = StringLookup.decode("");
        String KEY_40 = StringLookup.decode("");
        String KEY_41 = StringLookup.decode("");
        String KEY_42 = StringLookup.decode("");
        String KEY_43 = StringLookup.decode("");
        String KEY_44 = StringLookup.decode("");
        String KEY_45 = StringLookup.decode("");
        String KEY_46 = StringLookup.decode("");
        String KEY_47 = StringLookup.decode("");
        String KEY_48 = StringLookup.decode("");
        String KEY_49 = StringLookup.decode("");
        String KEY_50 = StringLookup.decode("");
        String KEY_51 = StringLookup.decode("");
        String KEY_52 = StringLookup.decode("");
        String KEY_53 = StringLookup.decode("");
        String KEY_54 = StringLookup.decode("");
        String KEY_55 = StringLookup.decode("");
        String KEY_56 = StringLookup.decode("");
        String KEY_57 = StringLookup.decode("");
        String KEY_58 = StringLookup.decode("");
        String KEY_59 = StringLookup.decode("");
        String KEY_60 = StringLookup.decode("");
        String KEY_61 = StringLookup.decode("");
        String KEY_62 = StringLookup.decode("");
        String KEY_63 = StringLookup.decode("");
        String KEY_64 = StringLookup.decode("");
        String KEY_65 = StringLookup.decode("");
        String KEY_66 = StringLookup.decode("");
        String KEY_67 = StringLookup.decode("");
    }

    interface PairKeys {
        String KEY_1 = StringLookup.decode("");
        String KEY_2 = StringLookup.decode("");
    }

    /**
     * Count and limit are stored under separate keys and read back with a default of 0; nothing in
     * this class compares them or keeps the count within the limit.
     */
    static final class CounterStore {
        private static final String COUNT_KEY = StringLookup.decode("");
        private static final String LIMIT_KEY = StringLookup.decode("");

        public static int getCount() {
            return KeyValueStore.getIntOrDefault(COUNT_KEY, 0);
        }

        public static int getLimit() {
            return KeyValueStore.getIntOrDefault(LIMIT_KEY, 0);
        }

        public static void setCount(int v) {
            KeyValueStore.putInt(COUNT_KEY, v);
        }

        public static void setLimit(int v) {
            KeyValueStore.putInt(LIMIT_KEY, v);
        }
    }

    /**
     * Mixes decoded string keys, resolved on first use of the interface, with int literals that
     * are compile-time constants and get inlined into callers.
     */
    interface ProtocolConstants {
        String KEY_1 = StringLookup.decode("");
        String KEY_2 = StringLookup.decode("");
        String KEY_3 = StringLookup.decode("");
        String KEY_4 = StringLookup.decode("");
        String KEY_5 = StringLookup.decode("");
        String KEY_6 = StringLookup.decode("");

        static final int VALUE_1 = 1;
        static final int VALUE_32 = 32;
        static final int VALUE_2731 = 2731;
    }

    interface ConfigKeys {
        String KEY_1 = StringLookup.decode("");
        String KEY_2 = StringLookup.decode("");
        String KEY_3 = StringLookup.decode("");
        String KEY_4 = StringLookup.decode("");
        String KEY_5 = StringLookup.decode("");
        String KEY_6 = StringLookup.decode("");
        String KEY_7 = StringLookup.decode("");
        String KEY_8 = StringLookup.decode("");
    }

    interface ServerKeys {
        String KEY_1 = StringLookup.decode("");
        String KEY_2 = StringLookup.decode("");
        String KEY_3 = StringLookup.decode("");
        String KEY_4 = StringLookup.decode("");
    }

    /**
     * Tracks launch and session counts against configured maxima, tied to a stored day stamp so
     * that setLimits can restart the counts on a new day.
     */
    static final class DailyLimiter {
        private static final String MAX_LAUNCHES_KEY = StringLookup.decode("");
        private static final String MAX_SESSIONS_KEY = StringLookup.decode("");
        private static final String LAUNCH_COUNT_KEY = StringLookup.decode("");
        private static final String SESSION_COUNT_KEY = StringLookup.decode("");
        private static final String STORED_DAY_KEY = StringLookup.decode("");

        /**
         * Zeroes both counters and stamps the current day; setStoredDay truncates the raw millis
         * to the day start, so the current time can be passed as is.
         */
        private static final void resetCounters() {
            setLaunchCount(0);
            setSessionCount(0);
            setStoredDay(currentTime());
        }

        /**
         * When no day has been stored, the default is today's start, so a missing stamp counts as
         * the current day and does not force a reset by itself.
         */
        private static final long getStoredDay() {
            return KeyValueStore.getLongOrDefault(STORED_DAY_KEY, startOfDay(currentTime()));
        }

        private static final int getLaunchCount() {
            return KeyValueStore.getIntOrDefault(LAUNCH_COUNT_KEY, 0);
        }

        public static final int getMaxLaunches() {
            return KeyValueStore.getIntOrDefault(MAX_LAUNCHES_KEY, 0);
        }

        public static final int getSessionCount() {
            return KeyValueStore.getIntOrDefault(SESSION_COUNT_KEY, 0);
        }

        public static final int getMaxSessions() {
            return KeyValueStore.getIntOrDefault(MAX_SESSIONS_KEY, 0);
        }

        /**
         * Single time source for the day logic, so startOfDay comparisons and stamps use the same
         * clock.
         */
        private static final long currentTime() {
            return System.currentTimeMillis();
        }

        /**
         * With a positive max the prompt is due once every max + 1 launches. For max = 3, launch
         * counts 0, 4 and 8 return true, and counts 1 to 3 return false. A max of 0 or less,
         * including the unset default, makes every call return true.
         */
        public static final boolean isPromptDue() {
            int max = getMaxLaunches();
            if (max <= 0) return true;
            return (getLaunchCount() % (max + 1)) == 0;
        }

        /**
         * With nothing stored both values are 0, and 0 >= 0 reports the limit as reached; in
         * general any count is at the limit while the max is 0.
         */
        public static final boolean isSessionLimitReached() {
            return getSessionCount() >= getMaxSessions();
        }

        /**
         * No day check here: a day rollover is only noticed and acted on inside setLimits, so
         * counts keep growing across days until setLimits is called.
         */
        public static final void incrementLaunchCount() {
            setLaunchCount(getLaunchCount() + 1);
        }

        /**
         * The comparison must run before the new limits are written. If the limits were stored
         * first, a changed limit would match itself and the counters would not restart. Example:
         * stored max launches 3, call setLimits(5, s) gives 3 != 5, so the counters reset, then 5
         * is saved.
         */
        public static final void setLimits(int launches, int sessions) {
            // Counters restart when the limits change or a new day has begun.
            if (getMaxLaunches() != launches || getMaxSessions() != sessions || getStoredDay() != startOfDay(currentTime())) {
                resetCounters();
            }
            KeyValueStore.putInt(MAX_LAUNCHES_KEY, launches);
            KeyValueStore.putInt(MAX_SESSIONS_KEY, sessions);
        }

        /**
         * Integer division drops the part of the day since the last multiple of 86,400,000 ms
         * counted from the epoch; for example, 90,000,000 becomes 86,400,000. Day boundaries
         * therefore fall on UTC midnight, not on local midnight.
         */
        private static final long startOfDay(long time) {
            return time / 86400000L * 86400000L;
        }

        private static final void setLaunchCount(int v) {
            KeyValueStore.putInt(LAUNCH_COUNT_KEY, v);
        }

        /**
         * Public, unlike setLaunchCount, so callers set the session count directly; this class has
         * no increment helper for sessions.
         */
        public static final void setSessionCount(int v) {
            KeyValueStore.putInt(SESSION_COUNT_KEY, v);
        }

        private static final void setStoredDay(long time) {
            KeyValueStore.putLong(STORED_DAY_KEY, startOfDay(time));
        }
    }

    /**
     * Three-state int stored under KEY_1, where unset and disabled are kept apart in storage even
     * though both read as off.
     */
    static final class ToggleSetting {
        public static final int STATE_UNSET = 0;
        public static final int STATE_ENABLED = 1;
        public static final int STATE_DISABLED = 2;

        public static final String KEY_1 = StringLookup.decode("");

        private static int getState() {
            return KeyValueStore.getIntOrDefault(KEY_1, STATE_UNSET);
        }

        /**
         * Only a stored 1 yields true; unset (0), disabled (2) and any other stored value all
         * yield false.
         */
        public static boolean isEnabled() {
            int state = getState();
            if (state == 0) return false;
            if (state == 1) return true;
            return false;
        }

        /**
         * Never writes STATE_UNSET, so once set the value cannot return to unset through this
         * class.
         */
        public static void setEnabled(boolean v) {
            KeyValueStore.putInt(KEY_1, v ? STATE_ENABLED : STATE_DISABLED);
        }
    }

    /**
     * Defaults are declared in seconds but stored and returned in milliseconds.
     */
    static final class IntervalSettings {
        public static final String FIRST_INTERVAL_KEY = StringLookup.decode("");
        public static final int FIRST_INTERVAL_SECONDS = 13;
        public static final String SECOND_INTERVAL_KEY = StringLookup.decode("");
        public static final int SECOND_INTERVAL_SECONDS = 10;

        /**
         * Multiplying by 1000L makes the arithmetic long; with nothing stored this returns 13 *
         * 1000 = 13000 ms.
         */
        public static long getFirstIntervalMillis() {
            return KeyValueStore.getLongOrDefault(FIRST_INTERVAL_KEY, FIRST_INTERVAL_SECONDS * 1000L);
        }

        public static long getSecondIntervalMillis() {
            // With nothing stored this returns 10 * 1000 = 10000 ms.
            return KeyValueStore.getLongOrDefault(SECOND_INTERVAL_KEY, SECOND_INTERVAL_SECONDS * 1000L);
        }

        /**
         * Expects milliseconds, the same unit the getter returns, not the seconds used by the
         * default constants.
         */
        public static void setFirstIntervalMillis(long millis) {
            KeyValueStore.putLong(FIRST_INTERVAL_KEY, millis);
        }

        public static void setSecondIntervalMillis(long millis) {
            KeyValueStore.putLong(SECOND_INTERVAL_KEY, millis);
        }
    }

    /**
     * Three flags stored as three-state ints, where the first acts as a master switch gating the
     * other two.
     */
    static final class ConsentSetting {
        public static final int STATE_UNSET = 0;
        public static final int STATE_ENABLED = 1;
        public static final int STATE_DISABLED = 2;

        public static final String KEY_1 = StringLookup.decode("");
        public static final String KEY_2 = StringLookup.decode("");
        public static final String KEY_3 = StringLookup.decode("");

        // 0 means unset, 1 enabled, anything else disabled.
        private static boolean readFlag(String key, boolean defaultValue) {
            int state = KeyValueStore.getIntOrDefault(key, 0);
            if (state == 0) return defaultValue;
            if (state == 1) return true;
            return false;
        }

        /**
         * Writes only 1 or 2, never 0, so a flag once written can no longer fall back to its read
         * default.
         */
        private static void writeFlag(String key, boolean v) {
            KeyValueStore.putInt(key, v ? 1 : 2);
        }

        /**
         * Defaults to enabled while unset.
         */
        public static boolean isMasterEnabled() {
            return readFlag(KEY_1, true);
        }

        /**
         * Defaults to on, but the master switch must also be on. Example: KEY_2 unset and KEY_1
         * stored as 2 gives true && false = false.
         */
        public static boolean isFeatureEnabled() {
            return readFlag(KEY_2, true) && isMasterEnabled();
        }

        /**
         * Defaults to off, so it is enabled only after an explicit
         * setOptionalFeatureEnabled(true), and then only while the master switch is on.
         */
        public static boolean isOptionalFeatureEnabled() {
            return readFlag(KEY_3, false) && isMasterEnabled();
        }

        public static void setMasterEnabled(boolean v) {
            writeFlag(KEY_1, v);
        }

        public static void setFeatureEnabled(boolean v) {
            writeFlag(KEY_2, v);
        }

        public static void setOptionalFeatureEnabled(boolean v) {
            writeFlag(KEY_3, v);
        }
    }

    /**
     * Keeps a stored string array plus a separately stored index; the array is cached in memory
     * after it is first loaded.
     */
    static final class RotatingStrings {
        public static final String ITEMS_KEY = StringLookup.decode("");
        public static final String INDEX_KEY = StringLookup.decode("");

        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;

        /**
         * Public mutable cache shared by all callers; null means not loaded yet, or the store held
         * no String[].
         */
        public static String[] items;

        /**
         * Math.random() is in [0, 1), so idx falls between 0 and length - 1. For an empty array
         * idx is 0, indexing throws, and the catch returns "" instead of failing.
         */
        private static String pickRandom(String[] arr) {
            if (arr == null) return "";
            try {
                int idx = (int) (Math.random() * arr.length);
                return arr[idx];
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * If the store holds no String[], the cache stays null and the next call reads the store
         * again; once an array is cached, the store is not consulted again.
         */
        public static final String getItem() {
            if (items == null) {
                Object stored = KeyValueStore.getObject(ITEMS_KEY);
                items = stored instanceof String[] ? (String[]) stored : null;
                return pickRandom(items);
            }
            return pickRandom(items);
        }

        public static int getIndex() {
            // Unlike the other getters here, this read passes no explicit default.
            return KeyValueStore.getInt(INDEX_KEY);
        }

        public static void setIndex(int v) {
            KeyValueStore.putInt(INDEX_KEY, v);
        }

        /**
         * Updates the cache and the store together, so getItem sees the new array at once without
         * reading it back; passing null clears the cache and makes the next getItem read the store
         * again.
         */
        public static final void setItems(String[] v) {
            items = v;
            KeyValueStore.putObject(ITEMS_KEY, v);
        }
    }

    /**
     * Stored as a plain boolean, on by default until a false is written.
     */
    public static final class FlagSetting {
        public static final String KEY_1 = StringLookup.decode("");

        public static boolean isEnabled() {
            return KeyValueStore.getBooleanOrDefault(KEY_1, true);
        }

        public static void setEnabled(boolean enabled) {
            KeyValueStore.putBoolean(KEY_1, enabled);
        }
    }

    static final class TimeoutSetting {
        public static final String KEY_1 = StringLookup.decode("");

        /**
         * With nothing stored this returns 5 * 1000 = 5000 ms.
         */
        public static long getTimeoutMillis() {
            return KeyValueStore.getLongOrDefault(KEY_1, 5L * 1000L);
        }

        public static void setTimeoutMillis(long v) {
            KeyValueStore.putLong(KEY_1, v);
        }
    }

    /**
     * Stored as a plain boolean, off by default; isEnabled just returns readEnabled.
     */
    public static final class EnabledSetting {
        public static final String KEY_1 = StringLookup.decode("");

        public static boolean readEnabled() {
            return KeyValueStore.getBooleanOrDefault(KEY_1, false);
        }

        public static boolean isEnabled() {
            return readEnabled();
        }

        public static void setEnabled(boolean enabled) {
            KeyValueStore.putBoolean(KEY_1, enabled);
        }
    }

    /**
     * Three-state mode stored under KEY_1, where STATE_0 is the unset default.
     */
    static final class ModeSetting {
        public static final String KEY_1 = StringLookup.decode("");

        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;

        public static int getMode() {
            return KeyValueStore.getIntOrDefault(KEY_1, STATE_0);
        }

        /**
         * FeatureGate is consulted only when the mode is STATE_2. Stored STATE_2 yields false
         * whatever the gate says, and any other mode, including unset STATE_0, yields true.
         */
        public static boolean isEnabled() {
            if (getMode() == STATE_2 && !FeatureGate.isUnlocked()) {
                return false;
            }
            return getMode() != STATE_2;
        }

        /**
         * Writes only STATE_1 or STATE_2, so STATE_0 is never stored again once this has been
         * called.
         */
        public static void setEnabled(boolean enabled) {
            KeyValueStore.putInt(KEY_1, enabled ? STATE_1 : STATE_2);
        }
    }
}
