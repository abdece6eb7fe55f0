/*
 * Static factories that each build a new HashMap of string event parameters for EventReporter to
 * attach to logged events. Keys come from StringTable.get, and numbers and flags are turned into
 * decimal text before they are stored. Each call returns a fresh mutable map, so a caller such as
 * logEvent50062 can add more entries before sending.
 */
package app.tracking.event;

import android.content.Context;
import android.text.TextUtils;

import app.tracking.sdk.core.StringTable;

import java.util.HashMap;

/**
 * 构造事件参数 Map 的工具类，供 {@link EventReporter} 使用。
 *
 * @see EventReporter
 */
public class EventParams {

    public static HashMap<String, String> ofValue(String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), value);
        return map;
    }

    public static HashMap<String, String> ofInt(int count) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), String.valueOf(count));
        return map;
    }

    /**
     * position 为 0 且 value 为 true 时上报 2，否则按 value 上报 1 或 0
     */
    public static HashMap<String, String> ofFlag(int position, boolean value) {
        HashMap<String, String> map = new HashMap<>();
        // Position 0 with value true is encoded as "2". Every other combination falls back to 1
        // for true and 0 for false, e.g. (3, true) gives "1" and (0, false) gives "0".
        if (position == 0 && value) {
            map.put(StringTable.get(""), String.valueOf(2));
        } else {
            map.put(StringTable.get(""), String.valueOf(value ? 1 : 0));
        }
        return map;
    }

    public static HashMap<String, String> ofPair(int method, int index) {
        HashMap<String, String> map = new HashMap<>();
        // Both ints are stored as decimal text, e.g. method 4 and index 7 become "4" and "7".
        map.put(StringTable.get(""), String.valueOf(method));
        map.put(StringTable.get(""), String.valueOf(index));
        return map;
    }

    public static HashMap<String, String> ofContextValue(Context context, String param) {
        HashMap<String, String> map = new HashMap<>();
        // The param string is stored as given, and a null param stays a null value, which HashMap
        // permits.
        map.put(StringTable.get(""), param);
        return map;
    }

    public static HashMap<String, String> ofCount(int count) {
        HashMap<String, String> map = new HashMap<>();
        // The count is stored as its decimal text, e.g. -1 becomes "-1".
        map.put(StringTable.get(""), String.valueOf(count));
        return map;
    }

    public static HashMap<String, String> ofTwoValues(Context context, String result, String flag) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), result);
        map.put(StringTable.get(""), flag);
        return map;
    }

    public static HashMap<String, String> ofText(Context context, String message) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), message);
        return map;
    }

    public static HashMap<String, String> ofName(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), name);
        return map;
    }

    /**
     * 只放入非空的参数
     */
    public static HashMap<String, String> ofOptional(String chatId, Integer sendCount,
                                                     String innerId, Integer groupId, String msg) {
        // Each argument is added only when present: strings must be non-null and non-empty per
        // TextUtils.isEmpty, and boxed integers must be non-null. When every argument is absent
        // the result is an empty map, not null.
        HashMap map = new HashMap<>();
        if (!TextUtils.isEmpty(chatId)) {
            map.put(StringTable.get(""), chatId);
        }
        if (sendCount != null) {
            // Concatenating with "" yields the same decimal text as String.valueOf, e.g. 12
            // becomes "12".
            map.put(StringTable.get(""), sendCount + "");
        }
        if (!TextUtils.isEmpty(innerId)) {
            map.put(StringTable.get(""), innerId);
        }
        if (groupId != null) {
            map.put(StringTable.get(""), groupId + "");
        }
        if (!TextUtils.isEmpty(msg)) {
            map.put(StringTable.get(""), msg);
        }
        return map;
    }
}
