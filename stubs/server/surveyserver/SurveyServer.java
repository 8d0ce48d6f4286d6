// A stand-in for the survey server, which can't be had here. It keeps everything in memory and
// computes every reply from what it holds: the team (from surveyserver/team.json), the synced
// stores, attribute rows, match scores and image URLs, and the files put into /storage/.
package surveyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The survey server's API over HTTP on 127.0.0.1. Calls are POSTs with JSON bodies as Gson writes
 * org.json objects ({"nameValuePairs":{...}} and {"values":[...]}); plain JSON objects and arrays
 * are accepted too. Only the last path segment picks the call. Requests are handled one at a time.
 */
public final class SurveyServer {

    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Set<String> ENDPOINTS = Set.of("sync_store_details", "sync_store_data",
            "sync_match_data", "sync_image_urls", "am_team_list", "am_dashboard_data", "store_data",
            "ae_todo_list", "ae_dashboard_data", "ae_team_list", "update_tl_data");

    /** A store with the fields its TL (first sender) sent, and the AE who surveyed it later. */
    private static final class Store {
        String id, name, landmark, type, owner, mobile, tl, tlTime, ae, aeTime;
        Double latitude, longitude, accuracy;
    }

    private static final class Row {
        String storeId, value, agentId, time;
        int attributeId;
    }

    private static final class Match {
        String storeId, tlId, score, time, aeId;
    }

    /** A request the server can't read; answered with 400. */
    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    /** Rows 2-11 of the AE dashboard: {attribute id, wanted value, or null for any value}. */
    private static final Object[][] AE_DASHBOARD_ROWS = {
        {1, null}, {2, null}, {3, null}, {4, null},
        {9, "6"}, {9, "7"}, {9, "8"},
        {10, "7"}, {10, "8"}, {10, "9"},
    };

    private final Team team = Team.load();
    private final Map<String, Store> stores = new LinkedHashMap<>();           // by store id
    private final Map<List<Object>, Row> rows = new LinkedHashMap<>();         // by (store, attribute, agent)
    private final Map<List<String>, Match> matches = new LinkedHashMap<>();    // by (store, AE)
    private final Set<List<String>> imageUrls = new LinkedHashSet<>();         // (store, image URL)
    private final Map<String, byte[]> files = new HashMap<>();                 // by storage path
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final HttpServer http;

    private SurveyServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) with the team file loaded. */
    public static SurveyServer start(int port) {
        try {
            SurveyServer server = new SurveyServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** Runs the server on the port in args[0] (default 0) until the process is killed. */
    public static void main(String[] args) {
        SurveyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        // The server's threads are not daemons, so the JVM keeps running.
    }

    // ---- What the server holds, for tests (fresh copies, plain values) ----

    /** Stores in first-sent order: the TL's fields plus tl_id, time, ae_id and ae_time. */
    public synchronized List<Map<String, Object>> storeDetails() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store s : stores.values()) {
            list.add(map("store_id", s.id, "store_name", s.name, "landmark", s.landmark,
                    "store_type", s.type, "owner_name", s.owner, "mobile", s.mobile,
                    "latitude", s.latitude, "longitude", s.longitude, "accuracy", s.accuracy,
                    "tl_id", s.tl, "time", s.tlTime, "ae_id", s.ae, "ae_time", s.aeTime));
        }
        return list;
    }

    /** Attribute rows: store_id, attribute_id (Integer), attribute_value, agent_id, time. */
    public synchronized List<Map<String, Object>> attributeRows() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row r : rows.values()) {
            list.add(map("store_id", r.storeId, "attribute_id", r.attributeId,
                    "attribute_value", r.value, "agent_id", r.agentId, "time", r.time));
        }
        return list;
    }

    /** Match scores: storeid, tlid, tl_match_score (as sent), time, ae_id. */
    public synchronized List<Map<String, Object>> matchScores() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Match m : matches.values()) {
            list.add(map("storeid", m.storeId, "tlid", m.tlId, "tl_match_score", m.score,
                    "time", m.time, "ae_id", m.aeId));
        }
        return list;
    }

    /** Image URLs: storeid, imageurl. */
    public synchronized List<Map<String, Object>> imageUrls() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<String> pair : imageUrls) {
            list.add(map("storeid", pair.get(0), "imageurl", pair.get(1)));
        }
        return list;
    }

    /** Every TL in team order: id, name, mobile, location, password, ae_id. */
    public synchronized List<Map<String, Object>> teamTls() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Team.Am am : team.ams) {
            for (Team.Ae ae : am.aes) {
                for (Team.Tl tl : ae.tls) {
                    list.add(map("id", tl.id, "name", tl.name, "mobile", tl.mobile,
                            "location", tl.location, "password", tl.password, "ae_id", ae.id));
                }
            }
        }
        return list;
    }

    /** The bytes stored under a storage path (decoded, e.g. "images/1234.jpeg"), or null. */
    public synchronized byte[] storedFile(String path) {
        byte[] bytes = files.get(path);
        return bytes == null ? null : bytes.clone();
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/storage") || path.startsWith("/storage/")) {
                storage(ex, path);
                return;
            }
            String name = path.replaceAll("/+$", "");
            name = name.substring(name.lastIndexOf('/') + 1);
            if (!isPost(ex) && ENDPOINTS.contains(name)) {
                send(ex, 405, TEXT, "use POST");
                return;
            }
            Object reply = switch (name) {
                case "sync_store_details" -> syncStoreDetails(array(body(ex)));
                case "sync_store_data" -> syncStoreData(array(body(ex)));
                case "sync_match_data" -> syncMatchData(array(body(ex)));
                case "sync_image_urls" -> syncImageUrls(array(body(ex)));
                case "am_team_list" -> amTeamList(object(body(ex)));
                case "am_dashboard_data" -> amDashboardData(object(body(ex)));
                case "store_data" -> storeData(object(body(ex)));
                case "ae_todo_list" -> aeTodoList(object(body(ex)));
                case "ae_dashboard_data" -> aeDashboardData(object(body(ex)));
                case "ae_team_list" -> aeTeamList(object(body(ex)));
                case "update_tl_data" -> updateTlData(array(body(ex)));
                default -> null;
            };
            if (reply == null) {
                send(ex, 404, TEXT, "not found: " + path);
            } else if (reply instanceof String text) {
                send(ex, 200, TEXT, text);
            } else {
                send(ex, 200, JSON, GSON.toJson(reply));
            }
        } catch (BadRequest e) {
            send(ex, 400, TEXT, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, TEXT, "server error");
        } finally {
            ex.close();
        }
    }

    /** Stand-in for Firebase Storage: POST /storage/?name=<path> keeps bytes, GET /storage/<path> gives them. */
    private void storage(HttpExchange ex, String rawPath) throws IOException {
        if (isPost(ex)) {
            String name = null;
            String query = ex.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("name=")) name = decode(param.substring(5));
            }
            if (name == null || name.isEmpty()) throw new BadRequest("storage upload needs ?name=<path>");
            // The uploaded bytes are kept only in this process's memory, with no check on who
            // sends them, and a later upload to the same name replaces them. Firebase Storage
            // keeps uploads durably and applies its security rules to each request.
            files.put(name, ex.getRequestBody().readAllBytes());
            send(ex, 200, TEXT, "success");
        } else if (ex.getRequestMethod().equals("GET")) {
            String name = rawPath.startsWith("/storage/") ? decode(rawPath.substring("/storage/".length())) : "";
            byte[] bytes = files.get(name);
            if (bytes == null) {
                send(ex, 404, TEXT, "no such file");
                return;
            }
            String lower = name.toLowerCase();
            boolean jpeg = lower.endsWith(".jpeg") || lower.endsWith(".jpg");
            // The content type is chosen from the file name alone. Firebase Storage instead serves
            // the content type saved in the file's metadata at upload.
            send(ex, 200, jpeg ? "image/jpeg" : "application/octet-stream", bytes);
        } else {
            send(ex, 405, TEXT, "use GET or POST");
        }
    }

    // ---- The calls ----

    private String syncStoreDetails(List<JsonObject> items) {
        List<Store> sent = new ArrayList<>();
        for (JsonObject o : items) {
            Store s = new Store();
            s.id = required(o, "store_id");
            s.name = str(o, "store_name");
            s.landmark = str(o, "landmark");
            s.type = str(o, "store_type");
            s.owner = str(o, "owner_name");
            s.mobile = str(o, "mobile");
            s.latitude = num(o, "latitude");
            s.longitude = num(o, "longitude");
            s.accuracy = num(o, "accuracy");
            s.tl = str(o, "updation_agent_id");   // the sender; it stays the TL only if it is first
            s.tlTime = str(o, "time");
            sent.add(s);
        }
        for (Store s : sent) {
            Store known = stores.get(s.id);
            if (known == null) {
                stores.put(s.id, s);
            } else if (!Objects.equals(known.tl, s.tl)) {
                known.ae = s.tl;
                known.aeTime = s.tlTime;
            }
        }
        return "success";
    }

    private String syncStoreData(List<JsonObject> items) {
        List<Row> sent = new ArrayList<>();
        for (JsonObject o : items) {
            Row r = new Row();
            r.storeId = required(o, "store_id");
            r.attributeId = intOf(o, "attribute_id");
            r.value = str(o, "attribute_value");
            r.agentId = str(o, "agent_id");
            r.time = str(o, "time");
            sent.add(r);
        }
        for (Row r : sent) rows.put(Arrays.asList(r.storeId, r.attributeId, r.agentId), r);
        return "success";
    }

    private String syncMatchData(List<JsonObject> items) {
        List<Match> sent = new ArrayList<>();
        for (JsonObject o : items) {
            Match m = new Match();
            m.storeId = required(o, "storeid");
            m.tlId = str(o, "tlid");
            m.score = str(o, "tl_match_score");
            m.time = str(o, "time");
            m.aeId = str(o, "ae_id");
            sent.add(m);
        }
        for (Match m : sent) matches.put(Arrays.asList(m.storeId, m.aeId), m);
        return "success";
    }

    private String syncImageUrls(List<JsonObject> items) {
        List<List<String>> sent = new ArrayList<>();
        for (JsonObject o : items) sent.add(Arrays.asList(required(o, "storeid"), required(o, "imageurl")));
        imageUrls.addAll(sent);
        return "success";
    }

    private Map<String, Object> amTeamList(JsonObject o) {
        List<Object> aes = new ArrayList<>(), tls = new ArrayList<>();
        Team.Am am = team.am(str(o, "am_id"));
        if (am != null) {
            for (Team.Ae ae : am.aes) {
                aes.add(map("aeName", ae.name, "aeId", ae.id, "aeMobile", ae.mobile, "aeLocation", ae.location));
                for (Team.Tl tl : ae.tls) tls.add(map("tlName", tl.name, "tlId", tl.id, "parentId", ae.id));
            }
        }
        return map("ae_data", aes, "tl_data", tls);
    }

    private Map<String, Object> amDashboardData(JsonObject o) {
        String from = str(o, "from"), to = str(o, "to");
        String tlName = required(o, "tl_name"), aeId = str(o, "ae_id");
        List<String> tls = !tlName.equals("Total") ? Collections.singletonList(tlName)
                : !"Total".equals(aeId) ? team.tlIdsOfAe(aeId)
                : team.tlIdsOfAm(str(o, "parent_id"));

        List<Store> chosen = new ArrayList<>();
        for (Store s : stores.values()) {
            if (!tls.contains(s.tl) || s.tlTime == null || s.tlTime.length() < 10) continue;
            String date = s.tlTime.substring(0, 10).replace('.', '-');
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                chosen.add(s);
            }
        }

        // (attribute id, value) -> how many chosen stores have that row from their TL
        Map<List<Object>, Integer> counts = new LinkedHashMap<>();
        for (Store s : chosen) {
            for (Row r : tlRows(s)) counts.merge(Arrays.asList(r.attributeId, r.value), 1, Integer::sum);
        }
        List<Map.Entry<List<Object>, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Comparator.comparing(e -> (Integer) e.getKey().get(0)));
        List<Object> dashBoard = new ArrayList<>();
        for (Map.Entry<List<Object>, Integer> e : entries) {
            dashBoard.add(map("attribute_id", e.getKey().get(0), "count_no", e.getValue(),
                    "attribute_value", e.getKey().get(1)));
        }

        List<Object> mapData = new ArrayList<>();
        Set<String> chosenIds = new LinkedHashSet<>();
        int surveyedByAe = 0;
        for (Store s : chosen) {
            mapData.add(map("store_name", s.name, "latitude", s.latitude, "longitude", s.longitude));
            chosenIds.add(s.id);
            if (s.ae != null) surveyedByAe++;
        }

        double sum = 0;
        int n = 0;
        for (Match m : matches.values()) {
            Double score = parseNumber(m.score);
            if (chosenIds.contains(m.storeId) && score != null) {
                sum += score;
                n++;
            }
        }
        float mean = n == 0 ? 0f : (float) (sum / n);

        return map("dashBoardData", dashBoard, "mapData", mapData,
                "match_data", map("match_score", mean), "ae_count", map("ae_count", surveyedByAe));
    }

    private List<Object> storeData(JsonObject o) {
        List<Object> list = new ArrayList<>();
        Store s = stores.get(str(o, "store_id"));
        if (s != null) {
            for (Row r : tlRows(s)) list.add(map("attribute_id", r.attributeId, "attribute_value", r.value));
        }
        return list;
    }

    private List<Object> aeTodoList(JsonObject o) {
        String aeId = str(o, "ae_id");
        List<String> tls = team.tlIdsOfAe(aeId);
        List<Object> list = new ArrayList<>();
        for (Store s : stores.values()) {
            if (tls.contains(s.tl) && !Objects.equals(s.ae, aeId)) {
                list.add(map("store_id", s.id, "store_name", s.name, "store_type", s.type,
                        "owner_name", s.owner, "mobile", s.mobile, "latitude", s.latitude,
                        "longitude", s.longitude, "accuracy", s.accuracy, "landmark", s.landmark,
                        "addition_agent_id", s.tl));
            }
        }
        return list;
    }

    private List<Object> aeDashboardData(JsonObject o) {
        List<String> tls = team.tlIdsOfAe(str(o, "ae_id"));
        int[][] counts = new int[1 + AE_DASHBOARD_ROWS.length][5];
        for (int i = 0; i < 5 && i < tls.size(); i++) {
            String tl = tls.get(i);
            for (Store s : stores.values()) {
                if (!tl.equals(s.tl)) continue;
                counts[0][i]++;
                for (int k = 0; k < AE_DASHBOARD_ROWS.length; k++) {
                    Row r = rows.get(Arrays.asList(s.id, AE_DASHBOARD_ROWS[k][0], tl));
                    Object wanted = AE_DASHBOARD_ROWS[k][1];
                    if (r != null && (wanted == null || wanted.equals(r.value))) counts[k + 1][i]++;
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (int[] c : counts) {
            list.add(map("no1", c[0], "no2", c[1], "no3", c[2], "no4", c[3], "no5", c[4],
                    "total", c[0] + c[1] + c[2] + c[3] + c[4]));
        }
        return list;
    }

    private List<Object> aeTeamList(JsonObject o) {
        List<Object> list = new ArrayList<>();
        Team.Ae ae = team.ae(str(o, "ae_id"));
        if (ae != null) {
            for (Team.Tl tl : ae.tls) {
                list.add(map("tlId", tl.id, "password", tl.password, "tlName", tl.name,
                        "location", tl.location, "phoneNumber", tl.mobile, "change", false));
            }
        }
        return list;
    }

    private String updateTlData(List<JsonObject> items) {
        for (JsonObject o : items) {
            String id = str(o, "tl_id");
            if (team.tl(id) == null) {
                // the app takes any answer containing "success" as done, so never echo that word
                return "unknown tl_id: " + (id != null && id.contains("success") ? "(not shown)" : id);
            }
        }
        for (JsonObject o : items) {
            Team.Tl tl = team.tl(str(o, "tl_id"));
            if (o.has("tl_name")) tl.name = str(o, "tl_name");
            if (o.has("location")) tl.location = str(o, "location");
            if (o.has("phone_number")) tl.mobile = str(o, "phone_number");
        }
        return "success";
    }

    /** The attribute rows the store's TL sent for it, by attribute id. */
    private List<Row> tlRows(Store s) {
        List<Row> list = new ArrayList<>();
        for (Row r : rows.values()) {
            if (r.storeId.equals(s.id) && Objects.equals(r.agentId, s.tl)) list.add(r);
        }
        list.sort(Comparator.comparingInt(r -> r.attributeId));
        return list;
    }

    // ---- Reading and writing ----

    private static boolean isPost(HttpExchange ex) {
        return ex.getRequestMethod().equals("POST");
    }

    private static JsonElement body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return new JsonParser().parse(text);
        } catch (JsonParseException e) {
            throw new BadRequest("body is not JSON");
        }
    }

    /** An org.json JSONObject as Gson writes it ({"nameValuePairs":{...}}), or a plain object. */
    private static JsonObject object(JsonElement e) {
        if (e == null || !e.isJsonObject()) throw new BadRequest("expected a JSON object");
        JsonObject o = e.getAsJsonObject();
        JsonElement pairs = o.get("nameValuePairs");
        return pairs != null && pairs.isJsonObject() ? pairs.getAsJsonObject() : o;
    }

    /** An org.json JSONArray of objects as Gson writes it ({"values":[...]}), or a plain array. */
    private static List<JsonObject> array(JsonElement e) {
        JsonElement values = e != null && e.isJsonObject() ? e.getAsJsonObject().get("values") : e;
        if (values == null || !values.isJsonArray()) throw new BadRequest("expected a JSON array");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : (JsonArray) values) list.add(object(item));
        return list;
    }

    /** A field as text; numbers lose trailing zeros (1.0 -> "1"); null if absent or not a value. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? p.getAsBigDecimal().stripTrailingZeros().toPlainString() : p.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) throw new BadRequest("missing " + key);
        return s;
    }

    private static Double num(JsonObject o, String key) {
        return parseNumber(str(o, key));
    }

    private static int intOf(JsonObject o, String key) {
        Double d = num(o, key);
        if (d == null || d.intValue() != d) throw new BadRequest(key + " must be an integer");
        return d.intValue();
    }

    private static Double parseNumber(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BadRequest("bad URL encoding");
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
