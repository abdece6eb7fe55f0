/*
 * Static key-value storage over two backends: putObject and the getObject methods go through
 * ObjectStore, while every typed put and get goes through one MMKV instance. init must run first,
 * since it builds ObjectStore and creates that instance. Until init runs, typed writes are dropped
 * and typed reads return their defaults. Typed getters read only MMKV and object getters read only
 * ObjectStore, so a value must be read back through the same family it was written with. shutdown
 * calls MMKV.onExit but leaves the cached instance in place.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import app.cache.store.ObjectStore;
import lib.core.util.Checks;

import java.util.HashSet;
import java.util.Set;

public class KeyValueStore {

    /**
     * Null until init. Each typed accessor checks it, so calls made earlier do nothing or return
     * the default instead of throwing.
     */
    private static MMKV mmkv;

    public static final void init(Context context) {
        ObjectStore.init(context).build();

        // MMKV.initialize has to run before defaultMMKV, which relies on the storage root set up
        // from the context.
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * The mmkv field still references the instance afterwards, so later typed calls reach it
     * rather than taking the null-guard path.
     */
    public static final void shutdown() {
        MMKV.onExit();
    }

    /**
     * Only the object path rejects a null key; the typed put methods hand keys straight to MMKV.
     */
    public static <T> void putObject(String key, T value) {
        Checks.checkNotNull(key);
        ObjectStore.put(key, value);
    }

    /**
     * Does nothing before init; the same guard repeats in every typed put below.
     */
    public static void putString(String key, String value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putInt(String key, int value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putLong(String key, long value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putFloat(String key, float value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putDouble(String key, double value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putParcelable(String key, Parcelable value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putBytes(String key, byte[] value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    public static void putStringSet(String key, Set<String> value) {
        if (mmkv != null) mmkv.encode(key, value);
    }

    /**
     * Delegates with a null default, so a missing key yields null.
     */
    public static <T> T getObject(String key) {
        Checks.checkNotNull(key);
        return getObjectOrDefault(key, null);
    }

    public static <T> T getObjectOrDefault(String key, T defValue) {
        Checks.checkNotNull(key);
        return ObjectStore.get(key, defValue);
    }

    /**
     * A missing key or a store without init gives the empty string, not null; the numeric getters
     * below likewise default to zero and the boolean getter to false.
     */
    public static String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault(String key, String defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeString(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeBool(key, defValue);
    }

    public static int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    /**
     * Overload with an explicit default that behaves exactly like getLongOrDefault.
     */
    public static long getLong(String key, long defValue) {
        return getLongOrDefault(key, defValue);
    }

    public static long getLongOrDefault(String key, long defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeLong(key, defValue);
    }

    public static float getFloat(String key) {
        return getFloatOrDefault(key, 0.0f);
    }

    public static float getFloatOrDefault(String key, float defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeFloat(key, defValue);
    }

    public static double getDouble(String key) {
        return getDoubleOrDefault(key, 0.0);
    }

    public static double getDoubleOrDefault(String key, double defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeDouble(key, defValue);
    }

    public static <T extends Parcelable> T getParcelable(
            String key, Class<T> parcelableClass) {
        return getParcelableOrDefault(key, parcelableClass, null);
    }

    public static <T extends Parcelable> T getParcelableOrDefault(
            String key, Class<T> parcelableClass, T defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeParcelable(key, parcelableClass, defValue);
    }

    public static byte[] getBytes(String key) {
        return getBytesOrDefault(key, null);
    }

    public static byte[] getBytesOrDefault(String key, byte[] defValue) {
        if (mmkv == null) return defValue;
        return mmkv.decodeBytes(key, defValue);
    }

    public static Set<String> getStringSet(String key) {
        return getStringSetOrDefault(key, null);
    }

    /**
     * Always decodes into a HashSet; getStringSetOfType lets the caller choose another Set class.
     */
    public static Set<String> getStringSetOrDefault(String key, Set<String> defValue) {
        return getStringSetOfType(key, HashSet.class, defValue);
    }

    public static Set<String> getStringSetOfType(
            String key, Class<? extends Set> type, Set<String> defValue) {
        if (mmkv == null) return defValue;
        // The type argument tells MMKV which Set class to build for the decoded strings.
        return mmkv.decodeStringSet(key, defValue, type);
    }
}
