/*
 * Stand-in for the CCTV server the app talks to. This is NOT the real server:
 * it is a small local HTTP server with seeded, in-memory data, used to run and
 * test the app against something real. JDK (com.sun.net.httpserver) + Gson only.
 */
package cctvserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CctvStubServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 40;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** One filter segment of the events query, e.g. "StartTime >=:2026-1-5 00:00:00". */
    private static final Pattern COND = Pattern.compile("^\\s*(\\w+)\\s*(>=|<=|!=|=|>|<)?\\s*:(.*)$");
    private static final Pattern EVENT_DELETE = Pattern.compile("^api/events/(\\d+)\\.json$");
    private static final Pattern THUMB_NAME = Pattern.compile("^(\\d{1,18})\\.(jpg|png)$");
    private static final Pattern DOWNLOAD_NAME = Pattern.compile("^(video)?\\d+\\.mp4$");
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    // ---- data model (all guarded by "this") ----
    private static final class User {
        int id;
        String username, password, mobile;
        JsonObject monitorSpec = new JsonObject();
        final List<JsonObject> monitors = new ArrayList<>();
        final List<Event> events = new ArrayList<>();
        final List<Video> videos = new ArrayList<>();
        final List<JsonObject> alarms = new ArrayList<>();
    }

    private static final class Event {
        int id, kind;
        String name, cause, monitorId, width, height;
        LocalDateTime start, end;
    }

    private static final class Video {
        int id, userId;
        Event event;
        LocalDateTime createdAt;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String setCookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(16);
    private final int port;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> resetKeys = new HashMap<>();
    private final Map<String, String> messages = new HashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private final List<byte[]> thumbnails = new ArrayList<>();
    private int nextMonitorId = 1, nextEventId = 1, nextVideoId = 1, nextAlarmId = 1;
    private long replyDelayMillis;
    private Reply failNext;

    private CctvStubServer(int requestedPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 50);
        port = http.getAddress().getPort();
        try {
            makeThumbnails();
            loadSeed(LocalDate.now());
        } catch (IOException | RuntimeException e) {
            http.stop(0); // release the port
            pool.shutdownNow();
            throw e;
        }
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    // ---- public API ----

    public static CctvStubServer start(int port) throws IOException {
        CctvStubServer server = new CctvStubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/zm/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized void endSessions() {
        sessions.clear();
    }

    public synchronized String lastMessageTo(String mobileNumber) {
        return messages.get(mobileNumber);
    }

    public synchronized void setReplyDelayMillis(long ms) {
        replyDelayMillis = Math.max(0, ms);
    }

    /** The next API request (under /zm/api/) gets this reply. */
    public synchronized void failNext(int httpStatus, String body) {
        failNext = new Reply(httpStatus, JSON_TYPE, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
    }

    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public synchronized void addMonitors(String username, int n) {
        User u = userByName(username);
        if (u == null) throw new IllegalArgumentException("No such user: " + username);
        for (int i = 0; i < n; i++) addMonitor(u);
    }

    /** Adds n events of a kind (1 recordings, 2 events) to a user's day, daysAgo days back. */
    public synchronized void addEvents(String username, int kind, int daysAgo, int n) {
        User u = userByName(username);
        if (u == null) throw new IllegalArgumentException("No such user: " + username);
        seedEvents(u, obj("kind", kind, "daysAgo", daysAgo, "count", n), LocalDate.now());
    }

    public static void main(String[] args) throws IOException {
        CctvStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("CCTV stand-in serving " + server.baseUrl() + " (users: demo/demo123, viewer/viewer123)");
    }

    // ---- seed: users with generated monitors, events, videos and alarms (times relative to today) ----

    private synchronized void loadSeed(LocalDate today) throws IOException {
        InputStream in = CctvStubServer.class.getResourceAsStream("/cctvserver/seed.json");
        if (in == null) in = new FileInputStream("stubs/cctvserver/seed.json");
        JsonObject root;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement ue : root.getAsJsonArray("users")) {
            JsonObject uo = ue.getAsJsonObject();
            User u = new User();
            u.id = uo.get("id").getAsInt();
            u.username = uo.get("username").getAsString();
            u.password = uo.get("password").getAsString();
            u.mobile = uo.get("mobile").getAsString();
            users.add(u);
            if (uo.has("monitors")) u.monitorSpec = uo.getAsJsonObject("monitors");
            for (int i = intOr(u.monitorSpec, "count", 0); i > 0; i--) addMonitor(u);
            for (JsonElement ge : arrayOr(uo, "events")) seedEvents(u, ge.getAsJsonObject(), today);
            for (JsonElement ve : arrayOr(uo, "videos")) {
                JsonObject vo = ve.getAsJsonObject();
                LocalDate day = today.minusDays(intOr(vo, "daysAgo", 0));
                List<Event> pick = new ArrayList<>();
                for (Event e : u.events) {
                    if (e.kind == intOr(vo, "kind", 2) && e.start.toLocalDate().equals(day)) pick.add(e);
                }
                int count = Math.min(intOr(vo, "count", 0), pick.size());
                for (int i = 0; i < count; i++) {
                    addVideo(u, pick.get(i), LocalDateTime.now().withNano(0).minusMinutes(10L * (count - i)));
                }
            }
            if (uo.has("alarms")) {
                JsonObject ao = uo.getAsJsonObject("alarms");
                List<Event> pick = new ArrayList<>();
                for (Event e : u.events) if (e.kind == intOr(ao, "kind", 2)) pick.add(e);
                int count = Math.min(intOr(ao, "count", 0), pick.size());
                for (int i = 0; i < count; i++) addAlarm(u, pick.get(i * pick.size() / count));
            }
        }
    }

    private void seedEvents(User u, JsonObject spec, LocalDate today) {
        int kind = intOr(spec, "kind", 1), count = intOr(spec, "count", 0);
        LocalDate day = today.minusDays(intOr(spec, "daysAgo", 0));
        String cause = spec.has("cause") ? spec.get("cause").getAsString() : (kind == 1 ? "Continuous" : "Motion");
        for (int i = 0; i < count; i++) {
            // spread between 01:00 and about 21:15, one minute long; kind 2 offset so the kinds don't coincide
            int minute = 60 + (kind == 2 ? 13 : 0) + i * (20 * 60) / count;
            Event e = new Event();
            e.id = nextEventId++;
            e.kind = kind;
            e.name = "Event " + e.id;
            e.cause = cause;
            e.start = day.atStartOfDay().plusMinutes(minute);
            e.end = e.start.plusMinutes(1);
            JsonObject m = u.monitors.isEmpty() ? null : u.monitors.get(i % u.monitors.size());
            e.monitorId = m == null ? "1" : m.get("Id").getAsString();
            e.width = m == null ? "1280" : m.get("Width").getAsString();
            e.height = m == null ? "720" : m.get("Height").getAsString();
            u.events.add(e);
        }
    }

    /** Monitor n of a user: name from the spec's list (else "Camera n"), functions cycling, distinct paths. */
    private void addMonitor(User u) {
        JsonObject spec = u.monitorSpec;
        int id = nextMonitorId++, seq = u.monitors.size() + 1;
        JsonArray names = arrayOr(spec, "names"), fns = arrayOr(spec, "functions");
        String path = spec.has("path") ? spec.get("path").getAsString() : "rtsp://admin:secret@cam{id}.example.net:554/stream1";
        String local = spec.has("localIp") ? spec.get("localIp").getAsString() : "192.168.{ip}:554/stream1";
        String ip = (1 + id / 200) + "." + (20 + id % 200);
        String[] defaultFns = {"Modect", "Monitor", "Record", "Mocord"};
        u.monitors.add(obj("Id", "" + id,
                "Name", seq <= names.size() ? names.get(seq - 1).getAsString() : "Camera " + seq,
                "Protocol", "rtsp", "Host", "cam" + id + ".local", "Port", "554",
                "Width", "" + intOr(spec, "width", 1280), "Height", "" + intOr(spec, "height", 720),
                "Sequence", "" + seq,
                "Function", fns.size() > 0 ? fns.get((seq - 1) % fns.size()).getAsString() : defaultFns[(seq - 1) % 4],
                "Path", path.replace("{id}", "" + id),
                "localIp", local.replace("{ip}", ip).replace("{id}", "" + id)));
    }

    private void addVideo(User u, Event e, LocalDateTime createdAt) {
        Video v = new Video();
        v.id = nextVideoId++;
        v.userId = u.id;
        v.event = e;
        v.createdAt = createdAt;
        u.videos.add(v);
    }

    private void addAlarm(User u, Event e) {
        u.alarms.add(obj("Date", TIME.format(e.start), "Id", "" + nextAlarmId++, "EventId", "" + e.id,
                "MonitorId", e.monitorId, "NotificationSent", "1", "userId", "" + u.id));
    }

    private void makeThumbnails() throws IOException {
        System.setProperty("java.awt.headless", "true");
        for (int rgb : new int[] {0x2E7D32, 0x1565C0, 0x6A1B9A, 0xEF6C00}) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 64, 48);
            g.setColor(Color.WHITE);
            g.drawRect(4, 4, 55, 39);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            thumbnails.add(out.toByteArray());
        }
    }

    // ---- HTTP handling ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath(), rawQuery = ex.getRequestURI().getRawQuery();
            String sid = sessionCookie(ex);
            requestLog.add(method + " " + rawPath + (rawQuery == null ? "" : "?" + rawQuery)
                    + " cookie=" + (sid == null ? "-" : sid));
            byte[] body = readAll(ex.getRequestBody());
            Reply reply;
            long delay;
            synchronized (this) {
                reply = rawPath.startsWith("/zm/api/") ? failNext : null; // thumbnails keep coming
                if (reply != null) failNext = null;
                delay = replyDelayMillis;
            }
            if (reply == null) {
                try {
                    reply = route(method, rawPath, rawQuery, sid, new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    reply = json(500, message("Internal error: " + e));
                }
            }
            if (delay > 0) Thread.sleep(delay);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", reply.setCookie);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(reply.body);
                out.flush();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }

    private Reply route(String method, String path, String query, String sid, String body) {
        if (!path.startsWith("/zm/")) return notFound();
        String rest = path.substring(4);
        if (rest.equals("index.php")) return method.equals("POST") ? indexAction(parseForm(body)) : notFound();
        if (!rest.startsWith("api/") && !rest.startsWith("thumbs/") && !rest.startsWith("downloads/")) return notFound();
        User u;
        synchronized (this) {
            Integer uid = sid == null ? null : sessions.get(sid);
            u = uid == null ? null : userById(uid);
        }
        if (u == null) return json(401, message("Unauthorized"));
        if (rest.startsWith("thumbs/")) {
            Matcher m = THUMB_NAME.matcher(rest.substring(7));
            if (!method.equals("GET") || !m.matches()) return notFound();
            return new Reply(200, "image/png", thumbnails.get((int) (Long.parseLong(m.group(1)) % thumbnails.size())));
        }
        if (rest.startsWith("downloads/")) {
            String name = rest.substring(10);
            if (!method.equals("GET") || !DOWNLOAD_NAME.matcher(name).matches()) return notFound();
            return new Reply(200, "video/mp4", fakeMp4(name));
        }
        int page = Math.max(0, parseIntOr(parseForm(query == null ? "" : query).get("page"), 0));
        Matcher del = EVENT_DELETE.matcher(rest);
        if (method.equals("GET") && rest.equals("api/host/getVersion.json")) {
            return json(200, obj("version", "1.30.4", "apiversion", "1.0"));
        } else if (method.equals("GET") && rest.equals("api/monitors.json")) {
            return listOf(u.monitors, "monitors", "Monitor", null);
        } else if (method.equals("GET") && rest.startsWith("api/events/index/")) {
            return events(u, rest.substring("api/events/index/".length()), page);
        } else if (method.equals("DELETE") && del.matches()) {
            return deleteEvent(u, del.group(1));
        } else if (method.equals("POST") && rest.equals("api/custom/generateVideoEntry.json")) {
            return generateVideo(u, body);
        } else if (method.equals("GET") && rest.equals("api/custom/generatedVideos.json")) {
            return videos(u, page);
        } else if (method.equals("GET") && rest.equals("api/custom/alarmNotification.json")) {
            return listOf(u.alarms, "alarms", "Alarm", "totalAlarms");
        }
        return notFound();
    }

    private synchronized Reply indexAction(Map<String, String> f) {
        String action = f.get("action");
        if ("login".equals(action)) {
            User u = userByName(f.get("username"));
            if (u == null || !u.password.equals(f.get("password"))) return status("500", "Invalid username or password");
            String token = randomToken();
            sessions.put(token, u.id);
            Reply r = json(200, obj("status", "200", "userId", u.id, "Id", u.id, "username", u.username));
            r.setCookie = "ZMSESSID=" + token + "; Path=/";
            return r;
        } else if ("forgetUsername".equals(action) || "forgetPass".equals(action)) {
            String mobile = f.get("mobileNumber") == null ? "" : f.get("mobileNumber").trim();
            User u = null;
            for (User candidate : users) if (candidate.mobile.equals(mobile)) u = candidate;
            if (u == null) return status("500", "No account is registered with this mobile number");
            if ("forgetUsername".equals(action)) {
                messages.put(mobile, u.username);
                return status("200", "Username sent");
            }
            resetKeys.values().removeAll(Collections.singleton(u.id)); // one live key per user
            String key;
            do {
                key = String.format("%06d", random.nextInt(1000000));
            } while (resetKeys.containsKey(key));
            resetKeys.put(key, u.id);
            messages.put(mobile, key);
            return status("200", "Password reset key sent");
        } else if ("resetPass".equals(action)) {
            String key = f.get("key") == null ? "" : f.get("key").trim(), password = f.get("password");
            Integer uid = resetKeys.get(key);
            if (uid == null) return status("500", "Invalid or expired key");
            if (password == null || password.isEmpty()) return status("500", "Password required");
            resetKeys.remove(key);
            userById(uid).password = password;
            return status("200", "Password changed");
        }
        return status("500", "Unknown action");
    }

    /** The events list: segments "Field op:value" (StartTime, EndTime, MonitorId), then "<kind>.json". */
    private Reply events(User u, String filter, int page) {
        String[] segs = filter.split("/");
        String last = segs[segs.length - 1];
        int kind = last.endsWith(".json") ? parseIntOr(last.substring(0, last.length() - 5), -1) : -1;
        if (kind != 1 && kind != 2) return notFound();
        List<String[]> conds = new ArrayList<>(); // field, op, value
        List<LocalDateTime> times = new ArrayList<>();
        for (int i = 0; i < segs.length - 1; i++) {
            Matcher m = COND.matcher(decode(segs[i]));
            if (!m.matches()) return json(400, message("Bad filter: " + decode(segs[i])));
            String field = m.group(1), op = m.group(2) == null ? "=" : m.group(2), value = m.group(3).trim();
            LocalDateTime t = null;
            if (field.equals("StartTime") || field.equals("EndTime")) {
                if ((t = parseLenientTime(value)) == null) return json(400, message("Bad time: " + value));
            } else if (!field.equals("MonitorId")) {
                return json(400, message("Unsupported filter field: " + field));
            }
            conds.add(new String[] {field, op, value});
            times.add(t);
        }
        List<Event> matched = new ArrayList<>();
        synchronized (this) {
            for (Event e : u.events) {
                boolean ok = e.kind == kind;
                for (int i = 0; ok && i < conds.size(); i++) {
                    String[] c = conds.get(i);
                    int cmp = c[0].equals("StartTime") ? e.start.compareTo(times.get(i))
                            : c[0].equals("EndTime") ? e.end.compareTo(times.get(i))
                            : Integer.compare(parseIntOr(e.monitorId, 0), parseIntOr(c[2], 0));
                    ok = compares(cmp, c[1]);
                }
                if (ok) matched.add(e);
            }
        }
        matched.sort((a, b) -> a.start.equals(b.start) ? Integer.compare(a.id, b.id) : a.start.compareTo(b.start));
        int total = matched.size();
        JsonArray arr = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(total, (page + 1) * PAGE_SIZE); i++) {
            arr.add(obj("Event", eventJson(matched.get(i))));
        }
        return json(200, obj("events", arr, "pagination", obj("page", page, "limit", PAGE_SIZE,
                "paramType", "querystring", "pageCount", (total + PAGE_SIZE - 1) / PAGE_SIZE, "prevPage", page > 0,
                "nextPage", (page + 1) * PAGE_SIZE < total, "count", total, "current", arr.size())));
    }

    private JsonObject eventJson(Event e) {
        boolean alarm = e.kind == 2;
        return obj("Id", "" + e.id, "MonitorId", e.monitorId, "Name", e.name, "Cause", e.cause,
                "StartTime", TIME.format(e.start), "EndTime", TIME.format(e.end), "Width", e.width, "Height", e.height,
                "Length", "60.00", "Frames", "600", "AlarmFrames", alarm ? "" + (5 + e.id % 20) : "0",
                "TotScore", alarm ? "" + (100 + e.id % 50) : "0", "AvgScore", alarm ? "10" : "0",
                "MaxScore", alarm ? "20" : "0", "Archived", "0", "Videoed", "0", "Uploaded", "0", "Emailed", "0",
                "Messaged", "0", "Executed", "0", "Notes", e.cause, "thumbnailPath", thumbUrl(e),
                "downloadURL", baseUrl() + "downloads/" + e.id + ".mp4");
    }

    private synchronized Reply deleteEvent(User u, String id) {
        for (Iterator<Event> it = u.events.iterator(); it.hasNext(); ) {
            if (String.valueOf(it.next().id).equals(id)) {
                it.remove();
                return status("200", "Deleted");
            }
        }
        return status("500", "Event not found");
    }

    private synchronized Reply generateVideo(User u, String body) {
        String eventId;
        try {
            JsonElement el = new JsonParser().parse(body).getAsJsonObject().get("eventId");
            eventId = el == null || el.isJsonNull() ? "" : el.getAsString().trim();
        } catch (RuntimeException notJson) {
            eventId = String.valueOf(parseForm(body).get("eventId")).trim();
        }
        Event found = null;
        for (Event e : u.events) if (String.valueOf(e.id).equals(eventId)) found = e;
        if (found != null) addVideo(u, found, LocalDateTime.now().withNano(0));
        return json(200, obj("status", found == null ? "500" : "200", "resCode", found == null ? 500 : 200,
                "message", found == null ? "Event not found" : "Your video is being generated"));
    }

    private synchronized Reply videos(User u, int page) {
        List<Video> list = new ArrayList<>(u.videos);
        list.sort((a, b) -> a.createdAt.equals(b.createdAt) ? Integer.compare(b.id, a.id) : b.createdAt.compareTo(a.createdAt));
        JsonArray arr = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            Video v = list.get(i);
            arr.add(obj("VideosGenerated", obj("Id", "" + v.id, "name", v.event.name,
                    "createdAt", TIME.format(v.createdAt), "startTime", TIME.format(v.event.start),
                    "endTime", TIME.format(v.event.end), "downloadLink", baseUrl() + "downloads/video" + v.id + ".mp4",
                    "eventId", "" + v.event.id, "userId", "" + v.userId, "notificationSent", "0",
                    "thumbnailPath", thumbUrl(v.event))));
        }
        return json(200, obj("videos", arr, "totalVideos", list.size()));
    }

    /** {"<listName>":[{"<wrapper>":{...}}, ...]} plus an optional total count field. */
    private synchronized Reply listOf(List<JsonObject> items, String listName, String wrapper, String totalName) {
        JsonArray arr = new JsonArray();
        for (JsonObject item : items) arr.add(obj(wrapper, item.deepCopy()));
        JsonObject o = obj(listName, arr);
        if (totalName != null) o.addProperty(totalName, arr.size());
        return json(200, o);
    }

    // ---- helpers ----

    private String thumbUrl(Event e) {
        return baseUrl() + "thumbs/" + e.id + ".jpg";
    }

    /** A tiny MP4-looking file: an "ftyp" box plus a "free" box naming the file. */
    private static byte[] fakeMp4(String name) {
        byte[] tag = ("stand-in video " + name).getBytes(StandardCharsets.UTF_8);
        int size = 8 + tag.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm',
                'm', 'p', '4', '1', (byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size,
                'f', 'r', 'e', 'e'};
        out.write(head, 0, head.length);
        out.write(tag, 0, tag.length);
        return out.toByteArray();
    }

    private static boolean compares(int cmp, String op) {
        switch (op) {
            case ">=": return cmp >= 0;
            case "<=": return cmp <= 0;
            case ">": return cmp > 0;
            case "<": return cmp < 0;
            case "!=": return cmp != 0;
            default: return cmp == 0;
        }
    }

    /** Accepts y-M-d[ H:m[:s]] with or without zero padding (any non-digit separators). */
    private static LocalDateTime parseLenientTime(String s) {
        List<Integer> n = new ArrayList<>();
        for (String part : s.split("\\D+")) if (!part.isEmpty() && part.length() < 6) n.add(Integer.parseInt(part));
        if (n.size() < 3 || n.size() > 6) return null;
        while (n.size() < 6) n.add(0);
        try {
            return LocalDateTime.of(n.get(0), n.get(1), n.get(2), n.get(3), n.get(4), n.get(5));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The ZMSESSID value from the Cookie header(s) ("name=value; name=value"), or null. */
    private static String sessionCookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers) {
            for (String pair : h.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals("ZMSESSID") && !pair.substring(eq + 1).trim().isEmpty()) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(String.format("%08x", random.nextInt()));
        return sb.toString();
    }

    private User userByName(String name) {
        for (User u : users) if (u.username.equals(name)) return u;
        return null;
    }

    private User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    private static int intOr(JsonObject o, String key, int dflt) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : dflt;
    }

    private static JsonArray arrayOr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int parseIntOr(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A JSON object from name/value pairs, in order; values are strings, numbers, booleans or JSON. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject message(String text) {
        return obj("message", text);
    }

    private static Reply status(String code, String text) {
        return json(200, obj("status", code, "message", text));
    }

    private static Reply notFound() {
        return json(404, message("Not found"));
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON_TYPE, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
