// Stand-in for the app's backend, which can't be had: the catalogue it reads at start and the state it
// keeps in memory (accounts, sessions, SMS codes, orders, collections, history, comments, uploads).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** The seed catalogue, with every "/..." path made absolute. */
    public final JsonObject catalog;
    public final Map<Integer, JsonObject> authors = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> columns = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> subjects = new LinkedHashMap<>();
    /** Chapter id to chapter; chapterOwner gives the book or column holding it. */
    public final Map<Integer, JsonObject> chapters = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> chapterOwner = new HashMap<>();

    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** Session token to account id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** SMS codes by their id (the id code/send answers). */
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** One-time tickets (from code/check and phone/bind) to the phone they were given for. */
    public final Map<String, String> tickets = new HashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<Collect> collects = new ArrayList<>();
    public final List<History> histories = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** "type:id" of an admired book, lesson or comment to the accounts that admired it. */
    public final Map<String, Set<Integer>> admires = new HashMap<>();
    public final Map<Integer, Integer> playCounts = new HashMap<>();
    /** Share links by their id, each naming the sharing account (0 when nobody was logged in). */
    public final Map<String, Integer> shareLinks = new HashMap<>();
    /** Uploaded files by their path under /files/. */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();

    /** Ids handed out at run time start above the catalogue's own. */
    private int nextId = 1000;

    public Store(JsonObject catalog) {
        this.catalog = catalog;
        for (JsonElement e : catalog.getAsJsonArray("authors")) authors.put(id(e), e.getAsJsonObject());
        for (JsonElement e : catalog.getAsJsonArray("subjects")) subjects.put(id(e), e.getAsJsonObject());
        index(catalog.getAsJsonArray("books"), books);
        index(catalog.getAsJsonArray("columns"), columns);
    }

    private void index(JsonArray items, Map<Integer, JsonObject> into) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            into.put(id(item), item);
            for (JsonElement c : item.getAsJsonArray("chapters")) {
                chapters.put(id(c), c.getAsJsonObject());
                chapterOwner.put(id(c), item);
            }
        }
    }

    static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Reads the catalogue from system property stubserver.catalog, else stubs/server/catalog.json
     * under the working directory, and makes every string starting with "/" absolute on root.
     */
    public static Store load(String root) throws IOException {
        String file = System.getProperty("stubserver.catalog", "stubs/server/catalog.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            JsonObject catalog = JsonParser.parseReader(reader).getAsJsonObject();
            absolute(catalog, root);
            return new Store(catalog);
        }
    }

    private static void absolute(JsonElement e, String root) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
                    m.setValue(new com.google.gson.JsonPrimitive(root + v.getAsString()));
                } else {
                    absolute(v, root);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) absolute(v, root);
        }
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public Account accountByPhone(String phone) {
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    public Account accountByUnion(String unionId) {
        for (Account a : accounts.values()) if (unionId.equals(a.open_id)) return a;
        return null;
    }

    /** The book or column, by its morph type ("book" or "lesson"), or null. */
    public JsonObject item(String type, int id) {
        if ("book".equals(type)) return books.get(id);
        if ("lesson".equals(type)) return columns.get(id);
        return null;
    }

    public static boolean removed(JsonObject item) {
        return item.has("removed") && item.get("removed").getAsBoolean();
    }

    /** "book" or "lesson", for an item of the catalogue. */
    public String typeOf(JsonObject item) {
        return books.get(id(item)) == item ? "book" : "lesson";
    }

    /**
     * Whether the account owns the item: bought outright, bought with a subject, or (for a book)
     * while its VIP lasts. A chapter is owned with its book or column, or bought on its own.
     */
    public boolean owns(Account a, String type, int id) {
        if (a == null) return false;
        if (a.bought.contains(type + ":" + id)) return true;
        if ("book".equals(type)) return a.vip() == 1;
        if ("chapter".equals(type)) {
            JsonObject owner = chapterOwner.get(id);
            return owner != null && owns(a, typeOf(owner), id(owner));
        }
        return false;
    }

    /** Grants what each paid and not yet settled order of the account buys. */
    public void settle(Account a) {
        for (Order o : orders.values()) {
            if (o.account_id != a.id || !o.paid || o.settled) continue;
            o.settled = true;
            grant(a, o.type, o.item_id, o.ids);
        }
    }

    /** Gives the account what a purchase of type/id buys. Recharge adds the rule's coins. */
    public void grant(Account a, String type, int id, List<Integer> ids) {
        switch (type) {
            case "book":
            case "lesson":
                a.bought.add(type + ":" + id);
                break;
            case "subject":
                a.bought.add("subject:" + id);
                for (JsonElement b : subjects.get(id).getAsJsonArray("book_ids")) a.bought.add("book:" + b.getAsInt());
                break;
            case "chapters":
                for (int c : ids) a.bought.add("chapter:" + c);
                break;
            case "vip":
                long now = System.currentTimeMillis() / 1000;
                a.vip_end_time = Math.max(now, a.vip_end_time) + 86400L * vipPlan(id).get("days").getAsInt();
                break;
            case "recharge":
                a.coins += coinsRule(id).get("coins").getAsInt();
                break;
        }
    }

    public JsonObject vipPlan(int id) {
        return find(catalog.getAsJsonObject("vips").getAsJsonArray("plans"), id);
    }

    public JsonObject coinsRule(int id) {
        return find(catalog.getAsJsonObject("coins").getAsJsonArray("rules"), id);
    }

    static JsonObject find(JsonArray items, int id) {
        for (JsonElement e : items) if (id(e) == id) return e.getAsJsonObject();
        return null;
    }

    public int admireCount(String key) {
        Set<Integer> s = admires.get(key);
        return s == null ? 0 : s.size();
    }

    public static class Account {
        public int id;
        public String phone;
        /** SHA-256 of the password, or null while none is set. */
        public String password;
        public String nickname;
        public String avatar;
        public String sex = "";
        public String birthday = "";
        /** The WeChat union id bound to this account, or null. */
        public String open_id;
        public String role = "user";
        public String cert_title = "";
        public int coins;
        public long vip_end_time;
        /** "book:101", "lesson:201", "subject:301", "chapter:2012". */
        public final Set<String> bought = new HashSet<>();
        /** Listening time in milliseconds (play/duration). */
        public long listen_ms;
        public final List<JsonObject> messages = new ArrayList<>();

        public int vip() {
            return vip_end_time > System.currentTimeMillis() / 1000 ? 1 : 0;
        }
    }

    public static class SmsCode {
        public String id;
        public String phone;
        public String type;
        public String code;
        public long expires;
    }

    /**
     * A payment order from android/unified. Nothing in the stand-in sets paid; once something has,
     * settle() gives the account what the order buys.
     */
    public static class Order {
        public int id;
        public int account_id;
        public String type;
        public int item_id;
        public List<Integer> ids;
        public String title;
        public int amount;
        public long create_time;
        public boolean paid;
        public boolean settled;
    }

    public static class Collect {
        public int id;
        public int account_id;
        public String type;
        public int morph_id;
        public long create_time;
    }

    public static class History {
        public int id;
        public int account_id;
        public String morph_type;
        public int morph_id;
        public int chapter_id;
        public int chapter_no;
        /** Position in seconds. */
        public long duration;
        public String type = "audio";
        public long update_time;
    }

    public static class Comment {
        public int id;
        public int account_id;
        public String type;
        public int morph_id;
        public String content;
        public long create_time;
    }

    public static class Upload {
        public String contentType;
        public byte[] data;
    }
}
