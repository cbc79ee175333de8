// Stand-in for the app's backend (net/Urls.API_HOST), which can't be had. It answers every call of
// net/ApiService.java, the OkGo upload to Urls.UPLOAD_FILES and the files it serves itself, in the
// {code, msg, data} envelope the beans read, working from the seed catalogue (stubs/server/catalog.json)
// and from state kept in memory. Billing is a stand-in that never reports a payment: nothing here
// marks an order paid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Store.Account;
import stubserver.Store.Collect;
import stubserver.Store.Comment;
import stubserver.Store.History;
import stubserver.Store.Order;
import stubserver.Store.SmsCode;

public class StubServer {

    static final int SUCCESS = 200;
    static final int TOKEN_EXPIRED = -1;
    static final int BOOK_INVALID = 20009;
    static final int REDEEM_INVALID = 20010;
    static final int PAGE_SIZE = 20;

    public final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String root;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> loginRoutes = new HashSet<>();
    /** Chapter audio by file name, generated at start. */
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    interface Route {
        Object handle(Req r);
    }

    /** An answer with a code other than 200. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Query parameters (and form or JSON body fields), the parts of a multipart body, the caller. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject body;
        List<Media.Part> parts = Collections.emptyList();
        String token;
        Account account;

        String s(String key) {
            String v = params.get(key);
            if (v == null && body != null && body.has(key) && !body.get(key).isJsonNull()) {
                JsonElement e = body.get(key);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        String need(String key) {
            String v = s(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数" + key);
            return v.trim();
        }

        int i(String key) {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数" + key + "不正确");
            }
        }

        int i(String key, int def) {
            String v = s(key);
            return v == null || v.trim().isEmpty() ? def : i(key);
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        store = Store.load(root);
        for (Map.Entry<Integer, JsonObject> c : store.chapters.entrySet()) {
            int id = c.getKey();
            int seconds = c.getValue().get("seconds").getAsInt();
            media.put(id + ".wav", Media.wav(220 + (id % 12) * 40, seconds));
            if (flag(c.getValue(), "english")) media.put(id + "-en.wav", Media.wav(330 + (id % 12) * 40, seconds));
            if (flag(c.getValue(), "video")) media.put(id + "-video.wav", Media.wav(180 + (id % 12) * 40, seconds));
        }
        routes();
        server.createContext("/api/v1/", this::api);
        server.createContext("/media/", this::media);
        server.createContext("/img/", this::image);
        server.createContext("/h5/", this::page);
        server.createContext("/files/", this::file);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** http://127.0.0.1:port/api/v1/, the shape of Urls.API_HOST. */
    public String baseUrl() {
        return root + "/api/v1/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The latest SMS code sent to the phone and not yet used, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            String code = null;
            for (SmsCode c : store.smsCodes.values()) if (c.phone.equals(phone)) code = c.code;
            return code;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, boolean login, Route route) {
        routes.put(method + " " + path, route);
        if (login) loginRoutes.add(method + " " + path);
    }

    private void routes() {
        // accounts
        on("POST", "code/send", false, this::sendCode);
        on("POST", "code/check", false, this::checkCode);
        on("POST", "phone/bind", false, this::bindPhone);
        on("POST", "password/set", false, r -> {
            String phone = useTicket(r);
            Account a = store.accountByPhone(phone);
            if (a == null) a = register(phone);
            a.password = sha256(r.need("password"));
            return login(a);
        });
        on("POST", "password/reset", false, r -> {
            String phone = useTicket(r);
            Account a = store.accountByPhone(phone);
            if (a == null) throw new Fail(400, "该手机号未注册");
            a.password = sha256(r.need("password"));
            store.tokens.values().removeIf(id -> id == a.id);
            return new JsonObject();
        });
        on("POST", "login/account", false, r -> {
            Account a = store.accountByPhone(r.need("phone"));
            if (a == null || a.password == null || !a.password.equals(sha256(r.need("password")))) {
                throw new Fail(400, "手机号或密码错误");
            }
            return login(a);
        });
        on("POST", "login/wx", false, r -> {
            // WeChat can't be reached: the authorisation code stands for the WeChat user.
            String unionId = "wx" + sha256(r.need("code")).substring(0, 24);
            Account a = store.accountByUnion(unionId);
            if (a == null) return obj("type", "bindphone", "union_id", unionId);
            JsonObject o = login(a);
            o.addProperty("type", "index");
            return o;
        });
        on("GET", "logout", true, r -> {
            store.tokens.remove(r.token);
            return new JsonObject();
        });
        on("GET", "account/info", true, r -> account(r.account));
        on("GET", "account/coins", true, r -> account(r.account));
        on("POST", "account/avatar", true, r -> {
            r.account.avatar = r.need("avatar");
            return account(r.account);
        });
        on("POST", "account/nickname", true, r -> {
            r.account.nickname = r.need("nickname");
            return account(r.account);
        });
        on("POST", "account/sex", true, r -> {
            r.account.sex = r.need("sex");
            return account(r.account);
        });
        on("POST", "account/birthday", true, r -> {
            r.account.birthday = r.need("birthday");
            return account(r.account);
        });

        // catalogue
        on("GET", "index", false, this::index);
        on("GET", "configs", false, r -> store.catalog.getAsJsonObject("configs"));
        on("GET", "book/detail", false, r -> {
            JsonObject b = live(store.books.get(r.i("id")));
            return bookDetail(b, defaultChapter(b, r.account), r.account);
        });
        on("GET", "column/detail", false, r -> columnDetail(live(store.columns.get(r.i("id"))), null, r.account));
        on("GET", "chapter/detail", false, r -> {
            int id = r.i("id");
            JsonObject ch = store.chapters.get(id);
            if (ch == null) throw new Fail(404, "章节不存在");
            JsonObject owner = live(store.chapterOwner.get(id));
            return store.typeOf(owner).equals("book") ? bookDetail(owner, ch, r.account) : columnDetail(owner, ch, r.account);
        });
        on("GET", "subject/detail", false, r -> {
            JsonObject s = store.subjects.get(r.i("id"));
            if (s == null) throw new Fail(404, "书单不存在");
            JsonArray books = new JsonArray();
            for (JsonElement b : s.getAsJsonArray("book_ids")) {
                JsonObject book = store.books.get(b.getAsInt());
                if (book != null && !Store.removed(book)) books.add(row(book, r.account));
            }
            return obj("subject", subject(s, r.account), "books", books);
        });
        on("GET", "chapters", false, r -> {
            int id = r.i("id");
            JsonObject item = store.books.containsKey(id) ? store.books.get(id) : store.columns.get(id);
            live(item);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement c : item.getAsJsonArray("chapters")) list.add(chapter(c.getAsJsonObject(), r.account));
            return page(list, r.i("page", 1), r.i("size", PAGE_SIZE));
        });
        on("GET", "category/book", false, r -> category(store.books, r));
        on("GET", "category/lesson", false, r -> category(store.columns, r));
        on("GET", "columns", false, r -> page(rows(store.columns, r.account, null), r.i("page", 1), PAGE_SIZE));
        on("GET", "categories", false, r -> {
            String type = r.need("type");
            if (type.equals("book") || type.equals("1")) return store.catalog.get("book_categories");
            if (type.equals("lesson") || type.equals("2")) return store.catalog.get("lesson_categories");
            throw new Fail(400, "参数type不正确");
        });
        on("GET", "subjects", false, r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject s : store.subjects.values()) list.add(subject(s, r.account));
            return page(list, r.i("page", 1), PAGE_SIZE);
        });
        on("GET", "recommend/book/today", false, r -> {
            List<JsonElement> books = rows(store.books, r.account, "recommend");
            return obj("book", today(books), "advert", store.catalog.get("book_advert"));
        });
        on("GET", "recommend/lesson/today", false, r -> {
            List<JsonElement> lessons = rows(store.columns, r.account, "recommend");
            return obj("lesson", today(lessons), "advert", store.catalog.get("lesson_advert"));
        });
        on("GET", "coins/rules", false, r -> {
            JsonObject c = store.catalog.getAsJsonObject("coins");
            return obj("tips", c.get("tips"), "rules", c.get("rules"));
        });
        on("GET", "vips", false, r -> {
            JsonObject v = store.catalog.getAsJsonObject("vips");
            return obj("description", v.get("description"), "vips", v.get("plans"));
        });
        on("GET", "messages", false, r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement m : store.catalog.getAsJsonArray("messages")) list.add(m);
            if (r.account != null) list.addAll(r.account.messages);
            list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("create_time").getAsLong(),
                    x.getAsJsonObject().get("create_time").getAsLong()));
            return page(list, r.i("page", 1), PAGE_SIZE);
        });

        // search
        on("GET", "search", false, r -> {
            JsonArray books = new JsonArray(), lessons = new JsonArray(), authors = new JsonArray();
            for (JsonObject b : store.books.values()) if (flag(b, "recommend") && !Store.removed(b)) books.add(b.get("title"));
            for (JsonObject c : store.columns.values()) if (flag(c, "hot") && !Store.removed(c)) lessons.add(c.get("title"));
            for (JsonObject a : store.authors.values()) authors.add(a.get("name"));
            return obj("modules", strings("books", "lessons", "author"),
                    "books", module("热门书籍", books), "lessons", module("热门课程", lessons),
                    "author", module("热门作者", authors));
        });
        on("POST", "search", false, r -> {
            String q = r.s("content") == null ? "" : r.s("content").trim();
            return obj("modules", strings("books", "lessons", "teachers"),
                    "books", module("书籍", page(searchItems(store.books, q, r.account), 1, 3)),
                    "lessons", module("课程", page(searchItems(store.columns, q, r.account), 1, 3)),
                    "teachers", module("老师", page(searchAuthors(q), 1, 3)));
        });
        on("POST", "search/book", false, r -> page(searchItems(store.books, r.need("content"), r.account), r.i("page", 1), PAGE_SIZE));
        on("POST", "search/lesson", false, r -> page(searchItems(store.columns, r.need("content"), r.account), r.i("page", 1), PAGE_SIZE));
        on("POST", "search/author", false, r -> page(searchAuthors(r.need("content")), r.i("page", 1), PAGE_SIZE));
        on("GET", "collect/getBooks", false, r -> {
            JsonArray list = new JsonArray();
            Map<Integer, JsonObject> items = "book".equals(r.s("type")) ? store.books : store.columns;
            for (String id : r.need("ids").split(",")) {
                JsonObject item = items.get(parseInt(id.trim()));
                if (item != null) list.add(row(item, r.account));
            }
            return list;
        });
        on("POST", "share/link", false, this::shareLink);
        on("GET", "link/detail", false, r -> {
            Integer sharer = store.shareLinks.get(r.need("id"));
            Account a = sharer == null ? null : store.accounts.get(sharer);
            return obj("status", sharer != null, "account", a == null ? null : account(a));
        });

        // per account
        on("POST", "collect/add", true, r -> {
            String type = r.need("type");
            int id = r.i("id");
            live(store.item(type, id));
            for (Collect c : store.collects) {
                if (c.account_id == r.account.id && c.type.equals(type) && c.morph_id == id) return obj("id", c.id);
            }
            Collect c = new Collect();
            c.id = store.nextId();
            c.account_id = r.account.id;
            c.type = type;
            c.morph_id = id;
            c.create_time = now();
            store.collects.add(c);
            return obj("id", c.id);
        });
        on("POST", "collect/cancel", true, r -> {
            int id = r.i("id");
            if (!store.collects.removeIf(c -> c.id == id && c.account_id == r.account.id)) throw new Fail(404, "收藏不存在");
            return new JsonObject();
        });
        on("GET", "collect/list", true, r -> {
            String type = r.need("type");
            List<JsonElement> list = new ArrayList<>();
            for (int i = store.collects.size() - 1; i >= 0; i--) {
                Collect c = store.collects.get(i);
                if (c.account_id != r.account.id || !c.type.equals(type)) continue;
                JsonObject row = row(store.item(type, c.morph_id), r.account);
                row.addProperty("id", c.id);
                list.add(row);
            }
            return page(list, r.i("page", 1), PAGE_SIZE);
        });
        on("POST", "admire", true, r -> {
            String type = r.need("type");
            int id = r.i("id");
            boolean known = type.equals("comment") ? comment(id) != null : store.item(type, id) != null;
            if (!known) throw new Fail(404, "内容不存在");
            Set<Integer> who = store.admires.computeIfAbsent(type + ":" + id, k -> new HashSet<>());
            if (!who.add(r.account.id)) throw new Fail(400, "已经点过赞了");
            return true;
        });
        on("GET", "comments", false, r -> {
            String type = r.need("type");
            int id = r.i("id");
            List<JsonElement> list = new ArrayList<>();
            for (int i = store.comments.size() - 1; i >= 0; i--) {
                Comment c = store.comments.get(i);
                if (c.type.equals(type) && c.morph_id == id) list.add(commentInfo(c, r.account));
            }
            return page(list, r.i("page", 1), PAGE_SIZE);
        });
        on("POST", "comment", true, r -> {
            String type = r.need("type");
            int id = r.i("id");
            String content = r.s("content") == null ? "" : r.s("content").trim();
            if (content.isEmpty()) throw new Fail(400, "评论不能为空");
            JsonObject owner = type.equals("chapter") ? store.chapterOwner.get(id) : store.item(type, id);
            live(owner);
            Comment c = new Comment();
            c.id = store.nextId();
            c.account_id = r.account.id;
            c.type = type;
            c.morph_id = id;
            c.content = content;
            c.create_time = now();
            store.comments.add(c);
            return commentInfo(c, r.account);
        });
        on("POST", "history/save", true, r -> {
            History h = history(r.account, r.need("morph_type"), r.i("morph_id"), r.i("chapter_id", 0));
            h.duration = Math.max(0, Long.parseLong(r.need("duration")));
            return new JsonObject();
        });
        on("POST", "play/save", true, r -> {
            History h = history(r.account, r.need("morph_type"), r.i("morph_id"), r.i("chapter_id", 0));
            store.playCounts.merge(h.chapter_id, 1, Integer::sum);
            return new JsonObject();
        });
        on("POST", "play/duration", true, r -> {
            if (!store.chapters.containsKey(r.i("id"))) throw new Fail(404, "章节不存在");
            r.account.listen_ms += Math.max(0, r.i("duration"));
            return new JsonObject();
        });
        on("GET", "history/list", true, r -> {
            String type = r.s("type");
            List<History> hs = new ArrayList<>();
            for (History h : store.histories) {
                if (h.account_id == r.account.id && (type == null || type.isEmpty() || type.equals(h.morph_type))) hs.add(h);
            }
            hs.sort((x, y) -> Long.compare(y.update_time, x.update_time));
            List<JsonElement> list = new ArrayList<>();
            for (History h : hs) {
                JsonObject row = row(store.item(h.morph_type, h.morph_id), r.account);
                row.add("chapter", chapter(store.chapters.get(h.chapter_id), r.account));
                row.add("history", obj("id", h.id, "morph_id", h.morph_id, "morph_type", h.morph_type,
                        "chapter_id", h.chapter_id, "chapter_no", h.chapter_no, "duration", h.duration,
                        "type", h.type, "update_time", h.update_time));
                list.add(row);
            }
            return page(list, r.i("page", 1), r.i("size", PAGE_SIZE));
        });
        on("POST", "history/delete", true, r -> {
            int id = r.i("id");
            if (!store.histories.removeIf(h -> h.id == id && h.account_id == r.account.id)) throw new Fail(404, "记录不存在");
            return new JsonObject();
        });
        on("GET", "rank", true, r -> {
            List<Account> all = new ArrayList<>(store.accounts.values());
            all.sort((x, y) -> x.listen_ms != y.listen_ms ? Long.compare(y.listen_ms, x.listen_ms) : Integer.compare(x.id, y.id));
            JsonArray ranks = new JsonArray();
            JsonObject self = null;
            for (int i = 0; i < all.size(); i++) {
                Account a = all.get(i);
                if (a == r.account) {
                    self = obj("no", i + 1, "avatar", a.avatar, "duration", a.listen_ms, "book_count", itemCount(a));
                }
                if (a.listen_ms > 0 && ranks.size() < 50) {
                    ranks.add(obj("no", i + 1, "nickname", a.nickname, "avatar", a.avatar,
                            "duration", a.listen_ms, "book_count", itemCount(a)));
                }
            }
            return obj("self", self, "ranks", ranks);
        });
        on("GET", "account/bought", true, r -> {
            String type = r.need("type");
            Map<Integer, JsonObject> items = type.equals("book") ? store.books : store.columns;
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject item : items.values()) {
                if (r.account.bought.contains(type + ":" + Store.id(item))) list.add(row(item, r.account));
            }
            return obj("list", page(list, r.i("page", 1), PAGE_SIZE));
        });
        on("GET", "account/orders", true, r -> {
            List<JsonElement> list = new ArrayList<>();
            for (Order o : store.orders.values()) {
                if (o.account_id != r.account.id) continue;
                list.add(0, obj("id", o.id, "title", o.title, "type", o.type, "amount", o.amount,
                        "status", o.paid ? 1 : 0, "create_time", o.create_time));
            }
            return page(list, r.i("page", 1), PAGE_SIZE);
        });
        on("POST", "upload/files", true, r -> {
            JsonArray urls = new JsonArray();
            for (Media.Part p : r.parts) {
                if (p.filename == null) continue;
                Store.Upload u = new Store.Upload();
                u.contentType = p.contentType == null ? "application/octet-stream" : p.contentType;
                u.data = p.data;
                String path = store.nextId() + "/" + p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                store.uploads.put(path, u);
                urls.add(root + "/files/" + path);
            }
            if (urls.size() == 0) throw new Fail(400, "没有上传文件");
            return obj("urls", urls);
        });

        // billing stand-in
        on("POST", "android/unified", true, this::unified);
        on("GET", "android/query", true, r -> {
            Order o = store.orders.get(r.i("id"));
            if (o == null || o.account_id != r.account.id) throw new Fail(404, "订单不存在");
            return obj("status", o.paid, "account", account(r.account));
        });
        on("POST", "coins/unified", true, this::coinsUnified);
        on("POST", "redeem", true, r -> {
            // Every code is refused with REDEEM_INVALID, whatever it holds, because no redeem
            // codes exist here, so nothing can ever be redeemed.
            r.need("code");
            throw new Fail(REDEEM_INVALID, "兑换码无效");
        });
        on("GET", "redeem/detail", false, r -> {
            // This is the same fixed refusal as redeem, but it needs no login.
            r.need("code");
            throw new Fail(REDEEM_INVALID, "兑换码无效");
        });
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCode(Req r) {
        String phone = r.need("phone");
        String type = r.need("type");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号码格式错误");
        if (!type.equals("login") && !type.equals("bindphone") && !type.equals("resetpwd")) throw new Fail(400, "参数type不正确");
        if (type.equals("resetpwd") && store.accountByPhone(phone) == null) throw new Fail(400, "该手机号未注册");
        store.smsCodes.values().removeIf(c -> c.phone.equals(phone));
        SmsCode c = new SmsCode();
        c.id = hex(8);
        c.phone = phone;
        c.type = type;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = now() + 600;
        store.smsCodes.put(c.id, c);
        // Stand-in for the SMS service: the code goes to the console.
        System.out.println("[stubserver] SMS code for " + phone + " (" + type + "): " + c.code);
        return obj("id", c.id);
    }

    private SmsCode useCode(Req r, String type) {
        SmsCode c = store.smsCodes.get(r.need("id"));
        if (c == null || c.expires < now() || !c.code.equals(r.need("code")) || (type != null && !type.equals(c.type))) {
            throw new Fail(400, "验证码错误");
        }
        store.smsCodes.remove(c.id);
        return c;
    }

    private String ticket(String phone) {
        String t = hex(16);
        store.tickets.put(t, phone);
        return t;
    }

    private String useTicket(Req r) {
        String phone = store.tickets.get(r.need("ticket"));
        if (phone == null || !phone.equals(r.need("phone"))) throw new Fail(400, "验证已失效,请重新获取验证码");
        store.tickets.remove(r.need("ticket"));
        return phone;
    }

    private Object checkCode(Req r) {
        SmsCode c = useCode(r, null);
        JsonObject o = obj("ticket", ticket(c.phone));
        if (c.type.equals("login")) {
            Account a = store.accountByPhone(c.phone);
            if (a == null) a = register(c.phone);
            JsonObject l = login(a);
            o.add("token", l.get("token"));
            o.add("account", l.get("account"));
        }
        return o;
    }

    private Object bindPhone(Req r) {
        SmsCode c = useCode(r, "bindphone");
        if (!c.phone.equals(r.need("phone"))) throw new Fail(400, "验证码错误");
        String unionId = r.need("union_id");
        Account bound = store.accountByUnion(unionId);
        Account a = store.accountByPhone(c.phone);
        if (bound != null && bound != a) throw new Fail(400, "该微信已绑定其他手机号");
        if (a != null && a.open_id != null && !a.open_id.equals(unionId)) throw new Fail(400, "该手机号已绑定其他微信");
        if (a == null) a = register(c.phone);
        a.open_id = unionId;
        JsonObject o = login(a);
        o.addProperty("ticket", ticket(c.phone));
        return o;
    }

    private Account register(String phone) {
        Account a = new Account();
        a.id = store.nextId();
        a.phone = phone;
        a.nickname = "用户" + phone.substring(phone.length() - 4);
        a.avatar = root + "/img/avatar-" + a.id + ".png";
        store.accounts.put(a.id, a);
        message(a, "欢迎加入", "注册成功,开始你的听书之旅吧。");
        return a;
    }

    private JsonObject login(Account a) {
        // Tokens live only in this process's memory and never time out, so a session lasts until
        // logout, a password reset or the server stopping.
        String token = hex(16);
        store.tokens.put(token, a.id);
        return obj("token", token, "account", account(a));
    }

    private void message(Account a, String title, String content) {
        a.messages.add(obj("id", store.nextId(), "title", title, "content", content, "create_time", now()));
    }

    private JsonObject account(Account a) {
        return obj("id", a.id, "nickname", a.nickname, "avatar", a.avatar, "phone", a.phone, "open_id", a.open_id,
                "role", a.role, "cert_title", a.cert_title, "coins", a.coins, "vip", a.vip(),
                "vip_end_time", a.vip_end_time, "sex", a.sex, "birthday", a.birthday);
    }

    // ---------------------------------------------------------------- catalogue

    private Object index(Req r) {
        JsonObject home = store.catalog.getAsJsonObject("home");
        JsonObject names = home.getAsJsonObject("names");
        JsonArray recommendColumn = new JsonArray();
        for (JsonObject c : store.columns.values()) {
            if (flag(c, "recommend") && !Store.removed(c)) recommendColumn.add(obj("id", Store.id(c), "banner", c.get("banner")));
        }
        JsonArray subjects = new JsonArray();
        for (JsonObject s : store.subjects.values()) subjects.add(subject(s, r.account));
        JsonArray categories = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("categories")) {
            categories.add(Store.find(store.catalog.getAsJsonArray("book_categories"), id.getAsInt()));
        }
        return obj("tip", home.get("tip"), "modules", home.get("modules"),
                "banners", module(names.get("banners").getAsString(), store.catalog.get("banners")),
                "recommend_books", module(names.get("recommend_books").getAsString(), array(rows(store.books, r.account, "recommend"))),
                "hot_lessons", module(names.get("hot_lessons").getAsString(), array(rows(store.columns, r.account, "hot"))),
                "recommend_column", module(names.get("recommend_column").getAsString(), recommendColumn),
                "subjects", module(names.get("subjects").getAsString(), subjects),
                "categories", module(names.get("categories").getAsString(), categories),
                "advert", store.catalog.get("advert"), "popup", store.catalog.get("popup"));
    }

    /** The item, unless it is missing (404) or taken off the shelves (20009). */
    private static JsonObject live(JsonObject item) {
        if (item == null) throw new Fail(404, "内容不存在");
        if (Store.removed(item)) throw new Fail(BOOK_INVALID, "本资源已下架");
        return item;
    }

    private Object category(Map<Integer, JsonObject> items, Req r) {
        int id = r.i("id", 0);
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (!Store.removed(item) && (id == 0 || item.get("category_id").getAsInt() == id)) list.add(row(item, r.account));
        }
        return page(list, r.i("page", 1), PAGE_SIZE);
    }

    /** List rows of the items on the shelves, only those with the flag when one is given. */
    private List<JsonElement> rows(Map<Integer, JsonObject> items, Account a, String flag) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (!Store.removed(item) && (flag == null || flag(item, flag))) list.add(row(item, a));
        }
        return list;
    }

    /** Today's pick among the items, changing every day. */
    private static JsonElement today(List<JsonElement> items) {
        if (items.isEmpty()) return null;
        return items.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % items.size());
    }

    /** A book or column as a list row (bean Book; Lesson reads the same names). */
    private JsonObject row(JsonObject item, Account a) {
        String type = store.typeOf(item);
        int id = Store.id(item);
        JsonObject author = author(item);
        return obj("id", id, "morph_id", id, "type", type, "title", item.get("title"), "cover", item.get("cover"),
                "avatar", author.get("avatar"), "intro", item.get("intro"), "slogan", item.get("slogan"),
                "price", item.get("price"), "chapter_num", item.getAsJsonArray("chapters").size(),
                "bought", store.owns(a, type, id), "author", author,
                "chapter", chapter(defaultChapter(item, a), a));
    }

    private JsonObject author(JsonObject item) {
        return store.authors.get(item.get("author_id").getAsInt()).deepCopy();
    }

    /** The chapter last played by the account, else the first one. */
    private JsonObject defaultChapter(JsonObject item, Account a) {
        History h = a == null ? null : findHistory(a, store.typeOf(item), Store.id(item));
        if (h != null) return store.chapters.get(h.chapter_id);
        JsonArray chapters = item.getAsJsonArray("chapters");
        return chapters.size() == 0 ? null : chapters.get(0).getAsJsonObject();
    }

    private JsonObject chapter(JsonObject ch, Account a) {
        if (ch == null) return null;
        int id = Store.id(ch);
        JsonObject owner = store.chapterOwner.get(id);
        int seconds = ch.get("seconds").getAsInt();
        JsonObject o = obj("id", id, "no", ch.get("no"), "title", ch.get("title"), "free", ch.get("free"),
                "audio", root + "/media/" + id + ".wav", "audio_duration", seconds * 1000,
                "audio_length", Media.wavLength(seconds),
                "free_audio_duration", ch.has("free_audio_duration") ? ch.get("free_audio_duration").getAsInt() : 0,
                "play_count", store.playCounts.getOrDefault(id, 0), "book_id", Store.id(owner),
                "type", store.typeOf(owner), "parent_title", owner.get("title"), "parent_cover", owner.get("cover"),
                "bought", store.owns(a, "chapter", id));
        if (flag(ch, "english")) {
            o.addProperty("english_audio", root + "/media/" + id + "-en.wav");
            o.addProperty("english_audio_duration", seconds * 1000L);
            o.addProperty("english_audio_length", (long) Media.wavLength(seconds));
        }
        if (flag(ch, "video")) {
            o.addProperty("video", root + "/media/" + id + "-video.wav");
            o.addProperty("video_cover", root + "/img/video-" + id + ".png");
            o.addProperty("video_duration", seconds * 1000);
            o.addProperty("video_length", (long) Media.wavLength(seconds));
            o.addProperty("free_video_duration", 0);
        }
        History h = a == null ? null : findHistory(a, store.typeOf(owner), Store.id(owner));
        if (h != null && h.chapter_id == id) {
            o.addProperty("history_id", h.id);
            o.addProperty("history_duration", (int) h.duration);
        }
        return o;
    }

    private JsonObject detailBase(JsonObject item, String type, Account a) {
        int id = Store.id(item);
        JsonArray chapters = new JsonArray();
        for (JsonElement c : item.getAsJsonArray("chapters")) chapters.add(chapter(c.getAsJsonObject(), a));
        Collect collect = a == null ? null : findCollect(a, type, id);
        int collectCount = 0;
        for (Collect c : store.collects) if (c.type.equals(type) && c.morph_id == id) collectCount++;
        Set<Integer> admirers = store.admires.get(type + ":" + id);
        return obj("id", id, "type", type, "title", item.get("title"), "cover", item.get("cover"),
                "intro", item.get("intro"), "slogan", item.get("slogan"), "detail", item.get("detail"),
                "price", item.get("price"), "chapter_num", chapters.size(), "bought", store.owns(a, type, id),
                "admire", a != null && admirers != null && admirers.contains(a.id),
                "admire_count", store.admireCount(type + ":" + id),
                "collect", collect == null ? null : obj("id", collect.id), "collect_count", collectCount,
                "author", author(item), "chapters", chapters);
    }

    private JsonObject bookDetail(JsonObject book, JsonObject ch, Account a) {
        JsonObject d = detailBase(book, "book", a);
        d.add("manuscript", book.get("manuscript"));
        d.add("chapter", chapter(ch, a));
        d.addProperty("comment_count", commentCount("book", Store.id(book)));
        JsonArray relate = new JsonArray();
        for (JsonElement id : book.getAsJsonArray("relate")) {
            JsonObject b = store.books.get(id.getAsInt());
            if (b != null && !Store.removed(b)) relate.add(row(b, a));
        }
        d.add("relate_books", relate);
        return d;
    }

    /** A column; opened on one of its chapters, it tells whether that chapter is owned. */
    private JsonObject columnDetail(JsonObject column, JsonObject ch, Account a) {
        JsonObject d = detailBase(column, "lesson", a);
        if (ch != null) {
            d.add("chapter", chapter(ch, a));
            d.addProperty("bought", store.owns(a, "chapter", Store.id(ch)));
            d.addProperty("comment_count", commentCount("chapter", Store.id(ch)));
        } else {
            int count = 0;
            for (JsonElement c : column.getAsJsonArray("chapters")) count += commentCount("chapter", Store.id(c));
            d.addProperty("comment_count", count);
        }
        return d;
    }

    private JsonObject subject(JsonObject s, Account a) {
        int id = Store.id(s);
        JsonArray bookIds = s.getAsJsonArray("book_ids");
        boolean all = a != null;
        for (JsonElement b : bookIds) all &= store.owns(a, "book", b.getAsInt());
        int buyers = 0;
        for (Account x : store.accounts.values()) if (x.bought.contains("subject:" + id)) buyers++;
        return obj("id", id, "title", s.get("title"), "cover", s.get("cover"), "banner", s.get("banner"),
                "intro", s.get("intro"), "book_num", bookIds.size(), "join_num", s.get("join_base").getAsInt() + buyers,
                "bought", store.owns(a, "subject", id) || all, "origin_price", s.get("origin_price"),
                "current_price", s.get("current_price"), "price_clerk", s.get("price_clerk"),
                "discount_clerk", s.get("discount_clerk"));
    }

    // ---------------------------------------------------------------- search and sharing

    private List<JsonElement> searchItems(Map<Integer, JsonObject> items, String q, Account a) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (Store.removed(item)) continue;
            boolean hit = item.get("title").getAsString().contains(q) || author(item).get("name").getAsString().contains(q);
            for (JsonElement c : item.getAsJsonArray("chapters")) hit |= c.getAsJsonObject().get("title").getAsString().contains(q);
            if (hit) list.add(row(item, a));
        }
        return list;
    }

    private List<JsonElement> searchAuthors(String q) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject a : store.authors.values()) if (a.get("name").getAsString().contains(q)) list.add(a);
        return list;
    }

    private Object shareLink(Req r) {
        String type = r.need("morph_type");
        JsonObject configs = store.catalog.getAsJsonObject("configs");
        String linkId = hex(6);
        store.shareLinks.put(linkId, r.account == null ? 0 : r.account.id);
        String me = r.account == null ? "" : r.account.nickname;
        if (r.s("morph_id") == null) {
            return obj("type", "invite", "title", "邀请好友", "intro", me + "邀请你一起听书",
                    "posterTitle", "邀请好友", "posterSubTitle", me, "shareImage", root + "/img/invite.png",
                    "shareLink", configs.get("h5_share_invite").getAsString() + "?link=" + linkId);
        }
        int id = r.i("morph_id");
        JsonElement base = configs.get("h5_share_" + ("lesson".equals(type) ? "lesson" : type));
        JsonObject item;
        String subTitle;
        String image;
        if (type.equals("subject")) {
            item = store.subjects.get(id);
            if (item == null) throw new Fail(404, "内容不存在");
            subTitle = item.get("intro").getAsString();
            image = item.get("banner").getAsString();
        } else {
            item = live(store.item(type, id));
            subTitle = author(item).get("name").getAsString();
            image = item.get("cover").getAsString();
        }
        if (base == null) throw new Fail(400, "该内容无法分享");
        return obj("id", id, "type", type, "title", item.get("title"), "intro", item.get("intro"),
                "posterTitle", item.get("title"), "posterSubTitle", subTitle, "shareImage", image,
                "shareLink", base.getAsString() + "?id=" + id + "&link=" + linkId);
    }

    // ---------------------------------------------------------------- billing stand-in

    /** What a purchase costs in cents (order amount) and its title; refuses what is owned already. */
    private Object[] price(Account a, String type, int id, List<Integer> ids, boolean coins) {
        switch (type) {
            case "book":
            case "lesson": {
                JsonObject item = live(store.item(type, id));
                if (store.owns(a, type, id)) throw new Fail(400, "已购买");
                return new Object[]{item.get("price").getAsInt(), item.get("title").getAsString()};
            }
            case "subject": {
                JsonObject s = store.subjects.get(id);
                if (s == null) throw new Fail(404, "书单不存在");
                if (a.bought.contains("subject:" + id)) throw new Fail(400, "已购买");
                return new Object[]{s.get("current_price").getAsInt(), s.get("title").getAsString()};
            }
            case "vip": {
                JsonObject p = store.vipPlan(id);
                if (p == null) throw new Fail(404, "会员套餐不存在");
                return new Object[]{p.get(coins ? "coins" : "amount").getAsInt(), p.get("title").getAsString()};
            }
            case "recharge": {
                JsonObject rule = store.coinsRule(id);
                if (rule == null || coins) throw new Fail(400, "充值档位不存在");
                return new Object[]{rule.get("amount").getAsInt(), "充值" + rule.get("coins").getAsInt() / 100 + "智慧币"};
            }
            case "chapters": {
                if (ids == null || ids.isEmpty() || coins) throw new Fail(400, "请选择购买的课程");
                JsonObject column = live(store.chapterOwner.get(ids.get(0)));
                for (int c : ids) {
                    if (store.chapterOwner.get(c) != column) throw new Fail(400, "请选择购买的课程");
                    if (store.owns(a, "chapter", c)) throw new Fail(400, "已购买");
                }
                return new Object[]{column.get("chapter_price").getAsInt() * ids.size(), column.get("title").getAsString()};
            }
            default:
                throw new Fail(400, "参数type不正确");
        }
    }

    private Object unified(Req r) {
        String type = r.need("type");
        int id = r.i("id", 0);
        List<Integer> ids = new ArrayList<>();
        if (r.body != null && r.body.has("ids") && r.body.get("ids").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("ids")) ids.add(e.getAsInt());
        }
        Object[] p = price(r.account, type, id, ids, false);
        Order o = new Order();
        o.id = store.nextId();
        o.account_id = r.account.id;
        o.type = type;
        o.item_id = id;
        o.ids = ids;
        o.amount = (Integer) p[0];
        o.title = (String) p[1];
        o.create_time = now();
        store.orders.put(o.id, o);
        // WeChat Pay can't be reached: the parameters are the stand-in's own and no payment follows.
        String nonce = hex(8);
        long timestamp = now();
        String prepay = "stub-prepay-" + o.id;
        // The sign is a SHA-256 of the prepay id, nonce and timestamp with no merchant key, so it
        // is not a WeChat Pay signature of these parameters.
        return obj("id", o.id, "params", obj("appid", "stubserver", "partnerid", "stubserver", "prepayid", prepay,
                "noncestr", nonce, "timestamp", timestamp, "package_val", "Sign=WXPay",
                "sign", sha256(prepay + nonce + timestamp).toUpperCase()));
    }

    private Object coinsUnified(Req r) {
        String type = r.need("type");
        int id = r.i("id");
        Object[] p = price(r.account, type, id, null, true);
        int cost = (Integer) p[0];
        if (r.account.coins < cost) throw new Fail(400, "智慧币余额不足");
        r.account.coins -= cost;
        store.grant(r.account, type, id, null);
        message(r.account, "购买成功", "已使用" + cost / 100.0 + "智慧币购买《" + p[1] + "》。");
        return account(r.account);
    }

    // ---------------------------------------------------------------- per-account helpers

    private History findHistory(Account a, String type, int id) {
        for (History h : store.histories) {
            if (h.account_id == a.id && h.morph_type.equals(type) && h.morph_id == id) return h;
        }
        return null;
    }

    /** The account's history of the item, made or moved to the chapter (the item's own, else its default). */
    private History history(Account a, String type, int id, int chapterId) {
        JsonObject item = store.item(type, id);
        if (item == null) throw new Fail(404, "内容不存在");
        JsonObject ch = store.chapters.get(chapterId);
        if (ch == null || store.chapterOwner.get(chapterId) != item) ch = defaultChapter(item, a);
        History h = findHistory(a, type, id);
        if (h == null) {
            h = new History();
            h.id = store.nextId();
            h.account_id = a.id;
            h.morph_type = type;
            h.morph_id = id;
            store.histories.add(h);
        }
        if (h.chapter_id != Store.id(ch)) h.duration = 0;
        h.chapter_id = Store.id(ch);
        h.chapter_no = ch.get("no").getAsInt();
        h.update_time = now();
        return h;
    }

    private int itemCount(Account a) {
        int n = 0;
        for (History h : store.histories) if (h.account_id == a.id) n++;
        return n;
    }

    private Collect findCollect(Account a, String type, int id) {
        for (Collect c : store.collects) {
            if (c.account_id == a.id && c.type.equals(type) && c.morph_id == id) return c;
        }
        return null;
    }

    private Comment comment(int id) {
        for (Comment c : store.comments) if (c.id == id) return c;
        return null;
    }

    private int commentCount(String type, int id) {
        int n = 0;
        for (Comment c : store.comments) if (c.type.equals(type) && c.morph_id == id) n++;
        return n;
    }

    private JsonObject commentInfo(Comment c, Account viewer) {
        Account author = store.accounts.get(c.account_id);
        Set<Integer> admirers = store.admires.get("comment:" + c.id);
        long ago = now() - c.create_time;
        String agoTime = ago < 60 ? "刚刚" : ago < 3600 ? ago / 60 + "分钟前" : ago < 86400 ? ago / 3600 + "小时前" : ago / 86400 + "天前";
        return obj("id", c.id, "content", c.content, "admire_count", store.admireCount("comment:" + c.id),
                "admire", viewer != null && admirers != null && admirers.contains(viewer.id),
                "ago_time", agoTime, "account", obj("nickname", author.nickname, "avatar", author.avatar));
    }

    // ---------------------------------------------------------------- HTTP

    private void api(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring("/api/v1/".length());
            Route route = routes.get(key);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(envelope(404, "no such call: " + key, null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && body.length > 0) {
                if (contentType.startsWith("application/json")) {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } else if (contentType.startsWith("multipart/form-data")) {
                    r.parts = Media.multipart(body, contentType);
                    for (Media.Part p : r.parts) {
                        if (p.filename == null && p.name != null) r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                    }
                } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
                }
            }
            r.token = ex.getRequestHeaders().getFirst("TOKEN");
            synchronized (store) {
                Integer id = r.token == null || r.token.isEmpty() ? null : store.tokens.get(r.token);
                r.account = id == null ? null : store.accounts.get(id);
                if (r.account != null) store.settle(r.account);
                if (loginRoutes.contains(key) && r.account == null) {
                    out = envelope(TOKEN_EXPIRED, "请先登录", null);
                } else {
                    try {
                        Object data = route.handle(r);
                        out = envelope(SUCCESS, "success", data == null ? null : gson.toJsonTree(data));
                    } catch (Fail f) {
                        out = envelope(f.code, f.getMessage(), null);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(500, "服务器错误", null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private void media(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        byte[] data = media.get(ex.getRequestURI().getPath().substring("/media/".length()));
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int start = 0, end = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        // A Range that names several ranges is ignored, and the whole file goes out with 200
        // instead of a multipart/byteranges answer, which HTTP allows a server to do.
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).trim().split("-", 2);
            try {
                if (se[0].isEmpty()) {
                    start = Math.max(0, data.length - Integer.parseInt(se[1]));
                } else {
                    start = Integer.parseInt(se[0]);
                    if (se.length > 1 && !se[1].isEmpty()) end = Math.min(end, Integer.parseInt(se[1]));
                }
            } catch (NumberFormatException e) {
                start = 0;
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] slice = new byte[end - start + 1];
        System.arraycopy(data, start, slice, 0, slice.length);
        send(ex, status, "audio/wav", slice);
    }

    private void image(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        if (!name.endsWith(".png") || name.contains("/")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Any name ending in .png gets a generated picture, made once and then kept, so a path
        // that names nothing in the catalogue still answers 200 rather than 404.
        byte[] png = images.get(name);
        if (png == null) {
            png = Media.png(name.substring(0, name.length() - 4));
            images.put(name, png);
        }
        send(ex, 200, "image/png", png);
    }

    private void page(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        JsonElement p = store.catalog.getAsJsonObject("pages").get(ex.getRequestURI().getPath().substring("/h5/".length()));
        if (p == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String title = p.getAsJsonObject().get("title").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + p.getAsJsonObject().get("body").getAsString() + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        Store.Upload u;
        synchronized (store) {
            u = store.uploads.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (u == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, u.contentType, u.data);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    // ---------------------------------------------------------------- JSON and small helpers

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private JsonObject module(String name, Object data) {
        return obj("name", name, "data", data instanceof List ? array((List<JsonElement>) data) : data);
    }

    private static JsonArray array(List<JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static JsonArray page(List<JsonElement> all, int page, int size) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) a.add(all.get(i));
        return a;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String sha256(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
