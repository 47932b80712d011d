/*
 * Stand-in for the app's course server (not available here): a small HTTP server on a loopback address
 * (JDK com.sun.net.httpserver + Gson) answering the app's API in memory, seeded from data.json at start.
 * Every answer is {"code","msg","result","list"}; code "0" = success. Header "token" names the user.
 * URLs in the data are written for http://127.0.0.1:8765/ and are answered with this server's own address.
 * /img/NAME serves the pictures that the data names from img/ beside the data file: img/NAME where it is there,
 * else the plain cover picture img/cover.png.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CourseServer {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";
    private static final String SEED_BASE = "http://127.0.0.1:8765/";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** Paths that answer 401 without a valid token. */
    private static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList(
            "user/accountInformation", "user/enshrine", "user/deleteSc", "user/learningTime", "user/share",
            "user/scList", "user/shareList", "user/gklsList", "user/statisticalLearningRecord", "user/logOut",
            "note/noteList", "note/isUserNote", "note/saveNote", "note/upNote", "note/deleteNote",
            "vip/createOrder"));

    private static class User {
        String id, unionInfo, level = "", dueTime = "";
        int type;
        final LinkedList<String> favourites = new LinkedList<>(), shares = new LinkedList<>(), history = new LinkedList<>();
        final Map<String, Integer> secondsByDay = new HashMap<>();
    }

    private static class Note {
        String id, userId, name, content, resId, updateTime;
        long seq;
    }

    private static class Order {
        String id, userId, level;
        boolean paid;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private String base;

    // Seeded state.
    private final JsonObject version;
    private final List<JsonObject> nodes = new ArrayList<>();
    private final Map<String, JsonObject> resources = new LinkedHashMap<>();
    private final JsonArray banners, vipPlans, homeVideoList, homeGraphicList;
    private final JsonObject homeTables;
    private final File imageDir;
    private final Set<String> imageNames = new HashSet<>();
    // Runtime state.
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Note> notes = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<String[]> feedbacks = new ArrayList<>();
    private long seq;
    private int lastNoteId;

    private CourseServer(File dataFile) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        version = data.getAsJsonObject("version");
        for (JsonElement e : data.getAsJsonArray("nodes")) nodes.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("resources")) {
            resources.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        banners = data.getAsJsonArray("banners");
        vipPlans = data.getAsJsonArray("vipPlans");
        homeTables = data.getAsJsonObject("homeTables");
        homeVideoList = data.getAsJsonArray("homeVideoList");
        homeGraphicList = data.getAsJsonArray("homeGraphicList");
        imageDir = new File(dataFile.getAbsoluteFile().getParentFile(), "img");
        collectImageNames(data);
    }

    /** The NAMEs of every seed URL .../img/NAME anywhere in the data. */
    private void collectImageNames(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collectImageNames(m.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) collectImageNames(c);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(SEED_BASE + "img/")) {
            imageNames.add(e.getAsString().substring(SEED_BASE.length() + 4));
        }
    }

    public static CourseServer start(String host, int port, File dataFile) throws IOException {
        if (!InetAddress.getByName(host).isLoopbackAddress()) {
            throw new IllegalArgumentException("loopback addresses only: " + host);
        }
        CourseServer s = new CourseServer(dataFile);
        s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.base = "http://" + host + ":" + s.getPort() + "/";
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        CourseServer s = start("127.0.0.1", port, data);
        System.out.println("Course server stand-in at http://127.0.0.1:" + s.getPort() + "/ (data " + data + ")");
    }

    // ---- transport ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String name = path.substring(5);
                File own = new File(imageDir, name);
                File picture = own.isFile() ? own : new File(imageDir, "cover.png");
                if (imageNames.contains(name) && picture.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(picture.toPath()));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                }
                return;
            }
            if (path.startsWith("/page/")) {
                JsonObject r = null;
                for (JsonObject c : resources.values()) {
                    if (str(c, "resContent").endsWith(path)) r = c;
                }
                if (r == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    String name = html(str(r, "name"));
                    send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                            + name + "</title></head><body><h1>" + name + "</h1><p>" + html(str(r, "detail")) + "</p></body></html>");
                }
                return;
            }
            String api = path.startsWith("/") ? path.substring(1) : path;
            JsonObject answer;
            try {
                JsonObject body = readBody(ex.getRequestBody());
                JsonObject p = body.has("param") && body.get("param").isJsonObject() ? body.getAsJsonObject("param") : new JsonObject();
                String token = ex.getRequestHeaders().getFirst("token");
                User user = token == null ? null : users.get(tokens.get(token));
                if (user == null && USER_PATHS.contains(api)) {
                    answer = fail("401", "请先登录");
                } else {
                    answer = answer(api, body, p, query(ex.getRequestURI().getRawQuery()), user, token);
                }
            } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException
                    | UnsupportedOperationException e) {
                answer = fail("1", "请求参数错误");
            }
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(answer == null ? fail("404", "接口不存在") : answer));
        } finally {
            ex.close();
        }
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- API ----

    /** The answer for one API path, or null for an unknown path. */
    private JsonObject answer(String path, JsonObject body, JsonObject p, Map<String, String> q, User u, String token) {
        switch (path) {
            case "user/login": return login(p);
            case "user/accountInformation": {
                JsonObject r = new JsonObject();
                r.addProperty("id", u.id);
                r.addProperty("level", u.level);
                r.addProperty("dueTime", u.dueTime);
                return ok("ok", r, null);
            }
            case "app/versionUpdata": {
                JsonObject r = new JsonObject();
                boolean newer = compareVersions(str(version, "name"), str(p, "versionName")) > 0;
                r.addProperty("url", newer ? url(str(version, "url")) : "");
                for (String k : new String[]{"ifPay", "vRemark", "vType", "name"}) r.addProperty(k, str(version, k));
                return ok("ok", r, null);
            }
            case "home/bannerList": {
                JsonArray l = new JsonArray();
                for (JsonElement e : banners) l.add(row(e.getAsJsonObject(), "id", "bgUrl"));
                return ok("ok", null, l);
            }
            case "home/getResListBySub": {
                JsonElement ids = homeTables.get(String.valueOf(num(p, "type", 0)));
                if (ids == null) return fail("1", "课程表不存在");
                JsonArray l = new JsonArray();
                for (JsonObject r : resourcesOf(ids.getAsJsonArray())) {
                    JsonObject row = row(r, "id", "name", "coverImgUrl");
                    row.addProperty("type", num(r, "resType", 0));
                    l.add(row);
                }
                return ok("ok", null, l);
            }
            case "home/getResList":
            case "home/getResVideoList": {
                int type = num(p, "type", -1);
                if (type != 0 && type != 1) return fail("1", "资源类型错误");
                JsonArray l = new JsonArray();
                for (JsonObject r : resourcesOf(type == 0 ? homeVideoList : homeGraphicList)) {
                    l.add(row(r, "id", "name", "stDesc", "coverImgUrl", "starTimes", "viewTimes"));
                }
                return ok("ok", null, l);
            }
            case "course/getCourseTree": {
                int level = num(p, "level", -1), id = num(p, "id", 0), tree = num(p, "tree", 0);
                List<JsonObject> rows = new ArrayList<>();
                if (level == 0) {
                    for (JsonObject n : nodes) {
                        if (num(n, "editor", 0) == id && num(n, "tree", 0) == tree) rows.add(nodeRow(n));
                    }
                } else if (level == 1) {
                    for (JsonObject r : resourcesUnder(String.valueOf(id))) rows.add(courseRow(r));
                } else {
                    return fail("1", "参数错误");
                }
                return page(body, rows);
            }
            case "course/getNodeList": {
                // A parentId that names a resource (the home page and 我的分享 send the lesson's own id)
                // answers with that resource's siblings.
                JsonObject named = resources.get(str(p, "parentId"));
                List<JsonObject> rows = new ArrayList<>();
                String parentId = named == null ? str(p, "parentId") : str(named, "parentId");
                for (JsonObject r : resourcesUnder(parentId)) rows.add(courseRow(r));
                return page(body, rows);
            }
            case "course/getResInformation": {
                JsonObject r = resources.get(q.get("resId"));
                if (r == null) return fail("1", "资源不存在");
                JsonObject info = row(r, "id", "name", "detail", "stDesc", "starTimes", "resTime", "resContent", "coverImgUrl", "parentId");
                info.addProperty("starType", u != null && u.favourites.contains(str(r, "id")) ? 1 : 2);
                boolean forbid = r.has("membersOnly") && r.get("membersOnly").getAsBoolean()
                        && "1".equals(str(version, "ifPay")) && !hasPlan(u);
                info.addProperty("resStatus", forbid ? "forbid" : "normal");
                return ok("ok", info, null);
            }
            case "user/enshrine": {
                JsonObject r = resources.get(str(p, "courseId"));
                if (r == null) return fail("1", "资源不存在");
                int starType = num(p, "starType", 0);
                if (starType == 1) {
                    if (!u.favourites.contains(str(r, "id"))) {
                        u.favourites.addFirst(str(r, "id"));
                        r.addProperty("starTimes", num(r, "starTimes", 0) + 1);
                    }
                    return ok("收藏成功", null, null);
                } else if (starType == 2) {
                    unfavourite(u, str(r, "id"));
                    return ok("取消收藏成功", null, null);
                }
                return fail("1", "参数错误");
            }
            case "user/deleteSc": {
                if (num(p, "starType", 0) != 2 || !p.has("courseIdList") || !p.get("courseIdList").isJsonArray()) {
                    return fail("1", "参数错误");
                }
                for (JsonElement e : p.getAsJsonArray("courseIdList")) unfavourite(u, e.getAsString());
                return ok("删除成功", null, null);
            }
            case "user/learningTime": {
                JsonObject r = resources.get(str(p, "courseId"));
                int cost = num(p, "costTime", -1);
                if (r == null) return fail("1", "资源不存在");
                if (cost < 0) return fail("1", "学习时长错误");
                String today = format(DAY, new Date());
                Integer before = u.secondsByDay.get(today);
                u.secondsByDay.put(today, (before == null ? 0 : before) + cost);
                moveToFront(u.history, str(r, "id"));
                return ok("ok", null, null);
            }
            case "user/share": {
                JsonObject r = resources.get(str(p, "resId"));
                if (r == null) return fail("1", "资源不存在");
                moveToFront(u.shares, str(r, "id"));
                return ok("分享成功", null, null);
            }
            case "user/scList": return page(body, shareRows(u.favourites));
            case "user/shareList": return page(body, shareRows(u.shares));
            case "user/gklsList": return page(body, shareRows(u.history));
            case "note/noteList": {
                List<Note> mine = new ArrayList<>();
                for (Note n : notes.values()) if (n.userId.equals(u.id)) mine.add(n);
                mine.sort((a, b) -> Long.compare(b.seq, a.seq));
                List<JsonObject> rows = new ArrayList<>();
                for (Note n : mine) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", n.id);
                    row.addProperty("name", n.name);
                    row.addProperty("content", n.content);
                    row.addProperty("updateTime", n.updateTime);
                    row.addProperty("courseId", n.resId);
                    rows.add(row);
                }
                return page(body, rows);
            }
            case "note/isUserNote": {
                Note found = null;
                for (Note n : notes.values()) {
                    if (n.userId.equals(u.id) && n.resId.equals(q.get("resId")) && (found == null || n.seq > found.seq)) found = n;
                }
                if (found == null) return ok("ok", null, null);
                JsonObject r = new JsonObject();
                r.addProperty("id", found.id);
                r.addProperty("name", found.name);
                r.addProperty("content", found.content);
                return ok("ok", r, null);
            }
            case "note/saveNote": {
                JsonObject r = resources.get(str(p, "resId"));
                if (r == null) return fail("1", "资源不存在");
                Note n = new Note();
                n.id = String.valueOf(++lastNoteId);
                n.userId = u.id;
                n.resId = str(r, "id");
                n.name = str(p, "name").isEmpty() ? str(r, "name") : str(p, "name");
                n.content = str(p, "content");
                touch(n);
                notes.put(n.id, n);
                return ok("保存成功", null, null);
            }
            case "note/upNote":
            case "note/deleteNote": {
                Note n = notes.get(q.get("id"));
                if (n == null || !n.userId.equals(u.id)) return fail("1", "笔记不存在");
                if (path.equals("note/deleteNote")) {
                    notes.remove(n.id);
                    return ok("删除成功", null, null);
                }
                n.content = str(p, "content");
                touch(n);
                return ok("保存成功", null, null);
            }
            case "user/statisticalLearningRecord": {
                Date start, end;
                try {
                    start = parse(DAY, format(DAY, parse(TIME, str(p, "startTime"))));
                    end = parse(TIME, str(p, "endTime"));
                } catch (ParseException e) {
                    return fail("1", "时间格式错误");
                }
                JsonArray l = new JsonArray();
                Calendar c = Calendar.getInstance();
                c.setTime(start);
                for (int i = 0; !c.getTime().after(end) && i < 366; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    String day = format(DAY, c.getTime());
                    Integer secs = u.secondsByDay.get(day);
                    JsonObject row = new JsonObject();
                    row.addProperty("date", day);
                    row.addProperty("value", secs == null ? 0 : secs);
                    l.add(row);
                }
                return ok("ok", null, l);
            }
            case "user/logOut":
                tokens.remove(token);
                return ok("已退出登录", null, null);
            case "user/feedBack": {
                String content = str(p, "content").trim();
                if (content.isEmpty()) return fail("1", "请输入反馈内容");
                feedbacks.add(new String[]{u == null ? "" : u.id, content, str(p, "contact"), format(TIME, new Date())});
                return ok("感谢您的反馈", null, null);
            }
            case "vip/vipList": {
                JsonArray l = new JsonArray();
                for (JsonElement e : vipPlans) l.add(row(e.getAsJsonObject(), "level", "name", "price", "originalPrice", "offer"));
                return ok("ok", null, l);
            }
            case "vip/createOrder": {
                JsonObject plan = plan(str(p, "level"));
                if (plan == null) return fail("1", "会员类型不存在");
                String payType = str(p, "payType");
                if (!payType.equals("wx") && !payType.equals("zfb")) return fail("1", "不支持的支付方式");
                Order o = new Order();
                o.id = format("yyyyMMddHHmmss", new Date()) + String.format("%04d", orders.size() + 1);
                o.userId = u.id;
                o.level = str(plan, "level");
                orders.put(o.id, o);
                JsonObject r = new JsonObject();
                r.addProperty("orderId", o.id);
                return ok("ok", r, null);
            }
            case "pay/notify": {
                Order o = orders.get(str(body, "orderId"));
                if (!"paid".equals(str(body, "status"))) return fail("1", "参数错误");
                if (o == null) return fail("1", "订单不存在");
                if (o.paid) return fail("1", "订单已支付");
                o.paid = true;
                User buyer = users.get(o.userId);
                buyer.level = o.level;
                long days = "2".equals(o.level) ? 31 : "4".equals(o.level) ? 365 : 0;
                buyer.dueTime = days == 0 ? "" : format(TIME, new Date(System.currentTimeMillis() + days * DAY_MS));
                return ok("支付成功", null, null);
            }
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject p) {
        int type = num(p, "type", 0);
        String unionInfo = str(p, "unionInfo");
        if (unionInfo.isEmpty()) return fail("1", "登录失败，缺少用户信息");
        User user = null;
        for (User c : users.values()) {
            if (c.type == type && c.unionInfo.equals(unionInfo)) user = c;
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(10001 + users.size());
            user.type = type;
            user.unionInfo = unionInfo;
            users.put(user.id, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        JsonObject answer = ok("登录成功", null, null);
        answer.addProperty("result", token);
        return answer;
    }

    // ---- helpers ----

    private static boolean hasPlan(User u) {
        if (u == null) return false;
        if ("9".equals(u.level)) return true;
        if (!"2".equals(u.level) && !"4".equals(u.level)) return false;
        try {
            return parse(TIME, u.dueTime).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    private void unfavourite(User u, String id) {
        JsonObject r = resources.get(id);
        if (u.favourites.remove(id) && r != null) r.addProperty("starTimes", Math.max(0, num(r, "starTimes", 0) - 1));
    }

    private void touch(Note n) {
        n.seq = ++seq;
        n.updateTime = format(TIME, new Date());
    }

    private JsonObject plan(String level) {
        for (JsonElement e : vipPlans) {
            if (str(e.getAsJsonObject(), "level").equals(level)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> resourcesOf(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject r = resources.get(e.getAsString());
            if (r != null) l.add(r);
        }
        return l;
    }

    private List<JsonObject> resourcesUnder(String nodeId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : resources.values()) {
            if (!nodeId.isEmpty() && nodeId.equals(str(r, "parentId"))) l.add(r);
        }
        return l;
    }

    /** A VideoCourseBean row for a resource. */
    private JsonObject courseRow(JsonObject r) {
        JsonObject row = row(r, "id", "name", "stDesc", "detail", "coverImgUrl", "starTimes", "viewTimes");
        row.addProperty("choose", false);
        return row;
    }

    /** A VideoCourseBean row for a node; its counters are the sums over its resources. */
    private JsonObject nodeRow(JsonObject n) {
        JsonObject row = row(n, "id", "name", "stDesc", "detail", "coverImgUrl");
        int stars = 0, views = 0;
        for (JsonObject r : resourcesUnder(str(n, "id"))) {
            stars += num(r, "starTimes", 0);
            views += num(r, "viewTimes", 0);
        }
        row.addProperty("starTimes", stars);
        row.addProperty("viewTimes", views);
        row.addProperty("choose", false);
        return row;
    }

    /** ShareListBean rows for resource ids, newest first as the list keeps them. */
    private List<JsonObject> shareRows(List<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject r = resources.get(id);
            if (r == null) continue;
            JsonObject row = row(r, "id", "name", "stDesc", "coverImgUrl", "parentId");
            row.addProperty("resType", String.valueOf(num(r, "resType", 0)));
            row.addProperty("select", false);
            rows.add(row);
        }
        return rows;
    }

    /** Copies the named members, answering seed URLs with this server's address. */
    private JsonObject row(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String k : keys) {
            JsonElement v = from.get(k);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) row.addProperty(k, url(v.getAsString()));
            else row.add(k, v);
        }
        return row;
    }

    private String url(String s) {
        return s.startsWith(SEED_BASE) ? base + s.substring(SEED_BASE.length()) : s;
    }

    private static JsonObject page(JsonObject body, List<JsonObject> rows) {
        int pageNum = Math.max(1, num(body, "pageNum", 1));
        int pageSize = num(body, "pageSize", 10);
        if (pageSize <= 0) pageSize = 10;
        JsonArray l = new JsonArray();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < rows.size() && l.size() < pageSize; i++) l.add(rows.get((int) i));
        return ok("ok", null, l);
    }

    private static void moveToFront(LinkedList<String> list, String id) {
        list.remove(id);
        list.addFirst(id);
    }

    /** Compares dotted version numbers ("3.1.0" > "3.0.12"); missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = leadingNumber(i < x.length ? x[i] : "") - leadingNumber(i < y.length ? y[i] : "");
            if (d != 0) return d > 0 ? 1 : -1;
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int end = 0;
        while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(s.substring(0, end));
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    private static int num(JsonObject o, String key, int def) {
        JsonElement v = o.get(key);
        return v == null || !v.isJsonPrimitive() ? def : v.getAsInt();
    }

    private static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    private static Date parse(String pattern, String s) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        return f.parse(s);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject ok(String msg, JsonElement result, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", msg);
        o.add("result", result);
        o.add("list", list == null ? new JsonArray() : list);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = ok(msg, null, null);
        o.addProperty("code", code);
        return o;
    }
}
