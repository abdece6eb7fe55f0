// Stands in for the weather app's backend (weather, minute rain, videos, regions, epidemic, config, fortune) and the map web API.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Regions.Region;

// Plain JSON; endpoints matched by path suffix; answers computed from the request, Regions and the date.
public final class WeatherServer {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    private static final String[] KINDS = {"CLEAR", "CLEAR", "PARTLY_CLOUDY", "PARTLY_CLOUDY", "CLOUDY", "CLOUDY",
            "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "STORM_RAIN", "LIGHT_HAZE", "MODERATE_HAZE", "FOG", "WIND"};
    private static final Map<String, String> TEXT = new HashMap<>();
    private static HttpServer server;

    static {
        String[] t = {"CLEAR", "晴", "PARTLY_CLOUDY", "多云", "CLOUDY", "阴", "LIGHT_RAIN", "小雨", "MODERATE_RAIN", "中雨",
                "HEAVY_RAIN", "大雨", "STORM_RAIN", "暴雨", "LIGHT_SNOW", "小雪", "MODERATE_SNOW", "中雪", "HEAVY_SNOW", "大雪",
                "STORM_SNOW", "暴雪", "LIGHT_HAZE", "轻度雾霾", "MODERATE_HAZE", "中度雾霾", "FOG", "雾", "WIND", "大风"};
        for (int i = 0; i < t.length; i += 2) {
            TEXT.put(t[i], t[i + 1]);
        }
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("weather server stand-in on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080) + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        Object body;
        int status = 200;
        try {
            body = route(path, q, now);
            if (body == null) {
                status = 404;
                body = m("code", 404, "message", "no such endpoint: " + path, "server_time", now.toEpochSecond(), "timezone", ZONE.getId());
            }
        } catch (RuntimeException e) {
            status = 400;
            body = m("code", 400, "message", String.valueOf(e), "server_time", now.toEpochSecond(), "timezone", ZONE.getId());
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Object route(String p, Map<String, String> q, ZonedDateTime now) {
        Object data;
        if (p.endsWith("place/text")) {
            return places(q);
        } else if (p.endsWith("geocode/regeo")) {
            return regeo(q);
        } else if (p.endsWith("weather/home")) {
            data = home(region(q), q, now);
        } else if (p.endsWith("weather/minutely")) {
            data = minutely(region(q), now);
        } else if (p.endsWith("video/last/list")) {
            data = videos(region(q), now, 3);
        } else if (p.endsWith("video/last")) {
            data = videos(region(q), now, 1).get(0);
        } else if (p.endsWith("common/tag")) {
            data = m("adcode", region(q).adcode(), "tags", q.getOrDefault("tags", "").split(","), "alias", q.getOrDefault("alias", ""));
        } else if (p.endsWith("adcode/list")) {
            List<Object> list = new ArrayList<>();
            for (Region r : Regions.ALL) {
                list.add(m("adcode", r.adcode(), "city", r.city(), "district", r.district(),
                        "formatted_address", r.address(), "lat", r.lat(), "lng", r.lng(), "province", r.province()));
            }
            data = m("adcode", list);
        } else if (p.endsWith("weather/epidemic")) {
            data = epidemic(now.toLocalDate());
        } else if (p.endsWith("common/config")) {
            data = m("splash_ad_show_timeout", 5000, "splash_ad_load_timeout", 3000, "plaque_ad_interval", 3,
                    "bxm_view_display", false, "full_video", new int[]{0, 0}, "check_info", m(),
                    "unlock_ad_show_limit", 3, "unlock_ad_show_interval", 30, "clean_show_interval", 3600,
                    "clean_show_num", 3, "clean_pic", new String[0]);
        } else if (p.endsWith("config/cn")) {
            data = m("disable_all", false, "disable_app_install_check", false, "disable_inapp_scene", false,
                    "disable_news", false, "disable_outapp_scene", false, "enable_lock", false, "feed_ad_interval", 3,
                    "hide_lock_disable", false, "local_push_interval", 3600, "splash_ad_interval", 30);
        } else if (p.endsWith("weather/cesuan")) {
            data = cesuan(now.toLocalDate());
        } else {
            return null;
        }
        return m("code", 0, "message", "ok", "data", data, "server_time", now.toEpochSecond(), "timezone", ZONE.getId());
    }

    // The place named by adcode, else the nearest to lat/lng, else the first of the table
    private static Region region(Map<String, String> q) {
        Region r = Regions.byAdcode(q.get("adcode"));
        try {
            r = r != null ? r : Regions.nearest(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")));
        } catch (RuntimeException e) {
            // no usable lat/lng either
        }
        return r != null ? r : Regions.ALL.get(0);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // A number in [0,1) fixed by the key, the day and a salt
    private static double rnd(String key, LocalDate d, int salt) {
        long h = key.hashCode() * 0x9E3779B97F4A7C15L + d.toEpochDay() * 0xBF58476D1CE4E5B9L + salt * 0x94D049BB133111EBL;
        h = (h ^ (h >>> 31)) * 0xD6E8FEB86659FD93L;
        return ((h ^ (h >>> 32)) >>> 11) / (double) (1L << 53);
    }

    private static double oneDecimal(double x) {
        return Math.round(x * 10) / 10.0;
    }

    private static boolean wet(String kind) {
        return kind.endsWith("RAIN") || kind.endsWith("SNOW");
    }

    // One day's weather at a place
    private record Day(Region r, LocalDate date, double tmin, double tmax, String dayKind, String nightKind, int aqi,
                       double humidity, double windDir, int wind, double pressure) {

        double cloud(String kind) {
            return kind.startsWith("CLEAR") ? 0.1 : kind.startsWith("PARTLY") ? 0.45 : wet(kind) ? 1.0 : 0.85;
        }

        double visibility(String kind) {
            return kind.endsWith("HAZE") ? 4 + aqi % 5 : kind.equals("FOG") ? 0.8 : wet(kind) ? 8 : 20 + aqi % 10;
        }

        double tempAt(int hour) {
            return oneDecimal(tmin + (tmax - tmin) * (Math.cos(Math.PI * (hour - 14) / 12.0) + 1) / 2);
        }
    }

    // Season by latitude and day of year, spread and kinds by a hash of place and date
    private static Day day(Region r, LocalDate d) {
        String k = r.adcode();
        double mean = 24.3 - 0.76 * (r.lat() - 20), amp = 5 + 0.55 * Math.max(0, r.lat() - 20);
        double t = mean - amp * Math.cos(2 * Math.PI * (d.getDayOfYear() - 20) / 365.0) + (rnd(k, d, 1) - 0.5) * 6;
        double spread = 4 + rnd(k, d, 2) * 6;
        String dayKind = kind(k, d, 3, t);
        int aqi = 15 + (int) (rnd(k, d, 5) * (dayKind.endsWith("HAZE") ? 220 : 110));
        double humidity = wet(dayKind) ? 0.8 + rnd(k, d, 6) * 0.15 : 0.3 + rnd(k, d, 6) * 0.4;
        return new Day(r, d, oneDecimal(t - spread / 2), oneDecimal(t + spread / 2), dayKind, kind(k, d, 4, t), aqi, oneDecimal(humidity * 100) / 100,
                (int) (rnd(k, d, 8) * 360), (dayKind.equals("WIND") ? 5 : 1) + (int) (rnd(k, d, 7) * 4), 100500 + (int) (rnd(k, d, 9) * 2000));
    }

    // Precipitation is rarer the colder it is, and falls as snow below 1 degree
    private static String kind(String k, LocalDate d, int salt, double t) {
        String kind = KINDS[(int) (rnd(k, d, salt) * KINDS.length)];
        if (wet(kind) && rnd(k, d, salt + 10) > (t + 5) / 30) {
            return "CLOUDY";
        }
        return t < 1 ? kind.replace("RAIN", "SNOW") : kind;
    }

    // The skycon code of a kind: clear and partly cloudy tell day from night
    private static String skycon(String kind, ZonedDateTime t) {
        boolean night = t.getHour() < 6 || t.getHour() >= 19;
        return kind.equals("CLEAR") || kind.equals("PARTLY_CLOUDY") ? kind + (night ? "_NIGHT" : "_DAY") : kind;
    }

    // The kind in force at a time: a day's 08h-20h kind, else the 20h-32h kind of the day the night began on
    private static String kindAt(Region r, ZonedDateTime t) {
        int h = t.getHour();
        return h >= 8 && h < 20 ? day(r, t.toLocalDate()).dayKind() : day(r, t.toLocalDate().minusDays(h < 8 ? 1 : 0)).nightKind();
    }

    private static Map<String, Object> aqi(int v) {
        String[] names = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};
        return m("value", v, "desc", names[v <= 100 ? v / 51 : v <= 200 ? (v - 1) / 50 : v <= 300 ? 4 : 5]);
    }

    private static Map<String, Object> index(int index, String... descs) {
        return m("index", index, "desc", descs[index - 1], "sub_desc", descs[index - 1]);
    }

    private static Map<String, Object> level(int level) {
        return m("value", String.valueOf(level), "desc", level + "级");
    }

    private static Map<String, Object> direction(double deg) {
        String[] names = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
        return m("value", deg, "desc", names[(int) Math.round(deg / 45) % 8]);
    }

    private static String clock(double hours) {
        int min = (int) Math.round(hours * 60);
        return String.format("%02d:%02d", min / 60, min % 60);
    }

    // The fields a daily item and the realtime block share: indices, astro, day/night skycons, range
    private static Map<String, Object> common(Day d, Day next) {
        double tavg = (d.tmin() + d.tmax()) / 2;
        int dress = tavg >= 28 ? 1 : tavg >= 24 ? 2 : tavg >= 20 ? 3 : tavg >= 15 ? 4 : tavg >= 10 ? 5 : tavg >= 5 ? 6 : tavg >= 0 ? 7 : 8;
        int cold = 1 + (d.tmax() - d.tmin() > 7 ? 1 : 0) + (tavg < 10 ? 1 : 0) + (tavg < 0 ? 1 : 0);
        int wash = wet(d.dayKind()) ? 4 : wet(next.dayKind()) ? 3 : d.dayKind().endsWith("HAZE") || d.wind() >= 5 ? 2 : 1;
        int doy = d.date().getDayOfYear();
        int uv = Math.max(1, (int) Math.round((1 - d.cloud(d.dayKind())) * (3.5 + 1.5 * Math.sin(2 * Math.PI * (doy - 80) / 365.0))));
        double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + doy) / 365.0));
        double half = Math.toDegrees(Math.acos(-Math.tan(Math.toRadians(d.r().lat())) * Math.tan(decl))) / 15;
        double noon = 12 + (120 - d.r().lng()) / 15;
        return m("aqi", aqi(d.aqi()), "astro", m("sunrise", clock(noon - half), "sunset", clock(noon + half)),
                "car_washing", index(wash, "适宜", "较适宜", "较不宜", "不宜"),
                "cloudrate", m("value", d.cloud(d.dayKind()), "desc", ""),
                "cold_risk", index(cold, "少发", "较易发", "易发", "极易发"),
                "dressing", index(dress, "炎热", "热", "舒适", "较舒适", "较冷", "冷", "寒冷", "极冷"),
                "ultraviolet", index(uv, "最弱", "弱", "中等", "强", "很强"),
                "temperature_max", d.tmax(), "temperature_min", d.tmin(), "skycon_08h_20h", skycon(d.dayKind(), d.date().atTime(12, 0).atZone(ZONE)),
                "skycon_20h_32h", skycon(d.nightKind(), d.date().atTime(23, 0).atZone(ZONE)));
    }

    private static Map<String, Object> home(Region r, Map<String, String> q, ZonedDateTime now) {
        LocalDate today = now.toLocalDate();
        Day d = day(r, today);
        List<Object> days = new ArrayList<>();
        for (int i = -1; i < 14; i++) {
            Day di = day(r, today.plusDays(i));
            Map<String, Object> item = common(di, day(r, today.plusDays(i + 1)));
            item.putAll(m("date", ISO.format(di.date().atStartOfDay(ZONE)), "skycon", item.get("skycon_08h_20h"),
                    "temperature_avg", oneDecimal((di.tmin() + di.tmax()) / 2), "humidity_avg", di.humidity(),
                    "pressure_avg", di.pressure(), "visibility_avg", di.visibility(di.dayKind()),
                    "direction_avg", direction(di.windDir()), "speed_avg", level(di.wind()),
                    "speed_max", level(di.wind() + 1), "speed_min", level(di.wind() - 1)));
            days.add(item);
        }
        List<Object> hours = new ArrayList<>();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < Math.min(Math.max(num(q.get("hourlysteps"), 24), 1), 360); i++) {
            ZonedDateTime t = hour.plusHours(i);
            Day dh = day(r, t.toLocalDate());
            String kind = kindAt(r, t);
            hours.add(m("aqi", aqi(dh.aqi() + t.getHour() % 5 * 2), "cloudrate", m("value", dh.cloud(kind), "desc", ""),
                    "temperature", dh.tempAt(t.getHour()), "wind_direction", direction(dh.windDir()),
                    "wind_speed", m("value", dh.wind(), "desc", dh.wind() + "级"), "date", ISO.format(t),
                    "description", TEXT.get(kind), "skycon", skycon(kind, t)));
        }
        String kindNow = kindAt(r, now);
        double temp = d.tempAt(now.getHour());
        double off = Math.abs(temp - 22);
        Map<String, Object> realtime = common(d, day(r, today.plusDays(1)));
        realtime.putAll(m("temperature", temp, "apparent_temperature", oneDecimal(temp - d.wind() * 0.7 + (d.humidity() - 0.5) * 4),
                "humidity", d.humidity(), "pressure", d.pressure(), "visibility", d.visibility(kindNow),
                "cloudrate", m("value", d.cloud(kindNow), "desc", ""), "direction", direction(d.windDir()),
                "speed", m("value", d.wind(), "desc", d.wind() + "级"),
                "comfort", m("index", off < 5 ? 1 : off < 12 ? 2 : 3, "desc", off < 5 ? "舒适" : off < 12 ? "较舒适" : "不舒适"),
                "pm25", oneDecimal(d.aqi() * 0.6), "pm10", oneDecimal(d.aqi() * 0.9), "o3", oneDecimal(40 + d.aqi() * 0.3), "no2", oneDecimal(15 + d.aqi() * 0.2),
                "so2", oneDecimal(5 + d.aqi() * 0.05), "co", oneDecimal(0.4 + d.aqi() * 0.005), "date", ISO.format(now), "skycon", skycon(kindNow, now)));

        // Alerts follow today's weather; code = 2-digit type + 2-digit level (01 blue .. 04 red)
        List<Object> alerts = new ArrayList<>();
        String k = d.dayKind();
        String[][] rules = {{k.equals("STORM_RAIN") ? "03" : k.equals("HEAVY_RAIN") ? "02" : null, "02", "暴雨"},
                {k.equals("HEAVY_SNOW") || k.equals("STORM_SNOW") ? "02" : null, "03", "暴雪"},
                {d.tmin() <= -10 ? "01" : null, "04", "寒潮"}, {d.wind() >= 6 ? "01" : null, "05", "大风"},
                {d.tmax() >= 35 ? "02" : null, "07", "高温"}, {k.equals("FOG") ? "02" : null, "12", "大雾"},
                {k.endsWith("HAZE") && d.aqi() > 150 ? "02" : null, "13", "霾"}};
        for (String[] rule : rules) {
            if (rule[0] != null) {
                String title = rule[2] + new String[]{"蓝色", "黄色", "橙色", "红色"}[Integer.parseInt(rule[0]) - 1] + "预警";
                alerts.add(m("publish_time", ISO.format(today.atTime(6, 0).atZone(ZONE)), "code", rule[1] + rule[0],
                        "status", "预警中", "location", r.address(), "source", r.city() + "气象台",
                        "title", r.city() + r.district() + "发布" + title, "description", r.city() + "气象台" + today + "发布" + title + "信号，请注意防范。"));
            }
        }
        String name = q.getOrDefault("lname", "");
        return m("alert", m("item", alerts, "description", ""),
                "daily", m("item", days, "forecast_keypoint", "今天" + TEXT.get(k) + "，" + Math.round(d.tmin()) + "~" + Math.round(d.tmax()) + "°C"),
                "hourly", m("item", hours, "description", "现在" + TEXT.get(kindNow) + "，今夜" + TEXT.get(d.nightKind())),
                "location", m("adcode", r.adcode(), "city", name.isEmpty() ? r.city() + r.district() : name), "realtime", realtime);
    }

    // 120 one-minute rain rates (mm/h) following the hourly kinds
    private static Map<String, Object> minutely(Region r, ZonedDateTime now) {
        float[] rain = new float[120];
        int start = -1, stop = -1;
        for (int i = 0; i < 120; i++) {
            String kind = kindAt(r, now.plusMinutes(i));
            double base = !wet(kind) ? 0 : kind.startsWith("LIGHT") ? 0.2 : kind.startsWith("MODERATE") ? 0.6 : kind.startsWith("HEAVY") ? 1.2 : 2.0;
            rain[i] = (float) oneDecimal(base * (0.7 + 0.3 * Math.sin(i / 15.0 + r.lng())));
            start = rain[i] > 0 && start < 0 ? i : start;
            stop = rain[i] == 0 && start >= 0 && stop < 0 ? i : stop;
        }
        boolean snow = kindAt(r, now).endsWith("SNOW") || kindAt(r, now.plusHours(1)).endsWith("SNOW");
        String what = snow ? "雪" : "雨";
        String text = start < 0 ? "未来两小时不会下" + what : start > 0 ? start + "分钟后开始下" + what
                : stop > 0 ? what + "将在" + stop + "分钟后停止" : "未来两小时" + what + "一直持续";
        return m("precipitation_2h", rain, "description", text, "type", start < 0 ? "none" : snow ? "snow" : "rain");
    }

    private static List<Object> videos(Region r, ZonedDateTime now, int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            LocalDate d = now.toLocalDate().minusDays(i + (now.getHour() < 7 ? 1 : 0));
            list.add(m("title", r.city() + d.getMonthValue() + "月" + d.getDayOfMonth() + "日天气预报：" + TEXT.get(day(r, d).dayKind()),
                    "pub_time", d + " 07:00:00", "adcode", r.adcode()));
        }
        return list;
    }

    // Counts growing by a daily rate with a little noise; *_relative = today minus yesterday
    private static Map<String, Object> epidemic(LocalDate today) {
        String[] fields = {"asymptomatic", "confirmed", "cur_confirm", "cured", "died", "icu", "overseas_input", "unconfirmed"};
        int[] rates = {3, 40, 5, 35, 1, 1, 6, 2};
        long k = today.toEpochDay() - LocalDate.of(2020, 1, 20).toEpochDay();
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i++) {
            long v = (1000 + k) * rates[i] + (long) (rnd(fields[i], today, 0) * rates[i] * 3);
            long y = (999 + k) * rates[i] + (long) (rnd(fields[i], today.minusDays(1), 0) * rates[i] * 3);
            out.put(fields[i], v);
            out.put(fields[i] + "_relative", v - y);
        }
        out.put("relative_time", today.atTime(8, 0).atZone(ZONE).toEpochSecond());
        return out;
    }

    // Fortune entries: the same six tools, rotated and counted by the date
    private static Map<String, Object> cesuan(LocalDate today) {
        String[] titles = {"每日运势", "黄历", "星座运势", "生肖运势", "周公解梦", "姓名测试"};
        String[] lists = {"boutique", "tools", "bottom_tools", "homepage_tools", "tools_hot", "boutique_hot", "ad_space"};
        int[] sizes = {3, 6, 2, 4, 2, 1, 0};
        Map<String, Object> out = new LinkedHashMap<>();
        for (int l = 0; l < lists.length; l++) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < sizes[l]; i++) {
                String title = titles[(i + l + today.getDayOfMonth()) % titles.length];
                list.add(m("desc", title, "icon", "", "sub_desc", today.toString(), "title", title, "url", "",
                        "act_num", String.valueOf(1000 + (int) (rnd(title, today, l) * 9000)), "position", String.valueOf(i + 1)));
            }
            out.put(lists[l], list);
        }
        return out;
    }

    // Map web API: regions whose address contains the keywords, paged by offset/page
    private static Map<String, Object> places(Map<String, String> q) {
        List<Region> found = Regions.matching(q.get("keywords"));
        int offset = Math.max(1, num(q.get("offset"), 20)), page = Math.max(1, num(q.get("page"), 1));
        List<Object> pois = new ArrayList<>();
        for (int i = (page - 1) * offset; i < Math.min(found.size(), page * offset); i++) {
            Region r = found.get(i);
            pois.add(m("id", "B0" + r.adcode(), "type", "地名地址信息;普通地名;区县级地名", "typecode", "190105",
                    "pname", r.province(), "pcode", r.adcode().substring(0, 2) + "0000", "cityname", r.city(),
                    "citycode", r.citycode(), "adname", r.district(), "adcode", r.adcode(), "name", r.district(),
                    "address", r.address(), "location", r.lng() + "," + r.lat()));
        }
        return m("status", 1, "count", found.size(), "info", "OK", "pois", pois);
    }

    // Map web API: the region nearest to location=lng,lat
    private static Map<String, Object> regeo(Map<String, String> q) {
        String[] ll = q.getOrDefault("location", "").split(",");
        if (ll.length != 2) {
            return m("status", 0, "info", "INVALID_PARAMS");
        }
        Region r = Regions.nearest(Double.parseDouble(ll[1]), Double.parseDouble(ll[0]));
        return m("status", 1, "info", "OK", "regeocode", m("addressComponent",
                m("province", r.province(), "district", r.district(), "citycode", r.citycode(), "adcode", r.adcode())));
    }
}
