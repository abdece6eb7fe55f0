/*
 * Turns objects into Gson JSON prefixed with a small type header, and back again. encode records
 * whether the value is a single object, list, map or set, plus the runtime class name of its first
 * element (for maps, the first key and value). decode splits the header off, loads those classes
 * by name, parses the JSON generically, and converts each element to the recorded class. Because
 * only the first element's class is recorded, every element of a collection is decoded as that one
 * class.
 */
package app.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.strings.StringLookup;
import lib.android.common.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectSerializer {
    private static final String TAG = StringLookup.lookup("");

    private static final String DELIMITER = StringLookup.lookup("");
    /**
     * Marks where the JSON begins. Decoding drops everything up to and including its first
     * occurrence in the last header field.
     */
    private static final char PREFIX_CHAR = '@';
    private static final char MARKER_CHAR = 'V';

    private final Gson gson;


    public ObjectSerializer(Gson gson) {
        this.gson = gson;
    }

    public ObjectSerializer() {
        this(new Gson());
    }

    private TypeHeader parseHeader(String encoded) {
        Logger.verbose(TAG, StringLookup.lookup("") + encoded);

        // String.split treats DELIMITER as a regular expression and keeps interior empty fields.
        // Example: a List of the Strings a and b encodes as java.lang.String, DELIMITER, empty,
        // DELIMITER, 1@["a","b"]. That splits into three parts with an empty middle one, and
        // parts[2] serves both as the type source and, being last, as the JSON part.
        String[] parts = encoded.split(DELIMITER);
        String elementClassName = parts[0];
        String valueClassName = parts[1];
        char type = parts[2].charAt(0);
        String jsonPart = parts[parts.length - 1];

        // An empty or unloadable class name leaves the class null; the list, map and set readers
        // turn that into an empty collection without parsing.
        Class<?> elementClass = null;
        try {
            if (elementClassName != null && !elementClassName.isEmpty())
                elementClass = Class.forName(elementClassName);
        } catch (ClassNotFoundException e) {
            Logger.error(e);
        }

        Class<?> valueClass = null;
        try {
            if (valueClassName != null && !valueClassName.isEmpty())
                valueClass = Class.forName(valueClassName);
        } catch (ClassNotFoundException e) {
            Logger.error(e);
        }

        // removing the prefix
        jsonPart = stripTypePrefix(jsonPart);

        TypeHeader header = new TypeHeader(type, jsonPart, elementClass, valueClass);

        Logger.verbose(TAG, StringLookup.lookup("") + header);
        return header;
    }

    private <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        // Empty JSON yields null without calling Gson.
        if (TextUtils.isEmpty(json)) return null;
        return gson.fromJson(json, type);
    }

    private <T> T decodeValue(String json, TypeHeader header) throws Exception {
        Class<?> clsElement = header.elementClass;
        Class<?> clsValue = header.valueClass;
        // Chosen by the type character written by buildHeader; an unrecognised character falls
        // through to null.
        switch (header.type) {
            case TypeHeader.TYPE_SINGLE:
                return readSingle(json, clsElement);
            case TypeHeader.TYPE_LIST:
                return readList(json, clsElement);
            case TypeHeader.TYPE_MAP:
                return readMap(json, clsElement, clsValue);
            case TypeHeader.TYPE_SET:
                return readSet(json, clsElement);
        }
        return null;
    }

    private String stripTypePrefix(String jsonStr) {
        // A last header field lacking the prefix character is rejected here with
        // IllegalArgumentException rather than reaching Gson.
        int prefixIndex = jsonStr.indexOf(PREFIX_CHAR);
        if (prefixIndex == -1) {
            throw new IllegalArgumentException(StringLookup.lookup(""));
        }
        return jsonStr.substring(prefixIndex + 1);
    }

    private <T> String buildHeader(String json, T value) {
        // Anything that is not a List, Map or Set is recorded as single with its own class name; a
        // null value throws NullPointerException at getClass.
        char type = TypeHeader.TYPE_SINGLE;
        String elementClassName = "";
        String valueClassName = "";
        if (List.class.isAssignableFrom(value.getClass())) {
            type = TypeHeader.TYPE_LIST;

            List<?> valueList = (List<?>) value;
            // An empty list leaves the class name empty, which decodes back to an empty ArrayList.
            if (!valueList.isEmpty()) {
                elementClassName = valueList.get(0).getClass().getName();
            }
        } else if (Map.class.isAssignableFrom(value.getClass())) {
            type = TypeHeader.TYPE_MAP;

            Map<?, ?> valueMap = (Map<?, ?>) value;
            if (!valueMap.isEmpty()) {
                // Only the first entry's key and value classes are recorded; a null key or value
                // in that entry throws at getClass.
                Iterator<? extends Map.Entry<?, ?>> entryIter = valueMap.entrySet().iterator();
                if (entryIter.hasNext()) {
                    Map.Entry<?, ?> anyEntry = entryIter.next();
                    elementClassName = anyEntry.getKey().getClass().getName();
                    valueClassName = anyEntry.getValue().getClass().getName();
                }
            }
        } else if (Set.class.isAssignableFrom(value.getClass())) {
            type = TypeHeader.TYPE_SET;

            Set<?> valueSet = (Set<?>) value;
            if (!valueSet.isEmpty()) {
                Iterator<?> elementIter = valueSet.iterator();
                if (elementIter.hasNext()) {
                    elementClassName = elementIter.next().getClass().getName();
                }
            }
        } else {
            elementClassName = value.getClass().getName();
        }

        // Layout: element class, delimiter, value class (empty unless a map), delimiter, type
        // character, prefix character, JSON.
        return elementClassName + DELIMITER + valueClassName +
                DELIMITER + type + PREFIX_CHAR + json;
    }

    private <T> T readList(String json, Class<?> targetType) throws Exception {
        // No recorded class means the list was empty when encoded.
        if (targetType == null) return (T) new ArrayList<T>();

        // The type variable gives Gson no concrete class, so it builds generic values such as maps
        // of fields, doubles and strings. Each element is then re-serialized and parsed as
        // targetType to restore its real class. Example: an object with an int field first comes
        // back as a map holding a double, then is rebuilt as the target object.
        List<T> tempList = fromJson(json, new TypeToken<List<T>>() {
        }.getType());
        // convert every element to target type
        int listSize = tempList.size();
        for (int i = 0; i < listSize; ++i) {
            String elementJson = gson.toJson(tempList.get(i));
            Object converted = fromJson(elementJson, targetType);
            tempList.set(i, (T) converted);
        }
        return (T) tempList;
    }

    private <K, V, T> T readMap(String json, Class<?> targetKeyType, Class<?> targetValueType) throws Exception {
        Map<T, T> mapObj = new HashMap<>();
        // Both classes must have been recorded; an empty map or an unloadable class gives an empty
        // HashMap.
        if (targetKeyType == null || targetValueType == null) return (T) mapObj;

        Map<K, V> tempMap = fromJson(json, new TypeToken<Map<K, V>>() {
        }.getType());
        // Keys take the same round trip as values, so string keys read from the JSON object are
        // reparsed into targetKeyType.
        for (Map.Entry<K, V> entry : tempMap.entrySet()) {
            String keyJson = gson.toJson(entry.getKey());
            Object convertedKey = fromJson(keyJson, targetKeyType);

            String valueJson = gson.toJson(entry.getValue());
            Object convertedValue = fromJson(valueJson, targetValueType);

            // If two keys become equal after conversion, HashMap.put keeps only the later value.
            mapObj.put((T) convertedKey, (T) convertedValue);
        }
        return (T) mapObj;
    }

    private <T> T readSingle(String json, Class<?> cls) throws Exception {
        return fromJson(json, cls);
    }

    private <T> T readSet(String json, Class<?> targetType) throws Exception {
        Set<T> setObj = new HashSet<>();
        // An empty or unloadable element class returns an empty HashSet.
        if (targetType == null) return (T) setObj;

        Set<T> tempSet = fromJson(json, new TypeToken<Set<T>>() {
        }.getType());
        // Converted elements go into a fresh HashSet, so elements that become equal after
        // conversion collapse into one.
        for (T elem : tempSet) {
            String elementJson = gson.toJson(elem);
            Object converted = fromJson(elementJson, targetType);
            setObj.add((T) converted);
        }
        return (T) setObj;
    }

    public String encode(Object object) {
        // Gson serializes using the runtime class; buildHeader then puts the type header in front
        // of the JSON.
        String jsonPart = gson.toJson(object);

        Logger.debug(TAG, StringLookup.lookup("") + jsonPart);

        String header = buildHeader(jsonPart, object);
        Logger.debug(TAG, StringLookup.lookup("") + header);
        return header;
    }

    public <T> T decode(String encoded) throws Exception {
        Logger.debug(TAG, StringLookup.lookup("") + encoded);
        // Empty input decodes to null before any header parsing.
        if (TextUtils.isEmpty(encoded)) return null;

        TypeHeader header = parseHeader(encoded);

        Logger.debug(TAG, StringLookup.lookup("") + header);


        if (header == null) return null;

        String jsonPart = header.json;
        if (jsonPart == null) return null;

        return decodeValue(jsonPart, header);
    }


    /**
     * Parsed form of a header. As an inner class, each instance is tied to an enclosing
     * serializer, and its type codes are the characters buildHeader writes.
     */
    public final class TypeHeader {
        public static final char TYPE_SINGLE = '0';
        public static final char TYPE_LIST = '1';
        public static final char TYPE_MAP = '2';
        public static final char TYPE_SET = '3';

        public final Class<?> elementClass;
        public final Class<?> valueClass;
        public final String json;
        public final char type;

        public TypeHeader(char type,
                          String json,
                          Class<?> elementClass,
                          Class<?> valueClass) {
            this.json = json;
            this.elementClass = elementClass;
            this.valueClass = valueClass;
            this.type = type;
        }

        /**
         * Unlike the encoded form, this omits the prefix character and holds the already stripped
         * JSON, so the text is only for logging and cannot be passed back to decode.
         */
        @Override
        public String toString() {
            return elementClass + DELIMITER + valueClass + DELIMITER + type + json;
        }
    }
}
