/*
 * Sends analytics events through EventLogger.logEvent, passing an event code from EventCodes, the
 * current time in milliseconds and an optional parameter map. Callers reach it through the lazily
 * created singleton and call one logEvent method per event. Methods without a Context argument use
 * SecretSource.getContext() instead. Parameter maps come from EventParams factories, the private
 * singleParam and codeParams helpers, the nested ParamBuilder, or inline HashMaps, and null means
 * no parameters. The flag events 50060 to 50067 are dropped before sending when isSuppressed
 * matches the position against the flag.
 */
package app.tracking.event;

import android.content.Context;

import com.google.gson.Gson;

import app.tracking.sdk.core.StringTable;
import app.tracking.sdk.core.config.ConfigStore;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import vendor.analytics.core.api.EventLogger;
import vendor.analytics.core.api.SecretSource;

import static app.tracking.event.EventCodes.*;

/**
 * 事件上报工具类
 */
public class EventReporter {

    /**
     * volatile is needed so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile EventReporter instance;

    public static EventReporter getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 构造带单个键值对的参数 Map
     *
     * @param val 值
     * @return 构造的参数 Map
     */
    private HashMap<String, String> singleParam(String val) {
        HashMap<String, String> map = new HashMap<>();
        // val is stored as given under a key looked up in StringTable.
        map.put(StringTable.get(""), val);
        return map;
    }

    /**
     * 根据结果值构造参数 Map
     */
    private HashMap<String, String> codeParams(int result) {
        HashMap<String, String> map = new HashMap<>();
        // Results 0, 1 and 2 each select their own looked-up key and value. Any other result,
        // including negatives, takes the default branch, so every call puts exactly one entry.
        switch (result) {
            case 0:
                map.put(StringTable.get(""), StringTable.get(""));
                break;
            case 1:
                map.put(StringTable.get(""), StringTable.get(""));
                break;
            case 2:
                map.put(StringTable.get(""), StringTable.get(""));
                break;
            default:
                map.put(StringTable.get(""), StringTable.get(""));
                break;
        }
        return map;
    }

    /**
     * 使用默认上下文发送不带参数的事件
     *
     * @param eventId 事件码
     */
    private void sendCode(int eventId) {
        // Passes a null map, so the event goes out with no parameter map.
        sendCodeWithParams(eventId, null);
    }

    /**
     * 使用默认上下文发送事件并携带参数
     *
     * @param eventId 事件码
     * @param paramsMap 参数
     */
    private void sendCodeWithParams(int eventId, HashMap<String, String> paramsMap) {
        // The context comes from SecretSource.getContext(), which lets callers that hold no
        // Context still log.
        sendEvent(SecretSource.getContext(), eventId, paramsMap);
    }

    /**
     * 发送事件并携带参数
     *
     * @param context   上下文
     * @param eventId  事件码
     * @param paramsMap  参数
     */
    private void sendEvent(Context context, int eventId, HashMap<String, String> paramsMap) {
        // The timestamp is read here at send time, so each event records the moment of this call,
        // not when the caller's action happened.
        EventLogger.logEvent(context, eventId, System.currentTimeMillis(), paramsMap);
    }

    public void logEvent50085() {
        sendEvent(SecretSource.getContext(), EVENT_50085, null);
    }

    public void logEvent50047(Context context,int code) {
        // code goes through codeParams, so every value outside 0..2 is reported with the same
        // default pair.
        sendEvent(context, EVENT_50047,codeParams(code));
    }

    public void logEvent50087() {
        sendEvent(SecretSource.getContext(), EVENT_50087, null);
    }

    public void logEvent50074(Context context) {
        sendEvent(context, EVENT_50074, null);
    }

    public void logEvent50089() {
        sendEvent(SecretSource.getContext(), EVENT_50089, null);
    }

    public void logEvent50075(Context context,String reason) {
        HashMap<String, String> map = new HashMap<>();
        // A null reason is kept as a null value in the map.
        map.put(StringTable.get(""), reason);
        sendEvent(context, EVENT_50075, map);
    }

    public void logEvent50091() {
        sendEvent(SecretSource.getContext(), EVENT_50091, null);
    }

    public void logEvent50076(Context context) {
        sendEvent(context, EVENT_50076, null);
    }

    public void logEvent50090() {
        sendEvent(SecretSource.getContext(), EVENT_50090, null);
    }

    public void logEvent50040(Context context,long time) {
        HashMap<String, String> map = new HashMap<>();
        // The long is converted with String.valueOf, e.g. 1500 becomes "1500".
        map.put(StringTable.get(""), String.valueOf(time));
        sendEvent(context, EVENT_50040, map);
    }

    public void logEvent50092() {
        sendEvent(SecretSource.getContext(), EVENT_50092, null);
    }

    public void logEvent50041(Context context,String message) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), message);
        sendEvent(context, EVENT_50041, map);
    }

    public void logEvent50088() {
        sendEvent(SecretSource.getContext(), EVENT_50088, null);
    }

    public void logEvent50034(Context context,String messages) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), messages);
        sendEvent(context, EVENT_50034, map);
    }

    public void logEvent50082(String messages) {
        // The message goes out as the single entry of a fresh map from singleParam, with the
        // SecretSource context.
        sendEvent(SecretSource.getContext(), EVENT_50082, singleParam(messages));
    }

    public void logEvent50033(Context context,long code) {
        HashMap<String, String> map = new HashMap<>();
        // code + "" gives the same decimal text as String.valueOf(code).
        map.put(StringTable.get(""), code + "");
        sendEvent(context, EVENT_50033, map);
    }

    public void logEvent50083(String messages) {
        sendEvent(SecretSource.getContext(), EVENT_50083, singleParam(messages));
    }

    public void logEvent50035(Context context) {
        sendEvent(context, EVENT_50035, null);
    }

    public void logEvent50081(String messages) {
        sendEvent(SecretSource.getContext(), EVENT_50081, singleParam(messages));
    }

    public void logEvent50061(Context context, int position, boolean enable) {
        // Returns before any map is built when isSuppressed holds, that is, position 1 with enable
        // true or position 0 with enable false.
        if (isSuppressed(position, enable)) return;
        // Past the guard, (0, true) reports "2" and (1, false) reports "0". Any other position
        // reports 1 or 0 according to enable.
        sendEvent(context, EVENT_50061, EventParams.ofFlag(position, enable));
    }

    public void logEvent50086() {
        sendEvent(SecretSource.getContext(), EVENT_50086, null);
    }

    public void logEvent50063(Context context,int type, boolean result) {
        // Uses the same guard as logEvent50061, so (1, true) and (0, false) are never sent for
        // this event.
        if (isSuppressed(type, result)) return;
        sendEvent(context, EVENT_50063, EventParams.ofFlag(type, result));
    }

    public void logEvent50093() {
        sendEvent(SecretSource.getContext(), EVENT_50093, null);
    }

    public void logEvent50062(Context context,int type, boolean result, String msg) {
        if (isSuppressed(type, result)) return;
        // ofFlag returns a fresh mutable map, so msg can be added as an extra entry before
        // sending.
        HashMap<String, String> map = EventParams.ofFlag(type, result);
        map.put(StringTable.get(""), msg);
        sendEvent(context, EVENT_50062, map);
    }

    public void logEvent50096(){
        sendEvent(SecretSource.getContext(),EVENT_50096,null);
    }

    /**
     * @param openTime 毫秒数，按秒格式化后上报
     */
    public void logEvent50068(Context context,long openTime) {
        HashMap<String, String> map = new HashMap<>();
        // Milliseconds are divided as a float by 1000, e.g. 2500 becomes 2.5, then formatted with
        // a looked-up pattern. The locale is fixed to Locale.CHINESE, not the device default.
        map.put(StringTable.get(""), String.format(Locale.CHINESE, StringTable.get(""), (float) openTime / 1000));
        sendEvent(context, EVENT_50068,map);
    }

    public void logEvent50097(){
        sendEvent(SecretSource.getContext(),EVENT_50097,null);
    }

    public void logEvent50064(Context context,int type, boolean result) {
        // Same suppression rule as the other flag events: the result is skipped when type equals
        // result read as 1 or 0.
        if (isSuppressed(type, result)) return;
        sendEvent(context, EVENT_50064, EventParams.ofFlag(type, result));
    }

    public void logEvent50098(){
        sendEvent(SecretSource.getContext(),EVENT_50098,null);
    }

    public void logEvent50065(Context context,int type, boolean result) {
        if (isSuppressed(type, result)) return;
        sendEvent(context, EVENT_50065, EventParams.ofFlag(type, result));
    }

    public void logEvent50094() {
        sendEvent(SecretSource.getContext(), EVENT_50094, null);
    }

    public void logEvent50060(Context context, int type, boolean position) {
        // Here the boolean is named position but is passed as the flag, and the int type as the
        // position, to both isSuppressed and ofFlag.
        if (isSuppressed(type, position)) return;
        sendEvent(context, EVENT_50060, EventParams.ofFlag(type, position));
    }

    public void logEvent50084(String messages) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), messages);
        // Sends with the SecretSource context and a one-entry inline map, like singleParam does.
        sendEvent(SecretSource.getContext(), EVENT_50084, map);
    }

    public void logEvent50066(Context context, int type, boolean position) {
        if (isSuppressed(type, position)) return;
        sendEvent(context, EVENT_50066, EventParams.ofFlag(type, position));
    }

    public void logEvent50067(Context context, int type, boolean position) {
        if (isSuppressed(type, position)) return;
        sendEvent(context, EVENT_50067, EventParams.ofFlag(type, position));
    }

    public void logEvent50103() {
        // sendCode sends with the SecretSource context and a null parameter map.
        sendCode(EVENT_50103);
    }

    public void logEvent50104() {
        sendCode(EVENT_50104);
    }

    public void logEvent50012(Context context) {
        sendEvent(context, EVENT_50012, null);
    }

    public void logEvent50106(String action) {
        // ParamBuilder.of creates a one-entry builder, and toMap returns its backing map
        // unchanged.
        sendCodeWithParams(EVENT_50106, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""), action)));
    }

    public void logEvent50010(Context context) {
        sendEvent(context, EVENT_50010, null);
    }

    /**
     * 两个列表均以 JSON 形式上报
     */
    public void logEvent50105(List<Integer> withLogo, List<Integer> groupId) {
        // Each list is serialized by Gson to a JSON array string, e.g. [1, 2] becomes "[1,2]", and
        // a null list serializes to "null".
        Gson gson = new Gson();
        sendCodeWithParams(EVENT_50105, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""), gson.toJson(withLogo))
                .put(StringTable.get(""), gson.toJson(groupId))));
    }

    public void logEvent50004(Context context,int type) {
        // ofCount stores type as its decimal text under one looked-up key.
        sendEvent(context, EVENT_50004, EventParams.ofCount(type));
    }

    public void logEvent50102() {
        sendCode(EVENT_50102);
    }

    public void logEvent50005(Context context,int type) {
        sendEvent(context, EVENT_50005, EventParams.ofCount(type));
    }

    public void logEvent50108() {
        sendCode(EVENT_50108);
    }

    public void logEvent50006(Context context) {
        sendEvent(context, EVENT_50006, null);
    }

    public void logEvent50101() {
        sendCode(EVENT_50101);
    }

    public void logEvent50008(Context context) {
        sendEvent(context, EVENT_50008, null);
    }

    public void logEvent50100(String messages) {
        sendCodeWithParams(EVENT_50100, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""), messages)));
    }

    public void logEvent50007(Context context) {
        sendEvent(context, EVENT_50007, null);
    }

    public void logEvent10102(Context context) {
        sendEvent(context, EVENT_10102, null);
    }

    public void logEvent50002(Context context) {
        sendEvent(context, EVENT_50002, null);
    }

    public void logEvent10101(Context context) {
        sendEvent(context, EVENT_10101, null);
    }

    public void logEvent50001(Context context) {
        sendEvent(context, EVENT_50001, null);
    }

    public void logEvent10302(Context context) {
        sendEvent(context, EVENT_10302, null);
    }

    public void logEvent50003(Context context,int type) {
        sendEvent(context, EVENT_50003, EventParams.ofCount(type));
    }

    public void logEvent10303(Context context) {
        sendEvent(context, EVENT_10303, null);
    }

    public void logEvent50014(Context context) {
        sendEvent(context, EVENT_50014, null);
    }

    public void logEvent10301(Context context) {
        // The channel is read from the ConfigStore singleton at send time and stored as the single
        // value.
        sendEvent(context, EVENT_10301, EventParams.ofContextValue(context, ConfigStore.getInstance().getChannel()));
    }

    public void logEvent50015(Context context) {
        sendEvent(context, EVENT_50015, null);
    }

    public void logEvent22006(Context context) {
        sendEvent(context, EVENT_22006, null);
    }

    public void logEvent50009(Context context) {
        sendEvent(context, EVENT_50009, null);
    }

    public void logEvent22025(Context context) {
        sendEvent(context, EVENT_22025, null);
    }

    public void logEvent22029(Context context,String url, String message) {
        // url and message go into one map from ofTwoValues, each under its own looked-up key.
        sendEvent(context, EVENT_22029, EventParams.ofTwoValues(context, url, message));
    }

    public void logEvent50069(Context context) {
        sendEvent(context, EVENT_50069, null);
    }

    public void logEvent22028(Context context,String message) {
        // message is stored as the only entry through ofText.
        sendEvent(context, EVENT_22028, EventParams.ofText(context, message));
    }

    public void logEvent50107() {
        sendCode(EVENT_50107_G);
    }

    public void logEvent50011(Context context) {
        sendEvent(context, EVENT_50011, null);
    }

    public void logEvent50026(Context context, String type, String msg) {
        // type fills the chatId slot and msg the innerId slot of ofOptional, so either is left out
        // when null or empty.
        HashMap<String, String> param = EventParams.ofOptional(type, null, msg, null, null);
        sendEvent(context, EVENT_50026, param);
    }

    public void logEvent50013(Context context) {
        sendEvent(context, EVENT_50013, null);
    }

    public void logEvent50070(Context context) {
        sendEvent(context, EVENT_50070, null);
    }

    public void logEvent50110(String type) {
        sendCodeWithParams(EVENT_50110, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""), type)));
    }

    public void logEvent50027(Context context, String type, int counts, String msg) {
        // counts is autoboxed to a non-null Integer, so it is always added, even when 0.
        HashMap<String, String> param = EventParams.ofOptional(type, counts, msg, null, null);
        sendEvent(context, EVENT_50027, param);
    }

    public void logEvent50020(Context context) {
        sendEvent(context, EVENT_50020, null);
    }

    public void logEvent50099(String type) {
        // Calls sendEvent with SecretSource.getContext() directly, which has the same effect as
        // sendCodeWithParams used by the neighbouring ParamBuilder events.
        sendEvent(SecretSource.getContext(), EVENT_50099, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""), type)));
    }

    public void logEvent50032(Context context, String type, int code) {
        // code takes the sendCount slot of ofOptional, so it is always present, and type is
        // dropped if empty.
        sendEvent(context, EVENT_50032, EventParams.ofOptional(type, code, null, null, null));
    }

    public void logEvent23002(Context context) {
        sendEvent(context, EVENT_23002, null);
    }

    public void logEvent50080() {
        sendEvent(SecretSource.getContext(), EVENT_50080, null);
    }

    public void logEvent50031(Context context, String type, int counts) {
        sendEvent(context, EVENT_50031, EventParams.ofOptional(type, counts, null, null, null));
    }

    public void logEvent23001(Context context) {
        sendEvent(context, EVENT_23001, null);
    }

    public void logEvent50109(String type) {
        sendCodeWithParams(EVENT_50109, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""), type)));
    }

    public void logEvent50030(Context context, String type, int counts, int code, String msg) {
        // counts takes the sendCount slot and code the groupId slot, so both are always present.
        // msg is dropped when null or empty.
        sendEvent(context, EVENT_50030, EventParams.ofOptional(type, counts, null, code, msg));
    }

    public void logEvent23003(Context context) {
        sendEvent(context, EVENT_23003, null);
    }

    public void logEvent50071(Context context) {
        sendEvent(context, EVENT_50071, null);
    }

    public void logEvent50029(Context context, String type, int counts) {
        sendEvent(context, EVENT_50029, EventParams.ofOptional(type, counts, null, null, null));
    }

    public void logEvent50038(Context context,String key, int productId, String uid) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), key);
        // productId is stored as decimal text next to the key and uid strings, which go in as
        // given.
        map.put(StringTable.get(""), String.valueOf(productId));
        map.put(StringTable.get(""), uid);
        sendEvent(context, EVENT_50038, map);
    }

    public void logEvent50072(Context context,String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), type);
        sendEvent(context, EVENT_50072, map);
    }

    public void logEvent50028(Context context, String type, int counts) {
        sendEvent(context, EVENT_50028, EventParams.ofOptional(type, counts, null, null, null));
    }

    public void logEvent50037(Context context,String alias) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), alias);
        sendEvent(context, EVENT_50037, map);
    }

    public void logEvent50073(Context context) {
        sendEvent(context, EVENT_50073, null);
    }

    public void logEvent10401A(Context context) {
        // Variants A, B and C share EVENT_10401 and differ only in the name value each fetches
        // from StringTable.
        sendEvent(context, EVENT_10401, EventParams.ofName(StringTable.get("")));
    }

    public void logEvent50036(Context context,String alias) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), alias);
        sendEvent(context, EVENT_50036, map);
    }

    public void logEvent50042(Context context) {
        sendEvent(context, EVENT_50042, null);
    }

    public void logEvent10401B(Context context) {
        sendEvent(context, EVENT_10401, EventParams.ofName(StringTable.get("")));
    }

    public void logEvent50039(Context context,String chatId) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), chatId);
        sendEvent(context, EVENT_50039, map);
    }

    public void logEvent50078() {
        sendEvent(SecretSource.getContext(), EVENT_50078, null);
    }

    public void logEvent10401C(Context context) {
        sendEvent(context, EVENT_10401, EventParams.ofName(StringTable.get("")));
    }

    /**
     * flag 为 true 时上报 1，否则上报 2
     */
    public void logEvent22030(Context context, boolean flag) {
        // true reports 1 and false reports 2, so 0 is never sent for this event.
        sendEvent(context, EVENT_22030, EventParams.ofInt(flag ? 1 : 2));
    }

    public void logEvent50079() {
        sendEvent(SecretSource.getContext(), EVENT_50079, null);
    }

    public void logEvent50018(Context context) {
        sendEvent(context, EVENT_50018, null);
    }

    public void logEvent22031(Context context, String str) {
        // str goes into the single entry of ofValue unchanged.
        sendEvent(context, EVENT_22031, EventParams.ofValue(str));
    }

    public void logEvent50043(Context context,String num) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringTable.get(""), num);
        sendEvent(context, EVENT_50043, map);
    }

    public void logEvent50017(Context context) {
        sendEvent(context, EVENT_50017, null);
    }

    public void logEvent22027(Context context, int count) {
        sendEvent(context, EVENT_22027, EventParams.ofInt(count));
    }

    public void logEvent50111(String event, boolean isLocal) {
        // isLocal selects which looked-up string is sent as the first value. event is then chained
        // onto the same builder as a second entry.
        sendCodeWithParams(EVENT_50111, ParamBuilder.toMap(ParamBuilder.of
                (StringTable.get(""),
                        StringTable.get(isLocal ? "" : "")).put(StringTable.get(""), event)));
    }

    public void logEvent50016(Context context) {
        sendEvent(context, EVENT_50016, null);
    }

    /**
     * 每个布尔值以 "1" / "0" 上报
     */
    public void logEvent50114(boolean isChecked1, boolean isChecked2, boolean isChecked3,
                              boolean isChecked4, boolean isChecked5, boolean isChecked6, boolean isChecked7) {
        // Seven flags are chained onto one builder, each written as "1" for true or "0" for false,
        // e.g. only isChecked2 true gives "0", "1", "0", "0", "0", "0", "0" under their keys.
        sendCodeWithParams(EVENT_50114, ParamBuilder.toMap(ParamBuilder.of(StringTable.get(""),
                isChecked1 ? "1" : "0").put(StringTable.get(""),
                isChecked2 ? "1" : "0").put(StringTable.get(""), isChecked3 ? "1" : "0")
                .put(StringTable.get(""), isChecked4 ? "1" : "0").put(StringTable.get(""),
                        isChecked5 ? "1" : "0").put(StringTable.get(""), isChecked6 ? "1" : "0")
                .put(StringTable.get(""), isChecked7 ? "1" : "0")));
    }

    public void logEvent50044(Context context,int type) {
        // 50044, 50045, 50046 and 50077 share codeParams, so each maps type 0..2 to its own pair
        // and everything else to the default pair.
        sendEvent(context, EVENT_50044, codeParams(type));
    }

    public void logEvent50019(Context context) {
        sendEvent(context, EVENT_50019, null);
    }

    public void logEvent50021(Context context, int stage, int count) {
        // ofPair stores stage and count as decimal text, e.g. (1, 30) becomes "1" and "30".
        sendEvent(context, EVENT_50021, EventParams.ofPair(stage, count));
    }

    public void logEvent50112(String exception) {
        sendCodeWithParams(EVENT_50112, ParamBuilder.toMap(ParamBuilder.of
                (StringTable.get(""), exception)));
    }

    public void logEvent50095() {
        sendEvent(SecretSource.getContext(), EVENT_50095, null);
    }

    public void logEvent50022(Context context, int stage, int count) {
        sendEvent(context, EVENT_50022, EventParams.ofPair(stage, count));
    }

    public void logEvent50046(Context context, int type) {
        sendEvent(context, EVENT_50046, codeParams(type));
    }

    public void logEvent50023(Context context, int stage, int count) {
        sendEvent(context, EVENT_50023, EventParams.ofPair(stage, count));
    }

    public void logEvent50077(Context context, int type) {
        sendEvent(context, EVENT_50077, codeParams(type));
    }

    public void logEvent50025(Context context, int stage, int count) {
        sendEvent(context, EVENT_50025, EventParams.ofPair(stage, count));
    }

    public void logEvent50045(Context context, int type) {
        sendEvent(context, EVENT_50045, codeParams(type));
    }

    public void logEvent50024(Context context, int stage, int count) {
        sendEvent(context, EVENT_50024, EventParams.ofPair(stage, count));
    }

    /**
     * 判断是否应该抑制发送
     *
     * @param position 位置
     * @param value    开关状态
     * @return true 抑制发送，false 正常发送
     */
    private boolean isSuppressed(int position, boolean value) {
        // Suppresses when position equals the flag read as 1 or 0. (1, true) and (0, false) return
        // true, while (0, true), (1, false) and any other position, e.g. 5, return false.
        return position == (value ? 1 : 0);
    }

    /**
     * 参数的构建器
     *
     * @see EventReporter
     */
    public static class ParamBuilder {
        /**
         * The backing map is handed in by the constructor. put mutates it and toMap returns this
         * same object, so a put after toMap changes the map already returned.
         */
        private final HashMap<String, String> params;

        public ParamBuilder(HashMap<String, String> params) {
            this.params = params;
        }

        /**
         * 获取构造的参数对象
         *
         * @param builder 参数构建器
         * @return 构造完成的参数 Map
         */
        public static HashMap toMap(ParamBuilder builder) {
            // Returns the raw HashMap type, which callers pass where HashMap<String, String> is
            // expected through an unchecked conversion.
            return builder.params;
        }

        /**
         * 构造指定键值对的参数构造器
         *
         * @param key 键
         * @param val 值
         * @return 构造的参数构建器
         */
        public static ParamBuilder of(String key, String val) {
            // Each of call starts from a fresh empty map, so separate builders never share
            // entries.
            return new ParamBuilder(new HashMap<>()).put(key, val);
        }

        /**
         * 将指定的键和值放入之前的参数构建器内
         *
         * @param key 键
         * @param val 值
         * @return 当前参数构建器
         */
        public ParamBuilder put(String key, String val) {
            // A repeated key replaces its earlier value, since HashMap keeps one value per key.
            params.put(key, val);
            // Returning this lets calls chain, as logEvent50105 and logEvent50114 do.
            return this;
        }
    }
}
