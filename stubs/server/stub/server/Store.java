// Stands in for the tracking server's database: its tables seeded from data.json, its login sessions and its mail outbox.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables are the JSON arrays of data.json, each row in the shape the app parses. Rows carry a few
 * fields of the server's own beside the app's: "uid" (owner) on cars and fences, "organize_id" on
 * groups, "password", "orgs" and "alarm_filter" on users. All methods lock the store.
 */
public class Store {
    public static final String DATA_FILE = "stubs/server/data.json";
    /**
     * Seconds added to the event times of data.json, which lie on 2026-12-13 and 14 (UTC): whole days that put
     * 2026-12-14 two days before today, so that the data stay in the reports' current week (the last seven days).
     */
    public static final long SHIFT = (now() / 86400 - 2) * 86400 - 1797206400L;
    private static final List<String> EVENT_TABLES = List.of("positions", "track", "trips", "alarms", "overspeed",
            "parking", "temperatures", "oil", "timeline", "records", "snapshots");
    private static final List<String> EVENT_TIMES = List.of("rt", "et", "mt", "eventtime", "receivetime", "stime",
            "etime", "ctime", "st", "snaptime");

    /** A login: the token handed out, the login time (seconds) and when it stops being valid. */
    public static class Session {
        public final String uid;
        public final String token;
        public final long time;
        long expires;

        Session(String uid, String token, long time, long expires) {
            this.uid = uid;
            this.token = token;
            this.time = time;
            this.expires = expires;
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private final Map<String, String> replies = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    /** How long a login stays valid, in seconds. */
    public long sessionSeconds = 24 * 3600;

    public Store(JsonObject data) {
        this.data = data;
    }

    public static Store load() throws IOException {
        return load(Paths.get(DATA_FILE));
    }

    public static Store load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Store store = new Store(JsonParser.parseString(text).getAsJsonObject());
        for (String table : EVENT_TABLES) {
            for (JsonObject row : store.rows(table)) {
                for (String key : EVENT_TIMES) {
                    if (row.has(key)) {
                        row.addProperty(key, row.get(key).getAsLong() + SHIFT);
                    }
                }
            }
        }
        return store;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The rows of a table; changes to them change the store. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement t = data.get(table);
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> list = rows(table);
        list.removeIf(filter.negate());
        return list;
    }

    public synchronized JsonObject first(String table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    public synchronized void add(String table, JsonObject row) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        data.getAsJsonArray(table).add(row);
    }

    public synchronized void remove(String table, Predicate<JsonObject> filter) {
        JsonArray t = data.getAsJsonArray(table);
        for (int i = t.size() - 1; i >= 0; i--) {
            if (filter.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
            }
        }
    }

    public synchronized JsonElement get(String key) {
        return data.get(key);
    }

    public synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** The user whose account name or mail is given. */
    public synchronized JsonObject user(String account) {
        JsonObject u = first("users", "account", account);
        return u != null ? u : first("users", "email", account);
    }

    /** Starts a new session for the user, replacing the one it had. */
    public synchronized Session login(String uid) {
        long now = now();
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        Session s = new Session(uid, token, now, now + sessionSeconds);
        sessions.put(uid, s);
        return s;
    }

    /** The live session of a uid, or null when there is none or it has expired. */
    public synchronized Session session(String uid) {
        Session s = uid == null ? null : sessions.get(uid);
        return s != null && s.expires > now() ? s : null;
    }

    public synchronized void logout(String uid) {
        sessions.remove(uid);
    }

    /** Makes every session expired, so the next signed call gets 1001. */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) {
            s.expires = 0;
        }
    }

    /** Records a mail with a fresh six-digit code and returns the code. */
    public synchronized String mailCode(String mail, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject m = new JsonObject();
        m.addProperty("mail", mail);
        m.addProperty("purpose", purpose);
        m.addProperty("code", code);
        m.addProperty("time", now());
        outbox.add(m);
        return code;
    }

    /** The code last mailed to this address, or null. */
    public synchronized String mailedCode(String mail) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).get("mail").getAsString().equalsIgnoreCase(mail)) {
                return outbox.get(i).get("code").getAsString();
            }
        }
        return null;
    }

    public synchronized void forgetCodes(String mail) {
        outbox.removeIf(m -> m.get("mail").getAsString().equalsIgnoreCase(mail));
    }

    public synchronized void putReply(String devid, long time, String reply) {
        replies.put(devid + "/" + time, reply);
    }

    public synchronized String reply(String devid, long time) {
        return replies.get(devid + "/" + time);
    }

    /** A device reports a fix: its position row is updated and a track point is added. */
    public synchronized void report(String devid, double lat, double lng, int speed) {
        long now = now();
        JsonObject real = first("positions", "did", devid);
        if (real == null) {
            real = new JsonObject();
            real.addProperty("did", devid);
            add("positions", real);
        }
        real.addProperty("lat", lat);
        real.addProperty("lng", lng);
        real.addProperty("v", speed);
        real.addProperty("s", 0x51);
        real.addProperty("rt", now);
        real.addProperty("et", now);
        if (speed > 0) {
            real.addProperty("mt", now);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", newId(""));
        p.addProperty("devid", devid);
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("speed", speed);
        p.addProperty("eventtime", now);
        p.addProperty("receivetime", now);
        p.addProperty("state", 0x41);
        p.add("mileage", real.get("m"));
        add("track", p);
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
