// Stands in for the tracking server's endpoints: each answers from the Store in the JSON shape the app's models parse.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stub.server.TrackingServer.ApiError;

/**
 * Paths are relative to the server root. Times are epoch seconds, flags 0/1, lists
 * {"total","rows"}. Signed calls see only the devices ("cars" rows) whose "uid" is the caller's.
 */
class Endpoints {
    /** One request: its parameters and, for signed calls, the user row. */
    static class Call {
        final JsonObject params;
        JsonObject user;
        /** The OrganizeId header: when set, device lists hold only the devices of that organisation. */
        String org;

        Call(JsonObject params) {
            this.params = params;
        }

        String s(String key) {
            return str(params, key);
        }

        long n(String key, long def) {
            String v = s(key);
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        }

        double d(String key) {
            return Double.parseDouble(s(key));
        }

        /** A time in epoch seconds (milliseconds are scaled down), or null when absent. */
        Long t(String key) {
            String v = s(key);
            if (v == null || v.isEmpty()) {
                return null;
            }
            long t = (long) Double.parseDouble(v);
            return t > 100_000_000_000L ? t / 1000 : t;
        }

        JsonArray a(String key) {
            JsonElement e = params.get(key);
            if (e != null && e.isJsonPrimitive()) {
                e = json(e.getAsString());
            }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String uid() {
            return str(user, "uid");
        }
    }

    private interface Handler {
        JsonElement handle(Call c);
    }

    private final Store store;
    private final SimulatedDevice device;
    private final TrackingServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    Endpoints(Store store, SimulatedDevice device, TrackingServer server) {
        this.store = store;
        this.device = device;
        this.server = server;
        String p = "pass/api/", d = "datamotor/api/", v = "video/api/";
        on(p + "logv2", c -> loginBy(c, store.user(c.s("account")), u -> passwordMatches(str(u, "password"), c.s("password"))));
        on(p + "logv2/line", c -> loginBy(c, store.first("users", "line_token", c.s("linetoken")), u -> true));
        on(p + "wxlog", c -> loginBy(c, store.first("users", "wx_openid", c.s("openid")), u -> !empty(c.s("wxtoken"))));
        on(p + "logout", c -> { store.logout(c.uid()); return ok(); });
        on(p + "mine/organize", this::organizations);
        on(p + "user/pw", this::changePassword);
        on(p + "user/update", this::updateUser);
        on(p + "unregister", this::unregister);
        on("file/upload/user", this::uploadFile);
        on(p + "vcode/mail/get/register", c -> mailCode(c, "register"));
        on(p + "vcode/mail/get/forget", c -> mailCode(c, "forget"));
        on(p + "vcode/mail/check", c -> { checkCode(c, false); return ok(); });
        on(p + "reg/motor/mail", this::register);
        on(p + "vcode/mail/repass", this::resetPassword);
        on(d + "open/app", c -> store.get("app_update"));
        on(d + "cargroup", this::carTree);
        on(d + "real", this::realStates);
        on(d + "real/newly", c -> rows(store.rows("positions", r -> mine(c, str(r, "did"))
                && num(r, "rt") * 1000 >= c.n("min_receive_time", 0))));
        on(d + "car/device", c -> rows(cars(c, r -> eq(r, "carid", c.s("carid")))));
        on(d + "car/update", this::updateCar);
        on(d + "device/bind", this::bind);
        on(d + "device/unbind", this::unbind);
        on(d + "geocoder", this::reverseGeocode);
        on(d + "geocode", c -> reverseGeocode(c).getAsJsonObject().get("addr"));
        on(d + "push", this::pushTags);
        on(d + "ad", c -> rows(store.rows("ads", r -> num(r, "locate") == c.n("locate", 0))));
        on(d + "remind", this::reminders);
        on(d + "maintain", c -> rows(maintain(c)));
        on(d + "history", c -> rows(sorted(inRange(c, "track", "eventtime"), "eventtime", false)));
        on(d + "trip", c -> page(sorted(inRange(c, "trips", "stime"), "stime", true), c));
        on(d + "trip/directory", this::tripCalendar);
        on(d + "mileage/new", this::mileage);
        on(d + "snap", this::snapshots);
        // oldest first after starttime: the app asks for a next page from the last time it has
        on(d + "snaplist", c -> rows(limit(sorted(store.rows("snapshots", r -> own(c, r) && num(r, "snaptime") > c.t("starttime")
                && num(r, "snaptime") <= c.t("endtime")), "snaptime", false), (int) c.n("_rows", 100))));
        on(d + "alarm/newly", this::newAlarms);
        on(d + "alarm/read", this::markRead);
        on(d + "alarmfilter/get", this::alarmFilter);
        on(d + "alarmfilter/add", this::saveAlarmFilter);
        on(d + "alarm", this::alarmReport);
        on(d + "overspeed", c -> cursorPage(c, "overspeed", "stime", r -> true));
        on(d + "parking", c -> cursorPage(c, "parking", "stime", r -> true));
        on(d + "sensor/temp", c -> cursorPage(c, "temperatures", "eventtime", r -> true));
        on(d + "sensor/oil", c -> cursorPage(c, "oil", "eventtime", r -> true));
        on(d + "timeline", c -> page(sorted(store.rows("timeline", r -> own(c, r)), "stime", true), c));
        on(d + "speedpie", this::speedPie);
        on(d + "alarmstl", this::alarmStatistics);
        on(d + "fence/car", this::carFences);
        on(d + "fence/get", this::fencesWithNames);
        on(d + "fence/add", c -> saveFence(c, new JsonObject()));
        on(d + "fence/update", c -> saveFence(c, fence(c, c.s("id"))));
        on(d + "fence/delete", this::deleteFence);
        on(d + "fence/bind", this::deviceFences);
        on(d + "fencebind/add", this::addFenceBinding);
        on(d + "fencebind/get", c -> rows(store.rows("fence_bindings", r -> eq(r, "fid", fence(c, c.s("fid")).get("id").getAsString()))));
        on(d + "cmd/list", c -> {
            JsonElement list = store.get("commands").getAsJsonObject().get(c.s("protocol"));
            return list != null ? list : new JsonArray();
        });
        on(d + "cmd", this::sendCommand);
        on(d + "cmd/reply", this::commandReply);
        on(d + "suggest/add", this::suggest);
        on(v + "live/play", this::livePlay);
        on(v + "live/control", this::liveControl);
        on(v + "record/list", c -> rows(records(c)));
        on(v + "record/play", this::recordPlay);
        on(v + "talk/play", this::talkPlay);
        on(v + "talk/stop", c -> { car(c, c.s("devid")); device.stopTalk(c.s("devid")); return ok(); });
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    JsonElement call(String path, Call c) {
        synchronized (store) {
            return routes.get(path).handle(c);
        }
    }

    // ---- account

    private JsonElement loginBy(Call c, JsonObject user, Predicate<JsonObject> check) {
        if (user == null || !check.test(user)) {
            throw new ApiError(1100, "wrong account or password");
        }
        Store.Session s = store.login(str(user, "uid"));
        JsonObject r = new JsonObject();
        r.addProperty("uid", s.uid);
        r.addProperty("token", s.token);
        r.addProperty("time", s.time);
        for (String k : new String[]{"nickname", "url", "email", "phone", "alias_id", "user_config"}) {
            r.add(k, user.get(k));
        }
        return r;
    }

    /** The app sends the MD5 hex of the password; a password stored as it was sent matches too. */
    static boolean passwordMatches(String stored, String sent) {
        if (stored == null || sent == null) {
            return false;
        }
        return sent.equalsIgnoreCase(stored) || sent.equalsIgnoreCase(TrackingServer.hex("MD5", stored));
    }

    private JsonElement organizations(Call c) {
        JsonArray mine = c.user.getAsJsonArray("orgs");
        JsonArray list = new JsonArray();
        store.rows("orgs", r -> mine.contains(r.get("organize_id"))).forEach(list::add);
        return list;
    }

    private JsonElement changePassword(Call c) {
        if (!passwordMatches(str(c.user, "password"), c.s("oldpass")) || empty(c.s("newpass"))) {
            throw new ApiError(1100, "wrong password");
        }
        c.user.addProperty("password", c.s("newpass"));
        return ok();
    }

    private JsonElement updateUser(Call c) {
        for (String[] k : new String[][]{{"nickname", "nickname"}, {"email", "email"}, {"phone", "phone"}, {"imgurl", "url"}}) {
            if (c.s(k[0]) != null) {
                c.user.addProperty(k[1], c.s(k[0]));
            }
        }
        return ok();
    }

    /** Keeps an uploaded file (its bytes in Base64) under a new address, which it answers. */
    private JsonElement uploadFile(Call c) {
        JsonObject file = new JsonObject();
        file.addProperty("url", "upload/" + store.newId("f") + ".jpg");
        file.addProperty("uid", c.uid());
        file.addProperty("data", c.s("file"));
        store.add("files", file);
        return file.get("url");
    }

    private JsonElement unregister(Call c) {
        if (!str(c.user, "account").equals(c.s("account")) || !passwordMatches(str(c.user, "password"), c.s("password"))) {
            throw new ApiError(1100, "wrong account or password");
        }
        String uid = c.uid();
        for (JsonObject car : cars(c, r -> true)) {
            car.add("uid", JsonNull.INSTANCE);
            car.addProperty("isbind", 0);
        }
        store.remove("users", r -> eq(r, "uid", uid));
        store.logout(uid);
        return ok();
    }

    private JsonElement mailCode(Call c, String purpose) {
        String mail = c.s("mail");
        if (empty(mail)) {
            throw new ApiError(1004, "mail missing");
        }
        boolean known = store.first("users", "email", mail) != null;
        if (purpose.equals("register") && known) {
            throw new ApiError(1107, "mail already registered");
        }
        if (purpose.equals("forget") && !known) {
            throw new ApiError(1105, "mail not registered");
        }
        store.mailCode(mail, purpose);
        return ok();
    }

    /** The code must be the one last mailed to the address; a used one is forgotten. */
    private void checkCode(Call c, boolean use) {
        String mail = c.s("mail") == null ? "" : c.s("mail");
        String code = store.mailedCode(mail);
        if (code == null || !code.equals(c.s("code"))) {
            throw new ApiError(1102, "wrong code");
        }
        if (use) {
            store.forgetCodes(mail);
        }
    }

    private JsonElement register(Call c) {
        String account = c.s("account");
        if (empty(account) || empty(c.s("pass"))) {
            throw new ApiError(1004, "account or password missing");
        }
        if (store.user(account) != null) {
            throw new ApiError(1106, "account already exists");
        }
        checkCode(c, true);
        JsonObject u = new JsonObject();
        u.addProperty("uid", store.newId("u"));
        u.addProperty("account", account);
        u.addProperty("password", c.s("pass"));
        u.addProperty("email", c.s("mail"));
        u.addProperty("nickname", account);
        u.addProperty("phone", "");
        u.addProperty("url", "");
        u.addProperty("alias_id", "alias_" + str(u, "uid"));
        u.add("user_config", new JsonObject());
        u.add("orgs", new JsonArray());
        u.add("alarm_filter", new JsonArray());
        store.add("users", u);
        return ok();
    }

    private JsonElement resetPassword(Call c) {
        JsonObject u = store.first("users", "email", c.s("mail"));
        if (u == null || empty(c.s("pass"))) {
            throw new ApiError(1105, "mail not registered");
        }
        checkCode(c, true);
        u.addProperty("password", c.s("pass"));
        return ok();
    }

    // ---- devices and positions

    private JsonElement carTree(Call c) {
        List<JsonObject> cars = cars(c, r -> true);
        Set<String> gids = new HashSet<>();
        for (JsonObject car : cars) {
            for (String g = str(car, "parentid"); !empty(g) && gids.add(g); ) {
                JsonObject group = store.first("groups", "gid", g);
                g = group == null ? null : str(group, "parentid");
            }
        }
        JsonObject r = new JsonObject();
        r.add("cars", array(cars));
        r.add("groups", array(store.rows("groups", g -> gids.contains(str(g, "gid")))));
        return r;
    }

    private JsonElement realStates(Call c) {
        long type = c.n("type", 0);
        Set<String> wanted = new HashSet<>();
        for (JsonElement e : c.a("list")) {
            JsonObject o = e.getAsJsonObject();
            wanted.add(type == 1 ? str(o, "cid") : str(o, "devid"));
        }
        Set<String> devids = cars(c, r -> type == 0 || wanted.contains(str(r, type == 1 ? "cid" : "devid")))
                .stream().map(r -> str(r, "devid")).collect(Collectors.toSet());
        return rows(store.rows("positions", r -> devids.contains(str(r, "did"))));
    }

    private JsonElement updateCar(Call c) {
        List<JsonObject> cars = cars(c, r -> eq(r, "carid", c.s("carid")));
        if (cars.isEmpty()) {
            throw new ApiError(1004, "no such car");
        }
        for (JsonObject car : cars) {
            for (String k : new String[]{"imgurl", "title", "lpn"}) {
                if (c.s(k) != null) {
                    car.addProperty(k, c.s(k));
                }
            }
        }
        return ok();
    }

    private JsonElement bind(Call c) {
        JsonObject car = store.first("cars", "devid", c.s("devid"));
        if (car == null) {
            throw new ApiError(1111, "unknown IMEI");
        }
        if (str(car, "uid") != null) {
            throw new ApiError(1112, "IMEI already bound");
        }
        car.addProperty("uid", c.uid());
        car.addProperty("isbind", 1);
        if (!empty(c.s("title"))) {
            car.addProperty("title", c.s("title"));
        }
        if (c.s("imgurl") != null) {
            car.addProperty("imgurl", c.s("imgurl"));
        }
        if (empty(str(car, "carid"))) {
            car.addProperty("carid", store.newId("car"));
        }
        return car.get("carid");
    }

    private JsonElement unbind(Call c) {
        JsonObject car = car(c, c.s("devid"));
        car.add("uid", JsonNull.INSTANCE);
        car.addProperty("isbind", 0);
        return ok();
    }

    private JsonElement reverseGeocode(Call c) {
        double lat = c.d("lat"), lng = c.d("lng");
        JsonObject best = null;
        for (JsonObject p : store.rows("places")) {
            if (best == null || dist(p, lat, lng) < dist(best, lat, lng)) {
                best = p;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("addr", best == null ? "" : str(best, "addr"));
        r.addProperty("lang", c.s("lang"));
        r.addProperty("map", c.s("type"));
        r.addProperty("time", Store.now());
        return r;
    }

    private static double dist(JsonObject p, double lat, double lng) {
        return Math.hypot(num(p, "lat") - lat, num(p, "lng") - lng);
    }

    private JsonElement pushTags(Call c) {
        JsonArray tags = new JsonArray();
        tags.add("uid_" + c.uid());
        c.user.getAsJsonArray("orgs").forEach(o -> tags.add("org_" + o.getAsString()));
        return tags;
    }

    private List<JsonObject> maintain(Call c) {
        Set<String> carids = cars(c, r -> true).stream().map(r -> str(r, "carid")).collect(Collectors.toSet());
        return store.rows("maintain", r -> carids.contains(str(r, "carid")));
    }

    /** Maintenance due, and devices whose service expires within 30 days. */
    private JsonElement reminders(Call c) {
        List<JsonObject> expiring = new ArrayList<>();
        for (JsonObject car : cars(c, r -> num(r, "offtime") < Store.now() + 30 * 86400)) {
            JsonObject e = new JsonObject();
            e.add("gid", car.get("devid"));
            e.add("title", car.get("title"));
            e.add("offtime", car.get("offtime"));
            expiring.add(e);
        }
        JsonObject r = new JsonObject();
        r.add("maintain", rows(maintain(c)));
        r.add("carofftime", rows(expiring));
        return r;
    }

    // ---- tracks, trips, snapshots

    /** The days with trips (workdate as yyyyMMdd), in the request's time zone, with their mileage. */
    private JsonElement tripCalendar(Call c) {
        ZoneId zone = zone(c.s("tz"));
        Map<String, Double> days = new TreeMap<>();
        for (JsonObject t : store.rows("trips", r -> eq(r, "devid", car(c, c.s("devid")).get("devid").getAsString()))) {
            days.merge(day(num(t, "stime"), zone).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), num(t, "mileage"), Double::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        days.forEach((day, km) -> {
            JsonObject o = new JsonObject();
            o.addProperty("workdate", day);
            o.addProperty("mileage", String.format(java.util.Locale.US, "%.1f", km));
            list.add(o);
        });
        return rows(list);
    }

    /** Mileage a day over the range, from the trips: title = day, mileage, ml = running total, ts. */
    private JsonElement mileage(Call c) {
        ZoneId zone = zone(c.s("tz"));
        Map<LocalDate, Double> days = new TreeMap<>();
        for (JsonObject t : inRange(c, "trips", "stime")) {
            days.merge(day(num(t, "stime"), zone), num(t, "mileage"), Double::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        for (Map.Entry<LocalDate, Double> e : days.entrySet()) {
            total += e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getKey().toString());
            o.addProperty("mileage", e.getValue());
            o.addProperty("ml", total);
            o.addProperty("ts", e.getKey().atStartOfDay(zone).toEpochSecond());
            list.add(o);
        }
        return rows(list);
    }

    /** Snapshots before endtime grouped by day, newest day first, pagenum days a page. */
    private JsonElement snapshots(Call c) {
        ZoneId zone = zone(c.s("tz"));
        long end = c.t("endtime") == null ? Store.now() : c.t("endtime");
        String devid = c.s("devid");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject s : sorted(store.rows("snapshots", r -> (empty(devid) ? mine(c, str(r, "devid")) : own(c, r))
                && num(r, "snaptime") < end), "snaptime", true)) {
            LocalDate day = day(num(s, "snaptime"), zone);
            JsonObject g = groups.computeIfAbsent(str(s, "devid") + day, k -> {
                JsonObject o = new JsonObject();
                o.add("devid", s.get("devid"));
                o.addProperty("time", day.atStartOfDay(zone).toEpochSecond());
                o.addProperty("imgtotal", 0);
                o.add("imgurl", new JsonArray());
                return o;
            });
            g.addProperty("imgtotal", g.get("imgtotal").getAsInt() + 1);
            if (g.getAsJsonArray("imgurl").size() < 4) {
                g.getAsJsonArray("imgurl").add(s.get("imgurl"));
            }
        }
        List<JsonObject> list = new ArrayList<>(groups.values());
        return wrap(list.subList(0, Math.min(list.size(), (int) c.n("pagenum", 10))), list.size());
    }

    // ---- alarms

    /** page 1: alarms newer than fixid (the newest when fixid is 0); page 2: older than fixid. */
    private JsonElement newAlarms(Call c) {
        long fix = c.n("fixid", 0);
        boolean older = c.n("page", 1) == 2;
        List<JsonObject> list = sorted(store.rows("alarms", r -> mine(c, str(r, "devid"))
                && (older ? num(r, "id") < fix : num(r, "id") > fix)), "id", true);
        return wrap(limit(list, (int) c.n("rows", 10)), list.size());
    }

    private JsonElement markRead(Call c) {
        Set<Long> ids = new HashSet<>();
        c.a("batch").forEach(e -> ids.add(e.getAsLong()));
        for (JsonObject a : store.rows("alarms", r -> mine(c, str(r, "devid")) && ids.contains((long) num(r, "id")))) {
            a.addProperty("readed", 1);
        }
        return ok();
    }

    private JsonElement alarmFilter(Call c) {
        Map<Integer, Integer> notice = new HashMap<>();
        c.user.getAsJsonArray("alarm_filter").forEach(e -> notice.put(e.getAsJsonObject().get("aid").getAsInt(),
                e.getAsJsonObject().get("notice").getAsInt()));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.rows("alarm_types")) {
            JsonObject o = t.deepCopy();
            o.addProperty("notice", notice.getOrDefault(t.get("aid").getAsInt(), 1));
            list.add(o);
        }
        return rows(list);
    }

    private JsonElement saveAlarmFilter(Call c) {
        JsonArray saved = c.user.getAsJsonArray("alarm_filter");
        for (JsonElement e : c.a("filter")) {
            JsonObject f = e.getAsJsonObject();
            for (int i = saved.size() - 1; i >= 0; i--) {
                if (saved.get(i).getAsJsonObject().get("aid").getAsInt() == f.get("aid").getAsInt()) {
                    saved.remove(i);
                }
            }
            JsonObject o = new JsonObject();
            o.add("aid", f.get("aid"));
            o.add("notice", f.get("notice"));
            saved.add(o);
        }
        return ok();
    }

    // ---- reports

    private JsonElement alarmReport(Call c) {
        Set<String> types = split(c.s("aid"));
        JsonObject page = cursorPage(c, "alarms", "etime", r -> types.isEmpty() || types.contains(str(r, "aid")));
        JsonArray out = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("rows")) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[]{"aid", "etime", "speed", "state", "lat", "lng", "angle"}) {
                o.add(k, a.get(k));
            }
            o.add("aname", a.get("alarmname"));
            out.add(o);
        }
        page.add("rows", out);
        return page;
    }

    private JsonElement speedPie(Call c) {
        int[] counts = new int[6];
        for (JsonObject p : inRange(c, "track", "eventtime")) {
            counts[Math.min(5, (int) num(p, "speed") / 20)]++;
        }
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("speed_level", i < 5 ? (i * 20) + "-" + (i * 20 + 20) : "100+");
            o.addProperty("speed_count", counts[i]);
            list.add(o);
        }
        return rows(list);
    }

    private JsonElement alarmStatistics(Call c) {
        Set<String> types = split(c.s("typeid"));
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject a : inRange(c, "alarms", "etime")) {
            if (types.isEmpty() || types.contains(str(a, "aid"))) {
                counts.merge(str(a, "alarmname"), 1, Integer::sum);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        counts.forEach((name, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("alarm_type", name);
            o.addProperty("alarm_count", n);
            list.add(o);
        });
        return rows(list);
    }

    /**
     * The device's rows in [starttime, endtime], newest first, before cursortime (the end of the
     * range on the first page, the last row's time on the next), at most "rows" of them.
     */
    private JsonObject cursorPage(Call c, String table, String timeKey, Predicate<JsonObject> filter) {
        Long end = c.t("endtime"), cursor = c.t("cursortime");
        List<JsonObject> all = sorted(inRange(c, table, timeKey), timeKey, true);
        all.removeIf(filter.negate());
        List<JsonObject> list = new ArrayList<>(all);
        if (cursor != null && !cursor.equals(end)) {
            list.removeIf(r -> num(r, timeKey) >= cursor);
        }
        return wrap(limit(list, (int) c.n("rows", 20)), all.size());
    }

    // ---- fences

    private JsonObject fence(Call c, String id) {
        JsonObject f = store.first("fences", "id", id);
        if (f == null || !eq(f, "uid", c.uid())) {
            throw new ApiError(1004, "no such fence");
        }
        return f;
    }

    private List<JsonObject> myFences(Call c, Predicate<JsonObject> bound) {
        return store.rows("fences", f -> eq(f, "uid", c.uid())
                && !store.rows("fence_bindings", b -> eq(b, "fid", str(f, "id")) && bound.test(b)).isEmpty());
    }

    private JsonElement carFences(Call c) {
        Set<String> devids = cars(c, r -> eq(r, "carid", c.s("carid"))).stream().map(r -> str(r, "devid")).collect(Collectors.toSet());
        return rows(myFences(c, b -> devids.contains(str(b, "devid"))));
    }

    private JsonElement fencesWithNames(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : store.rows("fences", r -> eq(r, "uid", c.uid()))) {
            JsonObject o = f.deepCopy();
            o.addProperty("bindlist", store.rows("fence_bindings", b -> eq(b, "fid", str(f, "id"))).stream()
                    .map(b -> store.first("cars", "devid", str(b, "devid")))
                    .filter(car -> car != null).map(car -> str(car, "title")).collect(Collectors.joining(",")));
            list.add(o);
        }
        return rows(list);
    }

    /** Every fence of the user, each with its bindings to the device under "bind". */
    private JsonElement deviceFences(Call c) {
        String devid = str(car(c, c.s("devid")), "devid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : store.rows("fences", r -> eq(r, "uid", c.uid()))) {
            JsonObject o = f.deepCopy();
            o.add("bind", array(store.rows("fence_bindings", b -> eq(b, "fid", str(f, "id")) && eq(b, "devid", devid))));
            list.add(o);
        }
        return rows(list);
    }

    /** Creates (into an empty row) or changes a fence; the centre is the mean of its points. */
    private JsonElement saveFence(Call c, JsonObject f) {
        JsonArray shape = c.a("shape");
        if (shape.size() == 0) {
            throw new ApiError(1004, "fence without points");
        }
        if (!f.has("id")) {
            String id = store.newId("f");
            f.addProperty("id", id);
            f.addProperty("fid", id);
            f.addProperty("uid", c.uid());
            f.addProperty("ctime", Store.now());
            store.add("fences", f);
        }
        f.addProperty("title", c.s("title"));
        f.addProperty("ftype", c.n("ftype", 0));
        double lat = 0, lng = 0;
        for (JsonElement e : shape) {
            JsonObject p = e.getAsJsonObject();
            p.add("id", f.get("id"));
            lat += num(p, "lat") / shape.size();
            lng += num(p, "lng") / shape.size();
        }
        f.add("shape", shape);
        f.addProperty("clat", lat);
        f.addProperty("clng", lng);
        return f.get("id");
    }

    private JsonElement deleteFence(Call c) {
        String id = str(fence(c, c.s("id")), "id");
        store.remove("fences", r -> eq(r, "id", id));
        store.remove("fence_bindings", r -> eq(r, "fid", id));
        return ok();
    }

    private JsonElement addFenceBinding(Call c) {
        String fid = str(fence(c, c.s("fid")), "id");
        String devid = str(car(c, c.s("devid")), "devid");
        store.remove("fence_bindings", r -> eq(r, "fid", fid) && eq(r, "devid", devid));
        JsonObject b = new JsonObject();
        b.addProperty("id", store.newId("b"));
        b.addProperty("fid", fid);
        b.addProperty("devid", devid);
        b.addProperty("type", c.n("type", 0));
        b.addProperty("rule_id", c.s("rule_id"));
        store.add("fence_bindings", b);
        return b.get("id");
    }

    // ---- commands

    private JsonElement sendCommand(Call c) {
        String devid = str(car(c, c.s("devid")), "devid");
        if (!online(devid)) {
            throw new ApiError(1115, "device offline");
        }
        device.command(devid, c.n("time", 0), c.s("command"));
        return ok();
    }

    private JsonElement commandReply(Call c) {
        String devid = str(car(c, c.s("devid")), "devid");
        String reply = store.reply(devid, c.n("time", 0));
        if (reply == null) {
            throw new ApiError(1101, "waiting for the device");
        }
        JsonObject r = new JsonObject();
        r.addProperty("time", c.n("time", 0));
        r.addProperty("devid", devid);
        r.addProperty("reply", reply);
        return r;
    }

    private JsonElement suggest(Call c) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", c.uid());
        f.addProperty("suggest", c.s("suggest"));
        f.addProperty("sugtype", c.s("sugtype"));
        f.addProperty("time", Store.now());
        store.add("feedback", f);
        return wrap(new ArrayList<>(), store.rows("feedback").size());
    }

    // ---- video

    private JsonObject stream(String devid, long chn, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("chn", chn);
        o.addProperty("rtmp", "rtmp://" + "127.0.0.1:" + server.getPort() + "/" + kind + "/" + devid + "_" + chn);
        o.addProperty("http", server.getUrl() + kind + "/" + devid + "/" + chn + ".flv");
        return o;
    }

    /** One stream a requested channel that the device has. */
    private JsonElement livePlay(Call c) {
        JsonObject car = car(c, c.s("devid"));
        String devid = str(car, "devid");
        if (!online(devid)) {
            throw new ApiError(1115, "device offline");
        }
        int channels = car.getAsJsonArray("chns").size();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.a("chns")) {
            long chn = e.getAsJsonObject().get("chn").getAsLong();
            if (chn >= 1 && chn <= channels) {
                list.add(stream(devid, chn, "live"));
            }
        }
        return rows(list);
    }

    /** Keeps each channel's command (cmd 1: stream type, param 0 main / 1 sub) as the device's stream setting. */
    private JsonElement liveControl(Call c) {
        String devid = str(car(c, c.s("devid")), "devid");
        for (JsonElement e : c.a("chns")) {
            JsonObject command = e.getAsJsonObject().deepCopy();
            command.addProperty("devid", devid);
            store.add("live_controls", command);
        }
        return ok();
    }

    private List<JsonObject> records(Call c) {
        String devid = str(car(c, c.s("devid")), "devid");
        long chn = c.n("chn", 0);
        Long from = c.t("starttime"), to = c.t("endtime");
        return sorted(store.rows("records", r -> eq(r, "devid", devid) && (chn == 0 || num(r, "chn") == chn)
                && (to == null || num(r, "st") <= to) && (from == null || num(r, "et") >= from)), "st", false);
    }

    private JsonElement recordPlay(Call c) {
        List<JsonObject> found = records(c);
        if (found.isEmpty()) {
            throw new ApiError(1004, "no recording in that range");
        }
        return rows(Arrays.asList(stream(c.s("devid"), num(found.get(0), "chn") > 0 ? (long) num(found.get(0), "chn") : 1, "record")));
    }

    /** Both talk replies in one: V2 {ws, stream_id, server_id, is_present}, V1 {url, token = JT808 port}. */
    private JsonElement talkPlay(Call c) {
        String devid = str(car(c, c.s("devid")), "devid");
        JsonObject r = new JsonObject();
        r.addProperty("ws", "ws://127.0.0.1:" + device.talkPort());
        r.addProperty("stream_id", device.openTalk(devid, c.n("chn", 0)));
        r.addProperty("server_id", "sim-" + server.getPort());
        r.addProperty("is_present", online(devid) ? 1 : 0);
        r.addProperty("url", "127.0.0.1");
        r.addProperty("token", device.jt808Port());
        return r;
    }

    // ---- helpers

    private boolean online(String devid) {
        JsonObject real = store.first("positions", "did", devid);
        return real != null && ((long) num(real, "s") & 0x10) != 0;
    }

    private List<JsonObject> cars(Call c, Predicate<JsonObject> filter) {
        return store.rows("cars", r -> eq(r, "uid", c.uid()) && filter.test(r) && (empty(c.org)
                || store.rows("groups", g -> eq(g, "gid", str(r, "parentid")) && eq(g, "organize_id", c.org)).size() > 0));
    }

    /** The caller's device with this id, or error 1004. */
    private JsonObject car(Call c, String devid) {
        JsonObject car = store.first("cars", "devid", devid);
        if (car == null || !eq(car, "uid", c.uid())) {
            throw new ApiError(1004, "no such device: " + devid);
        }
        return car;
    }

    private boolean mine(Call c, String devid) {
        JsonObject car = store.first("cars", "devid", devid);
        return car != null && eq(car, "uid", c.uid());
    }

    /** A row of the requested device, which must be the caller's. */
    private boolean own(Call c, JsonObject row) {
        return eq(row, "devid", str(car(c, c.s("devid")), "devid"));
    }

    /** Rows of the requested device whose time lies in [starttime, endtime]. */
    private List<JsonObject> inRange(Call c, String table, String timeKey) {
        Long from = c.t("starttime"), to = c.t("endtime");
        return store.rows(table, r -> own(c, r) && (from == null || num(r, timeKey) >= from)
                && (to == null || num(r, timeKey) <= to));
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key, boolean newestFirst) {
        Comparator<JsonObject> by = Comparator.comparingDouble(r -> num(r, key));
        list.sort(newestFirst ? by.reversed() : by);
        return list;
    }

    private static List<JsonObject> limit(List<JsonObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(list.size(), Math.max(0, n))));
    }

    /** Page "page" (from 1) of "rows" rows. */
    private static JsonObject page(List<JsonObject> list, Call c) {
        int rows = (int) c.n("rows", 20), page = (int) Math.max(1, c.n("page", 1));
        int from = Math.min(list.size(), (page - 1) * rows);
        return wrap(list.subList(from, Math.min(list.size(), from + rows)), list.size());
    }

    private static JsonObject rows(List<JsonObject> list) {
        return wrap(list, list.size());
    }

    private static JsonObject wrap(List<JsonObject> list, int total) {
        JsonObject r = new JsonObject();
        r.addProperty("total", total);
        r.add("rows", array(list));
        return r;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static JsonElement ok() {
        return new JsonPrimitive("ok");
    }

    private static Set<String> split(String s) {
        Set<String> set = new HashSet<>();
        for (String part : s == null ? new String[0] : s.split(",")) {
            if (!part.trim().isEmpty()) {
                set.add(part.trim());
            }
        }
        return set;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean eq(JsonObject row, String key, String value) {
        return value != null && value.equals(str(row, key));
    }

    static double num(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A string member; text still percent-encoded (as merged fields may arrive) is decoded. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.matches(".*%[0-9A-Fa-f]{2}.*") ? TrackingServer.decode(s) : s;
    }

    /** JSON text, possibly still percent-encoded once more; null when it is not JSON. */
    static JsonElement json(String s) {
        for (int i = 0; i < 3 && s != null; i++) {
            String t = s.trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                try {
                    return JsonParser.parseString(t);
                } catch (RuntimeException e) {
                    return null;
                }
            }
            s = t.startsWith("%") ? TrackingServer.decode(t) : null;
        }
        return null;
    }

    /** A time zone as "+08:00", "GMT+8", "+0800", a zone id, or minutes east of UTC. */
    static ZoneId zone(String tz) {
        if (empty(tz)) {
            return ZoneOffset.UTC;
        }
        String t = tz.trim().replaceFirst("^(GMT|UTC)", "");
        try {
            if (t.matches("[+-]?\\d{1,4}")) {
                int n = Integer.parseInt(t);
                return Math.abs(n) <= 14 ? ZoneOffset.ofHours(n) : t.length() == 5 ? ZoneOffset.of(t) : ZoneOffset.ofTotalSeconds(n * 60);
            }
            return t.isEmpty() ? ZoneOffset.UTC : t.matches("[+-].*") ? ZoneOffset.of(t) : ZoneId.of(tz.trim());
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    private static LocalDate day(double seconds, ZoneId zone) {
        return Instant.ofEpochSecond((long) seconds).atZone(zone).toLocalDate();
    }
}
