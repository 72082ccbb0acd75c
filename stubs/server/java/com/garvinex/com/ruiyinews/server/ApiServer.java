/*
 * Runs a loopback HTTP server whose one context sends every request to handle. handle logs the
 * request, merges query, urlencoded and multipart fields into one map and uploaded parts into
 * another, then calls answer while holding the server's lock. answer sends each path through route
 * to its handler and falls back to file for uploads and seed images. A handler refuses by throwing
 * Fail, which answer turns into an HTTP 200 JSON body carrying the status; any other
 * RuntimeException becomes an HTTP 500 with the exception text. setVersion edits the seed loaded
 * in memory, so version answers change without touching seed.json.
 */
package com.garvinex.com.ruiyinews.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's REST server (the API of ApiService and VersionApi), on 127.0.0.1.
 * Channels, rows, banners and the version record come from {@code seed.json} in the server
 * directory ({@code stubs/server}, or the system property {@code stub.server.dir}), which also
 * holds the images the seed lists. Users, SMS codes, tokens, comments, tips and uploads live in
 * memory. The SMS gateway is the server's log: a sent code is printed and kept in {@link #smsLog()}.
 *
 * <p>Answers use the app's models: {@code status} is "200" on success. A failure answers another
 * status ("400" missing or bad field, wrong code or password; "401" wrong key; "403" unknown
 * token; "404" no such item; "409" phone already registered) with the message in {@code data}
 * where the model's {@code data} is text or absent, else in {@code message}, so that the app's
 * typed parse still succeeds and sees the status.
 */
public final class ApiServer {
    static final int NEWS_PAGE = 10, MEDIA_PAGE = 6, SEARCH_PAGE = 10, TIP_PAGE = 10;

    /** Endpoints whose model reads {@code data} as text or not at all: failures put the message there. */
    private static final Set<String> TEXT_DATA = Set.of("user/login.html", "user/regis.html",
            "user/change-password.html", "user/send-msg.html", "user/change-nick-name.html",
            "news/discuss.html", "news/tip-news.html", "news/tip.html");
    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^Content-Type:\\s*(.+?)\\s*$");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    public static final class User {
        public final String phone;
        public String password, nickName, headImg;
        User(String phone, String password, String nickName) {
            this.phone = phone; this.password = password; this.nickName = nickName;
        }
    }

    public static final class Comment {
        public final String phone, menuID, newsID, title, content;
        public final long time;
        Comment(String phone, String menuID, String newsID, String title, String content) {
            this.phone = phone; this.menuID = menuID; this.newsID = newsID; this.title = title;
            this.content = content; this.time = System.currentTimeMillis();
        }
    }

    public static final class Tip {
        public final int tipId;
        public final String phone, title, content;
        /** Server paths of the uploaded photos, e.g. "uploads/2.png". */
        public final List<String> images;
        Tip(int tipId, String phone, String title, String content, List<String> images) {
            this.tipId = tipId; this.phone = phone; this.title = title; this.content = content; this.images = images;
        }
    }

    private static final class Part {
        final String filename, type;
        final byte[] bytes;
        Part(String filename, String type, byte[] bytes) { this.filename = filename; this.type = type; this.bytes = bytes; }
    }

    private static final class Fail extends RuntimeException {
        final String status;
        Fail(String status, String message) { super(message); this.status = status; }
    }

    private static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** "METHOD /path?query" of every request received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, User> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Comment> comments = Collections.synchronizedList(new ArrayList<>());
    public final List<Tip> tips = Collections.synchronizedList(new ArrayList<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Part> uploads = new HashMap<>();
    private final Random random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dir;
    private final JsonObject seed;
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        dir = new File(System.getProperty("stub.server.dir", "stubs/server"));
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start() { return start(0); }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The SMS gateway's log: one "SMS to PHONE: code NNNNNN" line per code sent. */
    public List<String> smsLog() {
        synchronized (log) { return new ArrayList<>(log); }
    }

    /** The last code the log shows for this phone, or null. */
    public String lastCode(String phone) {
        String prefix = "SMS to " + phone + ": code ";
        List<String> lines = smsLog();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) return lines.get(i).substring(prefix.length());
        }
        return null;
    }

    /** Changes the current version record's id and force ("1" = no cancel). */
    public synchronized void setVersion(int id, String force) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("id", id);
        v.addProperty("force", force);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            requests.add(ex.getRequestMethod() + " " + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + "/";
            Map<String, String> p = parseForm(uri.getRawQuery());
            Map<String, Part> files = new LinkedHashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body, p, files);
            }
            String path = uri.getPath().replaceFirst("^/+", "");
            Reply reply;
            synchronized (this) {
                reply = answer(path, p, files, base);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply answer(String path, Map<String, String> p, Map<String, Part> files, String base) {
        Object result;
        try {
            result = route(path, p, files, base);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) {
                e.printStackTrace();
                return new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            Fail f = (Fail) e;
            Map<String, Object> m = obj("status", f.status, TEXT_DATA.contains(path) ? "data" : "message", f.getMessage());
            if (path.equals("news/tip.html")) m.put("title", f.status);
            result = m;
        }
        if (result instanceof Reply) return (Reply) result;
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String path, Map<String, String> p, Map<String, Part> files, String base) {
        switch (path) {
            case "news/get-news-type.html": return types(p);
            case "news/get-news-data.html": return newsData(p, base);
            case "news/get-search.html": return search(p, base);
            case "news/detail.html": return detailPage(p, base);
            case "user/send-msg.html": return sendMsg(p);
            case "user/regis.html": return register(p);
            case "user/login.html": return login(p);
            case "user/change-password.html": return changePassword(p);
            case "user/get-info.html": return userInfo(p, base);
            case "user/change-nick-name.html": return changeNickName(p);
            case "user/change-head-img.html": return changeHeadImg(p, files, base);
            case "news/discuss.html": return discuss(p);
            case "discuss/get-list.html": return discussList(p);
            case "news/tip-news.html": return tipNews(p, files);
            case "news/tip-list.html": return tipList(p);
            case "news/tip.html": return tip(p, base);
            case "front/version.html": return version(base);
            default: return file(path);
        }
    }

    // ---- channels and rows ----

    private Map<String, Object> types(Map<String, String> p) {
        String menu = need(p, "menuID");
        List<Object> list = new ArrayList<>();
        for (JsonObject ch : channels(menu)) list.add(obj("typeID", str(ch, "typeID"), "name", str(ch, "name")));
        if (list.isEmpty()) throw new Fail("404", "没有这个栏目");
        return ok(list);
    }

    private Map<String, Object> newsData(Map<String, String> p, String base) {
        String menu = need(p, "menuID"), typeID = need(p, "typeID");
        int page = number(p, "currentPage");
        if (page < 1) throw new Fail("400", "页码从 1 开始");
        JsonObject channel = null;
        for (JsonObject ch : channels(menu)) if (typeID.equals(str(ch, "typeID"))) channel = ch;
        if (channel == null) throw new Fail("404", "没有这个分类");
        List<JsonObject> rows = objects(channel.getAsJsonArray("rows"));
        int size = menu.equals("1") ? NEWS_PAGE : MEDIA_PAGE;
        List<Object> out = new ArrayList<>();
        for (JsonObject row : slice(rows, (page - 1) * size, size)) out.add(rowJson(menu, row, base));
        Map<String, Object> data = obj("totalPages", pages(rows.size(), size));
        if (menu.equals("1")) {
            List<Object> banners = new ArrayList<>();
            if ("1".equals(p.get("isScroll")) && page == 1 && channel.has("scrolls")) {
                for (JsonElement id : channel.getAsJsonArray("scrolls")) {
                    JsonObject row = row("1", id.getAsString());
                    banners.add(obj("scrollID", str(row, "id"), "title", str(row, "title"),
                            "logo", images(row, base).get(0), "newsUrl", detailUrl(base, "1", row)));
                }
            }
            data.put("scrolls", banners);
        } else if (menu.equals("2")) {
            data.put("totalCount", String.valueOf(rows.size()));
        }
        data.put("newsData", out);
        return ok(data);
    }

    private Map<String, Object> rowJson(String menu, JsonObject row, String base) {
        String id = str(row, "id");
        List<String> images = images(row, base);
        switch (menu) {
            case "1":
                long discussNum;
                synchronized (comments) {
                    discussNum = comments.stream().filter(c -> c.menuID.equals("1") && c.newsID.equals(id)).count();
                }
                return obj("newsID", id, "title", str(row, "title"), "discussNum", discussNum,
                        "newsUrl", detailUrl(base, menu, row), "logo", images.get(0),
                        "type", images.size() >= 3 ? 2 : 1, "imageArray", images);
            case "2":
                return obj("imgID", id, "title", str(row, "title"), "author", str(row, "author"),
                        "logo", images.get(0), "num", images.size(), "imgList", images);
            default:
                return obj("videoID", id, "timeSpan", str(row, "timeSpan"), "title", str(row, "title"),
                        "logo", images.get(0), "videoUrl", detailUrl(base, menu, row));
        }
    }

    private Map<String, Object> search(Map<String, String> p, String base) {
        checkSign(p, "search", "currentPage");
        String keyword = p.get("search").trim();
        int page = number(p, "currentPage"); // 0-based: the app asks for page 0
        if (page < 0) throw new Fail("400", "页码从 0 开始");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ch : channels("1")) {
            for (JsonObject row : objects(ch.getAsJsonArray("rows"))) {
                if (str(row, "title").contains(keyword)) found.add(row);
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject row : slice(found, page * SEARCH_PAGE, SEARCH_PAGE)) {
            // addTime in seconds, as the app reads it (the seed holds "yyyy-MM-dd HH:mm", local time)
            long addTime = java.time.LocalDateTime.parse(str(row, "addTime").replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
            out.add(obj("title", str(row, "title"), "addTime", String.valueOf(addTime),
                    "newsID", Long.parseLong(str(row, "id")), "newsUrl", detailUrl(base, "1", row)));
        }
        return ok(obj("newsData", out));
    }

    /** A plain HTML page for one row: what the details screens' web views open. */
    private Reply detailPage(Map<String, String> p, String base) {
        String menu = need(p, "menuID");
        JsonObject row = row(menu, need(p, "id"));
        if (row == null) return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(str(row, "title"))).append("</title></head><body><h1>").append(esc(str(row, "title"))).append("</h1>");
        for (String k : new String[]{"addTime", "author", "timeSpan"}) {
            if (row.has(k)) html.append("<p>").append(esc(str(row, k))).append("</p>");
        }
        for (String img : images(row, base)) html.append("<img src=\"").append(esc(img)).append("\">");
        if (row.has("text")) html.append("<p>").append(esc(str(row, "text"))).append("</p>");
        html.append("</body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- users ----

    private Map<String, Object> sendMsg(Map<String, String> p) {
        checkSign(p, "phone");
        String phone = p.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("400", "手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        String line = "SMS to " + phone + ": code " + code;
        System.out.println(line);
        log.add(line);
        return ok("验证码已发送");
    }

    private Map<String, Object> register(Map<String, String> p) {
        checkSign(p, "phone", "password", "verify");
        String phone = p.get("phone");
        checkCode(phone, p.get("verify"));
        if (users.containsKey(phone)) throw new Fail("409", "该手机号已注册");
        codes.remove(phone);
        users.put(phone, new User(phone, p.get("password"), "用户" + phone.substring(Math.max(0, phone.length() - 4))));
        return ok(obj("token", newToken(phone)));
    }

    private Map<String, Object> login(Map<String, String> p) {
        checkSign(p, "phone", "password");
        User user = users.get(p.get("phone"));
        if (user == null || !user.password.equals(p.get("password"))) throw new Fail("400", "手机号或密码错误");
        return ok(obj("token", newToken(user.phone)));
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        checkSign(p, "password", "verify", "phone");
        User user = users.get(p.get("phone"));
        if (user == null) throw new Fail("404", "该手机号未注册");
        checkCode(user.phone, p.get("verify"));
        codes.remove(user.phone);
        user.password = p.get("password");
        return ok("密码修改成功");
    }

    private Map<String, Object> userInfo(Map<String, String> p, String base) {
        User user = user(p);
        return ok(obj("nickName", user.nickName, "headImg", headImg(user, base), "phone", user.phone));
    }

    private Map<String, Object> changeNickName(Map<String, String> p) {
        checkSign(p, "token", "nickName");
        User user = user(p);
        user.nickName = p.get("nickName");
        return ok("昵称已修改为" + user.nickName);
    }

    private Map<String, Object> changeHeadImg(Map<String, String> p, Map<String, Part> files, String base) {
        User user = user(p);
        Part file = files.get("file");
        if (file == null || file.bytes.length == 0) throw new Fail("400", "缺少参数 file");
        user.headImg = store(file);
        return ok(obj("headImg", headImg(user, base)));
    }

    // ---- comments and tips ----

    private Map<String, Object> discuss(Map<String, String> p) {
        checkSign(p, "token", "content");
        User user = user(p);
        String menu = need(p, "menuID"), newsID = need(p, "newsID");
        JsonObject row = row(menu, newsID);
        if (row == null) throw new Fail("404", "没有这条新闻");
        comments.add(new Comment(user.phone, menu, newsID, str(row, "title"), p.get("content")));
        return ok("评论成功");
    }

    private Map<String, Object> discussList(Map<String, String> p) {
        User user = user(p);
        List<Object> out = new ArrayList<>();
        synchronized (comments) {
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (!c.phone.equals(user.phone)) continue;
                out.add(obj("title", c.title, "time", String.valueOf(c.time / 1000), "comment", c.content,
                        "newsID", c.newsID, "menuID", c.menuID));
            }
        }
        return ok(out);
    }

    private Map<String, Object> tipNews(Map<String, String> p, Map<String, Part> files) {
        checkSign(p, "token", "title");
        User user = user(p);
        String content = need(p, "content");
        // Photos come as parts file0, file1 ... (the app's order) in any order: store them by name.
        List<String> names = new ArrayList<>(files.keySet());
        names.sort(Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));
        List<String> images = new ArrayList<>();
        for (String name : names) if (files.get(name).bytes.length > 0) images.add(store(files.get(name)));
        tips.add(new Tip(tips.size() + 1, user.phone, p.get("title"), content, images));
        return ok("爆料成功");
    }

    private Map<String, Object> tipList(Map<String, String> p) {
        checkSign(p, "token", "currentPage");
        User user = user(p);
        int page = number(p, "currentPage");
        if (page < 1) throw new Fail("400", "页码从 1 开始");
        List<Tip> mine = new ArrayList<>();
        synchronized (tips) {
            for (int i = tips.size() - 1; i >= 0; i--) if (tips.get(i).phone.equals(user.phone)) mine.add(tips.get(i));
        }
        List<Object> out = new ArrayList<>();
        for (Tip t : slice(mine, (page - 1) * TIP_PAGE, TIP_PAGE)) out.add(obj("title", t.title, "tipId", String.valueOf(t.tipId)));
        return ok(obj("totalages", pages(mine.size(), TIP_PAGE), "tipList", out));
    }

    /** NewsTopResponse form: its {@code title} carries the status. */
    private Map<String, Object> tip(Map<String, String> p, String base) {
        checkSign(p, "token", "tipId");
        User user = user(p);
        int id = number(p, "tipId");
        Tip tip = id >= 1 && id <= tips.size() ? tips.get(id - 1) : null;
        if (tip == null || !tip.phone.equals(user.phone)) throw new Fail("404", "没有这条爆料");
        List<String> img = new ArrayList<>();
        for (String path : tip.images) img.add(base + path);
        return obj("status", "200", "title", "200",
                "items", List.of(obj("title", tip.title, "content", tip.content, "img", img)));
    }

    private Map<String, Object> version(String base) {
        JsonObject v = seed.getAsJsonObject("version");
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) out.put(e.getKey(), e.getValue());
        out.put("url", absolute(base, str(v, "url")));
        return ok(out);
    }

    // ---- files ----

    private Object file(String path) {
        Part upload = uploads.get(path);
        if (upload != null) return new Reply(200, upload.type, upload.bytes);
        if (path.matches("images/[A-Za-z0-9_.-]+\\.png")) {
            File f = new File(dir, path);
            try {
                if (f.isFile()) return new Reply(200, "image/png", Files.readAllBytes(f.toPath()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new Reply(404, "text/plain; charset=utf-8", ("no " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps an uploaded file and answers the path it is served at. */
    private String store(Part file) {
        boolean png = file.bytes.length > 3 && file.bytes[1] == 'P' && file.bytes[2] == 'N' && file.bytes[3] == 'G';
        boolean jpeg = file.bytes.length > 2 && (file.bytes[0] & 0xff) == 0xff && (file.bytes[1] & 0xff) == 0xd8;
        String ext = png ? "png" : jpeg ? "jpg" : "bin";
        String type = png ? "image/png" : jpeg ? "image/jpeg" : file.type != null ? file.type : "application/octet-stream";
        String path = "uploads/" + (uploads.size() + 1) + "." + ext;
        uploads.put(path, new Part(file.filename, type, file.bytes));
        return path;
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object data) { return obj("status", "200", "data", data); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("400", "缺少参数 " + name);
        return v;
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(need(p, name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数 " + name + " 不是数字");
        }
    }

    /** key must be md5hex(the named values in this order, then addition), as SignUtil makes it. */
    private static void checkSign(Map<String, String> p, String... names) {
        StringBuilder text = new StringBuilder();
        for (String name : names) text.append(need(p, name));
        String key = need(p, "key");
        text.append(need(p, "addition"));
        if (!key.equalsIgnoreCase(md5(text.toString()))) throw new Fail("401", "签名错误");
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) throw new Fail("400", "验证码错误");
    }

    private String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    private User user(Map<String, String> p) {
        String phone = tokens.get(need(p, "token"));
        if (phone == null) throw new Fail("403", "登录已失效，请重新登录");
        return users.get(phone);
    }

    private String headImg(User user, String base) {
        return absolute(base, user.headImg != null ? user.headImg : str(seed, "defaultHeadImg"));
    }

    private List<JsonObject> channels(String menu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : objects(seed.getAsJsonArray("channels"))) if (str(ch, "menuID").equals(menu)) out.add(ch);
        return out;
    }

    private JsonObject row(String menu, String id) {
        for (JsonObject ch : channels(menu)) {
            for (JsonObject row : objects(ch.getAsJsonArray("rows"))) if (str(row, "id").equals(id.trim())) return row;
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static List<String> images(JsonObject row, String base) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : row.getAsJsonArray("images")) out.add(absolute(base, e.getAsString()));
        return out;
    }

    private static String detailUrl(String base, String menu, JsonObject row) {
        return base + "news/detail.html?menuID=" + menu + "&id=" + str(row, "id");
    }

    private static String absolute(String base, String path) {
        return path == null || path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    private static int pages(int rows, int size) { return (rows + size - 1) / size; }

    private static <T> List<T> slice(List<T> list, int from, int size) {
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** multipart/form-data: parts with a filename go to files, the others to fields (UTF-8 text). */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, Map<String, Part> files) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd + 4 <= next - 2) {
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = group(NAME, headers), filename = group(FILENAME, headers);
                if (name != null && filename != null) files.put(name, new Part(filename, group(PART_TYPE, headers), content));
                else if (name != null) fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String group(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }
}
