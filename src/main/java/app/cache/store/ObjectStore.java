/*
 * A static two-level cache, synchronized on the class. put() writes the memory map and, once
 * init(context).build() has set the directory, one file per key. get() prefers memory, then reads
 * the file and caches what it read, then falls back to the default. build() clears memory, so the
 * first get() for each key afterwards reloads it from disk.
 */
package app.cache.store;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects by key for KeyValueStore: kept in memory, and Serializable ones also in a file each under
 * the app's files dir, so they outlive the process.
 */
public final class ObjectStore {
    private static final Map<String, Object> objects = new HashMap<>();
    private static File dir;

    private ObjectStore() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static synchronized <T> void put(String key, T value) {
        objects.put(key, value);
        // Before build() there is no directory, so values live only in memory and are lost with
        // the process.
        if (dir == null) return;
        File file = fileOf(key);
        // A non-Serializable value deletes any older file for the key, so a later process cannot
        // read back a stale value.
        if (!(value instanceof Serializable)) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write removes the partial file, so a later process gets the default instead
            // of a broken stream.
            file.delete();
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(String key, T defValue) {
        if (objects.containsKey(key)) {
            Object value = objects.get(key);
            // A stored null reads as the default. The cast is unchecked, so a value of another
            // type fails only where the caller uses it.
            return value == null ? defValue : (T) value;
        }
        if (dir == null || !fileOf(key).exists()) return defValue;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileOf(key)))) {
            Object value = in.readObject();
            objects.put(key, value);
            return (T) value;
        } catch (Exception e) {
            return defValue;
        }
    }

    private static File fileOf(String key) {
        StringBuilder name = new StringBuilder("o");
        // An 'o' prefix, then two hex digits per UTF-8 byte: key ab becomes o6162, a legal file
        // name for any key.
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) name.append(String.format("%02x", b));
        return new File(dir, name.toString());
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void build() {
            synchronized (ObjectStore.class) {
                dir = new File(context.getFilesDir(), "object-store");
                dir.mkdirs();
                objects.clear();
            }
        }
    }
}
