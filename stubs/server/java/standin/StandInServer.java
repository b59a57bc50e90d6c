// Stands in for the app's news and podcasts servers (for local runs and tests), on 127.0.0.1 only.
// News API under /news/, podcasts API under /api/v2/podcasts-api/, and the images (/img/), journal pages
// (/pages/) and episode audio (/audio/) the data's URLs point to. Every answer is computed from the
// request and the data file (stubs/server/data.json); favourites, push tokens and statistics are kept
// in memory. Needs only the JDK and Gson.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandInServer {
    private static final String NEWS = "/news/", PODCASTS = "/api/v2/podcasts-api/";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>(); // "img/x.png" etc. -> bytes
    private final Map<String, List<JsonObject>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Long> favoritesStamp = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> statistics = new ConcurrentHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();

    /** A request the server refuses: answered with this HTTP status and a JSON error body. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Refused(int status, String message) { super(message); this.status = status; }
    }

    private StandInServer(int port, Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load(Files.readString(dataFile, StandardCharsets.UTF_8));
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-http"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts serving the data file on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port, Path dataFile) throws IOException { return new StandInServer(port, dataFile); }
    public int port() { return http.getAddress().getPort(); }
    /** "http://127.0.0.1:PORT/"; the app's bases are baseUrl()+"news/" and baseUrl()+"api/". */
    public String baseUrl() { return base; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The device_token register-device answers for this serial_number. */
    public String deviceTokenFor(String serialNumber) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("standin:" + serialNumber).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("dt-");
            // The token uses the first 12 of the 32 digest bytes, so it is "dt-" plus 24 hex
            // digits, and the same serial number always gets the same token, even after a restart.
            for (int i = 0; i < 12; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** Last push token sent for the device (firebase_push_token, else os_push_token), or null. */
    public String pushTokenOf(String deviceToken) { return pushTokens.get(deviceToken); }
    /** Statistic entries (items of "podcasts") received, in total / for one device. */
    public int statisticsCount() { return statistics.values().stream().mapToInt(Integer::intValue).sum(); }
    public int statisticsCount(String deviceToken) { return statistics.getOrDefault(deviceToken, 0); }
    /** Podcast ids in the device's favourites list, in order. */
    public List<Long> favoritesOf(String deviceToken) {
        List<JsonObject> l = favorites.getOrDefault(deviceToken, List.of());
        synchronized (l) { return l.stream().map(f -> f.get("podcast").getAsLong()).collect(Collectors.toList()); }
    }
    /** "METHOD raw-path" of every request so far, in order. */
    public List<String> requestLog() { return List.copyOf(log); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println(start(port, dataFile).baseUrl()); // the HTTP dispatcher thread keeps the JVM alive
    }

    // ---- data ----

    private void load(String text) {
        // {base} is replaced before parsing, so every URL in the data points at this server's real
        // port, including a free port picked when started with 0.
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        Map<String, Integer> seen = new HashMap<>();
        for (JsonObject j : list("journals")) {
            if (seen.put("id " + j.get("id").getAsLong(), 1) != null || seen.put("name " + j.get("name").getAsString(), 1) != null)
                throw new IllegalArgumentException("duplicate journal id or name: " + j);
            language(j.get("language").getAsString());
        }
        // Files are built once, from the raw text: only {base} URLs of the form img, pages or
        // audio / name with a matching extension get bytes. Audio length comes from the first
        // episode whose media_url ends with the path, else 3 s. A page needs a journal whose
        // pageUrl ends with it.
        Matcher m = Pattern.compile("\\{base\\}((img|pages|audio)/([A-Za-z0-9_-]+)\\.(png|html|wav))").matcher(text);
        while (m.find()) {
            String path = m.group(1), name = m.group(3);
            if (m.group(2).equals("img")) files.put(path, Media.png(name));
            else if (m.group(2).equals("audio"))
                files.put(path, Media.wav(list("episodes").stream().filter(e -> e.get("media_url").getAsString().endsWith(path))
                        .findFirst().map(e -> e.get("duration").getAsInt()).orElse(3)));
            else for (JsonObject j : list("journals"))
                if (j.get("pageUrl").getAsString().endsWith(path)) {
                    String country = byId("countries", "id", j.get("country").getAsLong()).get("name").getAsString();
                    files.put(path, Media.page(j.get("name").getAsString(), country, j.get("language").getAsString()));
                }
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject byId(String key, String idField, long id) {
        for (JsonObject o : list(key)) if (o.get(idField).getAsLong() == id) return o;
        return null;
    }

    private JsonObject language(String code) {
        for (JsonObject l : list("languages")) if (l.get("code").getAsString().equals(code)) return l;
        throw new IllegalArgumentException("unknown language " + code);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
        log.add(method + " " + path);
        try {
            if (path.startsWith(NEWS)) sendJson(ex, 200, news(ex, method, path.substring(NEWS.length())));
            else if (path.startsWith(PODCASTS)) sendJson(ex, 200, podcasts(ex, method, path.substring(PODCASTS.length())));
            else if (files.containsKey(path.substring(1))) sendFile(ex, method, path.substring(1));
            else throw new Refused(404, "not found: " + path);
        } catch (Refused r) {
            JsonObject err = new JsonObject();
            err.addProperty("error_code", r.status);
            err.addProperty("error_message", r.getMessage());
            sendJson(ex, r.status, err);
        } catch (RuntimeException e) { // wrong JSON types in a request (e.g. "abc" for an id) are refused as 400
            boolean bad = e instanceof NumberFormatException || e instanceof IllegalStateException
                    || e instanceof ClassCastException || e instanceof UnsupportedOperationException;
            JsonObject err = new JsonObject();
            err.addProperty("error_code", bad ? 400 : 500);
            err.addProperty("error_message", String.valueOf(e));
            sendJson(ex, bad ? 400 : 500, err);
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8), false);
    }

    private void send(HttpExchange ex, int status, byte[] body, boolean head) throws IOException {
        if (head) { ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length)); ex.sendResponseHeaders(status, -1); return; }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private void sendFile(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET") && !method.equals("HEAD")) throw new Refused(405, "method not allowed");
        byte[] body = files.get(path);
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "text/html; charset=utf-8";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int status = 200;
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long from, to;
            // For a 100-byte file, "bytes=-30" gives 70–99, "bytes=90-" gives 90–99,
            // "bytes=90-500" is cut to 90–99, and "bytes=100-" gets 416. A header naming several
            // ranges does not match, so the whole file is sent with 200.
            if (m.group(1).isEmpty()) { from = Math.max(0, body.length - Long.parseLong(m.group(2))); to = body.length - 1; }
            else { from = Long.parseLong(m.group(1)); to = m.group(2).isEmpty() ? body.length - 1 : Math.min(Long.parseLong(m.group(2)), body.length - 1); }
            if (from >= body.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, new byte[0], false);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = Arrays.copyOfRange(body, (int) from, (int) to + 1);
            status = 206;
        }
        send(ex, status, body, method.equals("HEAD"));
    }

    private static long num(String s) {
        try { return Long.parseLong(URLDecoder.decode(s, StandardCharsets.UTF_8)); }
        catch (NumberFormatException e) { throw new Refused(400, "not a number: " + s); }
    }

    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) throw new Refused(405, "use " + wanted);
    }

    // ---- news API: bare JSON arrays ----

    private JsonArray news(HttpExchange ex, String method, String rest) throws IOException {
        if (rest.endsWith("newspaperworld/") || rest.endsWith("newspaperworld")) { // also /news/http://host/newspaperworld/
            expect(method, "GET");
            return journals(j -> j.has("world") && j.get("world").getAsBoolean());
        }
        String[] s = rest.endsWith("/") ? rest.substring(0, rest.length() - 1).split("/", -1) : rest.split("/", -1);
        // The route key is the first segment plus the segment count, so "newspaperlist/12/top/5/"
        // becomes newspaperlist/4 once the trailing slash is dropped.
        String route = s[0] + "/" + s.length;
        if (route.equals("search/1")) {
            expect(method, "POST");
            String terms = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("search_terms");
            if (terms == null) throw new Refused(400, "missing form field search_terms");
            String t = terms.trim().toLowerCase(Locale.ROOT);
            // An empty or blank search term matches no journal, not all of them.
            return journals(j -> !t.isEmpty() && j.get("name").getAsString().toLowerCase(Locale.ROOT).contains(t));
        }
        if (!List.of("countrylist/1", "genrelist/1", "languagelist/1", "newspapertech/1", "citylist/2", "newspaperlist/4",
                "newspaperlist/5").contains(route)) throw new Refused(404, "no such news path: " + rest);
        expect(method, "GET");
        switch (route) {
            case "countrylist/1": return copy(list("countries"), "id", "name", "imageUrl", "isoCode");
            case "genrelist/1": return copy(list("genres"), "id", "name");
            case "languagelist/1": return copy(list("languages"), "id", "code", "name");
            case "newspapertech/1": return journals(j -> j.has("tech") && j.get("tech").getAsBoolean());
            case "citylist/2": {
                long c = num(s[1]);
                return copy(list("cities").stream().filter(x -> x.get("country").getAsLong() == c).collect(Collectors.toList()), "id", "name");
            }
            case "newspaperlist/4": {
                if (!s[2].equals("top")) break;
                long c = num(s[1]), n = num(s[3]);
                JsonArray all = journals(j -> j.get("country").getAsLong() == c), top = new JsonArray();
                // This takes the first n of the journals already sorted by readCount, and an n of
                // 0 or less gives an empty array.
                for (int i = 0; i < Math.min(n, all.size()); i++) top.add(all.get(i));
                return top;
            }
            case "newspaperlist/5": {
                if (!s[3].equals("country") || !(s[1].equals("genre") || s[1].equals("city"))) break;
                long id = num(s[2]), c = num(s[4]);
                if (s[1].equals("city")) return journals(j -> j.get("country").getAsLong() == c && j.has("city") && j.get("city").getAsLong() == id);
                return journals(j -> j.get("country").getAsLong() == c && j.getAsJsonArray("genres").contains(new JsonPrimitive(id)));
            }
            default:
        }
        throw new Refused(404, "no such news path: " + rest);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JsonArray copy(List<JsonObject> items, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            JsonObject c = new JsonObject();
            for (String f : fields) c.add(f, o.get(f));
            out.add(c);
        }
        return out;
    }

    /** Matching journals, most read first, in the app's Journal shape. */
    private JsonArray journals(Predicate<JsonObject> filter) {
        List<JsonObject> l = list("journals").stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject j) -> -j.get("readCount").getAsLong())).collect(Collectors.toList());
        JsonArray out = copy(l, "id", "name", "screenUrl", "pageUrl", "readCount");
        for (int i = 0; i < l.size(); i++) {
            JsonArray langs = new JsonArray();
            langs.add(language(l.get(i).get("language").getAsString()));
            out.get(i).getAsJsonObject().add("language", langs);
        }
        return out;
    }

    // ---- podcasts API: objects with error_code / error_message ----

    private JsonObject podcasts(HttpExchange ex, String method, String route) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("error_code", 0);
        out.addProperty("error_message", "");
        if (route.equals("podcast-detail") || route.equals("podcast-episodes") || route.equals("episode-detail")) {
            expect(method, "GET");
            Map<String, String> q = form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
            if (route.equals("episode-detail")) {
                JsonObject e = byId("episodes", "episode_id", num(param(q, "episode_id")));
                if (e == null) throw new Refused(404, "no episode " + q.get("episode_id"));
                JsonObject d = episode(e);
                d.add("summary", e.get("summary"));
                out.add("episode_detail", d);
                return out;
            }
            long id = num(param(q, "podcast_id"));
            JsonObject p = byId("podcasts", "podcast_id", id);
            if (p == null) throw new Refused(404, "no podcast " + id);
            if (route.equals("podcast-episodes")) {
                out.add("episodes", episodes(e -> e.get("podcast_id").getAsLong() == id));
                return out;
            }
            JsonObject d = podcast(p);
            d.remove("description");
            d.addProperty("description", p.get("description").isJsonNull() ? "" : p.get("description").getAsString());
            JsonArray related = new JsonArray();
            for (JsonElement r : p.getAsJsonArray("related")) related.add(podcast(byId("podcasts", "podcast_id", r.getAsLong())));
            out.add("podcast_detail", d);
            out.add("related_podcasts", related);
            return out;
        }
        expect(method, "POST");
        JsonObject body;
        try { body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(); }
        catch (RuntimeException e) { throw new Refused(400, "body is not a JSON object"); }
        switch (route) {
            case "accounts/register-device":
                out.addProperty("device_token", deviceTokenFor(str(body, "serial_number")));
                return out;
            case "home-tabs": return homeTabs(body, out);
            case "favorites-bulk": return favoritesBulk(body, out);
            case "push-token": {
                String token = opt(body, "firebase_push_token");
                // Only the last token per device is kept, and an empty firebase_push_token falls
                // back to os_push_token, which may be empty too.
                pushTokens.put(str(body, "device_token"), token.isEmpty() ? opt(body, "os_push_token") : token);
                return out;
            }
            case "statistics": {
                String device = str(body, "device_token");
                if (!body.has("podcasts") || !body.get("podcasts").isJsonArray()) throw new Refused(400, "missing podcasts");
                // Only the number of podcast entries is added per device, and their content is not
                // kept.
                statistics.merge(device, body.getAsJsonArray("podcasts").size(), Integer::sum);
                return out;
            }
            case "recent-episodes": {
                if (!body.has("podcast_ids") || !body.get("podcast_ids").isJsonArray()) throw new Refused(400, "missing podcast_ids");
                HashSet<Long> ids = new HashSet<>();
                for (JsonElement e : body.getAsJsonArray("podcast_ids")) ids.add(e.getAsLong());
                out.add("recent_episodes", episodes(e -> ids.contains(e.get("podcast_id").getAsLong())));
                return out;
            }
            default: throw new Refused(404, "no such podcasts path: " + route);
        }
    }

    private static String param(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new Refused(400, "missing query parameter " + name);
        return v;
    }

    private static String str(JsonObject o, String key) {
        String v = opt(o, key);
        if (v.isEmpty()) throw new Refused(400, "missing " + key);
        return v;
    }

    private static String opt(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private JsonObject podcast(JsonObject p) {
        JsonObject c = copy(List.of(p), "podcast_id", "name", "artist_name", "description", "image_url_small", "image_url_large", "n_subscribers")
                .get(0).getAsJsonObject();
        long id = p.get("podcast_id").getAsLong();
        c.addProperty("n_episodes", list("episodes").stream().filter(e -> e.get("podcast_id").getAsLong() == id).count());
        return c;
    }

    private JsonObject episode(JsonObject e) {
        JsonObject c = copy(List.of(e), "podcast_id", "episode_id", "title", "media_url", "duration", "publish_date")
                .get(0).getAsJsonObject();
        c.addProperty("parsed_date", LocalDateTime.parse(e.get("publish_date").getAsString(), DATE).toEpochSecond(ZoneOffset.UTC));
        c.add("is_explicit", e.get("is_explicit"));
        return c;
    }

    /** Matching episodes, newest first. */
    private JsonArray episodes(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        list("episodes").stream().filter(filter).map(this::episode)
                .sorted(Comparator.comparingLong((JsonObject e) -> -e.get("parsed_date").getAsLong())).forEach(out::add);
        return out;
    }

    private JsonObject homeTabs(JsonObject body, JsonObject out) {
        JsonObject all = data.getAsJsonObject("homeTabs");
        String code = opt(body, "country_code").toUpperCase(Locale.ROOT);
        // A missing or unknown country_code gets the first tab set of homeTabs, in the data file's
        // order.
        JsonArray tabs = all.has(code) ? all.getAsJsonArray(code) : all.entrySet().iterator().next().getValue().getAsJsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement t : tabs) {
            JsonObject tab = t.getAsJsonObject(), o = copy(List.of(tab), "key", "name").get(0).getAsJsonObject();
            JsonArray items = new JsonArray();
            if (tab.has("podcasts")) for (JsonElement id : tab.getAsJsonArray("podcasts")) {
                JsonObject item = new JsonObject();
                item.add("podcast", podcast(byId("podcasts", "podcast_id", id.getAsLong())));
                items.add(item);
            }
            if (tab.has("episodes")) for (JsonElement id : tab.getAsJsonArray("episodes")) {
                JsonObject e = byId("episodes", "episode_id", id.getAsLong()), item = new JsonObject();
                item.add("podcast", podcast(byId("podcasts", "podcast_id", e.get("podcast_id").getAsLong())));
                item.add("episode", episode(e));
                items.add(item);
            }
            o.add("list", items);
            result.add(o);
        }
        out.add("tabs", result);
        return out;
    }

    private JsonObject favoritesBulk(JsonObject body, JsonObject out) {
        String device = str(body, "device_token");
        JsonElement given = body.get("operations"); // absent when the app's list is null
        if (given != null && !given.isJsonNull() && !given.isJsonArray()) throw new Refused(400, "operations is not an array");
        JsonArray ops = given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray();
        for (JsonElement op : ops) { // check every operation before applying any
            String action = op.isJsonObject() ? opt(op.getAsJsonObject(), "action") : "";
            if (!action.equals("add") && !action.equals("remove") && !action.equals("get")) throw new Refused(400, "bad action: " + op);
            if (action.equals("get")) continue;
            JsonElement el = op.getAsJsonObject().get("element");
            if (el == null || !el.isJsonObject() || !el.getAsJsonObject().has("podcast")) throw new Refused(400, "missing element: " + op);
            try { el.getAsJsonObject().get("podcast").getAsLong(); } catch (RuntimeException e) { throw new Refused(400, "bad podcast: " + op); }
        }
        List<JsonObject> l = favorites.computeIfAbsent(device, k -> new ArrayList<>());
        synchronized (l) {
            boolean changed = false;
            for (JsonElement op : ops) {
                String action = opt(op.getAsJsonObject(), "action");
                if (action.equals("get")) continue;
                JsonObject el = op.getAsJsonObject().getAsJsonObject("element");
                long id = el.get("podcast").getAsLong();
                boolean present = l.stream().anyMatch(f -> f.get("podcast").getAsLong() == id);
                if (action.equals("add") && !present) {
                    JsonObject f = new JsonObject();
                    f.addProperty("podcast", id);
                    f.addProperty("timestamp", el.has("timestamp") ? el.get("timestamp").getAsLong() : System.currentTimeMillis() / 1000);
                    // Without n_ord the list size before adding is used, so the first favourite
                    // added that way gets 0 and the next gets 1.
                    f.addProperty("n_ord", el.has("n_ord") ? el.get("n_ord").getAsLong() : l.size());
                    l.add(f);
                    changed = true;
                } else if (action.equals("remove") && present) {
                    l.removeIf(f -> f.get("podcast").getAsLong() == id);
                    changed = true;
                }
            }
            // The stamp is the current second, but if that does not exceed the last stamp it
            // becomes the last plus one, so two changes in one second still raise it. A list that
            // never changed answers 0.
            if (changed) favoritesStamp.merge(device, System.currentTimeMillis() / 1000, (a, b) -> Math.max(a + 1, b));
            out.addProperty("favorites_timestamp", favoritesStamp.getOrDefault(device, 0L));
            JsonArray arr = new JsonArray();
            l.forEach(f -> arr.add(f.deepCopy()));
            out.add("favorites", arr);
        }
        return out;
    }
}
