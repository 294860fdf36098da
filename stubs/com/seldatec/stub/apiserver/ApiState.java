// Stand-in for the app's API server: its in-memory state (devices, users, tokens, favourites, protocol,
// flow, orders, reports) and the answer of each of the 24 paths of HawaService, computed from the
// request and that state. Field names are the @SerializedName keys of the app's models.
package com.seldatec.stub.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ApiState {
    /** An answer with a code other than 200; the message goes back to the app. */
    public static final class ApiError extends Exception {
        public final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        final String id;
        final String vpnAccount;
        final String vpnPassword;
        final int seq;
        String email;
        String password;
        long expiry;
        int freeTrialCnt;
        int protocolId;
        int flow;
        LocalDate claimed;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final List<String> fcmTokens = new ArrayList<>();

        User(int seq, String vpnPassword) {
            this.seq = seq;
            this.id = String.valueOf(100000 + seq);
            this.vpnAccount = "u" + id;
            this.vpnPassword = vpnPassword;
        }
    }

    static final List<String> PATHS = Arrays.asList("api/QDS/KKI/ASD", "api/KO/SMKI/SMDL", "api/eBwR/DW3kw",
            "api/MKI/Zki", "api/v2/an5tx/DDXf", "api/v2/hx9y8/ZeEb", "api/sc7n/byA", "api/Yfh3", "api/pfx/Zcrva",
            "api/nMcSP/AAQ/vUr7k", "api/Bcy/kg7fq/eC4t", "api/TW/ssDE/AS", "api/PbTk/Fap", "api/afB5x/8uB/Tqt",
            "api/F_YR/Z38", "api/5Qu/z3dcm", "api/rR37c/PsK6g", "api/xgn/TAk", "api/MKNJ/LO/JH", "api/V2/Lsa/QWdf",
            "api/AJIE/QJ", "api/XT/Ske/KSK", "api/BHBV/Dsse", "api/qIOP/JkHG/LKJH");
    private static final Gson GSON = new Gson();
    private static final long DAY = 86_400_000L;

    private final JsonObject data;
    private final JsonObject defaults;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byEmail = new HashMap<>();
    private final Map<String, User> devices = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<Integer, String> psks = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> disconnects = new ArrayList<>();
    private final List<JsonObject> wireguardReports = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private boolean tokensDown;

    ApiState(JsonObject data) {
        this.data = data;
        this.defaults = data.getAsJsonObject("defaults");
    }

    boolean knows(String path) {
        return PATHS.contains(path);
    }

    synchronized JsonElement handle(String path, JsonObject r, long requestTime, String ip) throws ApiError {
        requests.add(path);
        switch (path) {
            case "api/PbTk/Fap": { // device (anonymous) token
                if (tokensDown) throw new ApiError(500, "token service down");
                User u = deviceUser(str(r, "open_user_id"));
                return account(u, issue(u), false, ip);
            }
            case "api/xgn/TAk": { // e-mail register: an anonymous device user becomes the e-mail user
                if (!empty(str(r, "access_token"))) user(r); // a stale token is refused
                String email = str(r, "email"), password = str(r, "password");
                if (empty(email) || empty(password)) throw new ApiError(400, "email and password required");
                if (byEmail.containsKey(email)) throw new ApiError(700012, "email already registered");
                User u = deviceUser(str(r, "open_user_id"));
                if (u.email != null) u = newUser();
                u.email = email;
                u.password = password;
                byEmail.put(email, u);
                bind(str(r, "open_user_id"), u);
                return account(u, issue(u), true, ip);
            }
            case "api/eBwR/DW3kw": { // e-mail login
                if (!empty(str(r, "access_token"))) user(r); // a stale token is refused
                User u = byEmail.get(str(r, "email"));
                if (u == null) throw new ApiError(700011, "no account with this email");
                if (!u.password.equals(str(r, "password"))) throw new ApiError(400146, "wrong password");
                bind(str(r, "open_user_id"), u);
                return account(u, issue(u), true, ip);
            }
            case "api/Yfh3":
                return address(ip);
            case "api/nMcSP/AAQ/vUr7k": {
                JsonArray out = new JsonArray();
                for (JsonElement p : data.getAsJsonArray("products")) {
                    JsonObject o = p.getAsJsonObject().deepCopy();
                    o.remove("days");
                    o.addProperty("check", false);
                    out.add(o);
                }
                return out;
            }
            default:
                break;
        }
        User u = user(r);
        switch (path) {
            case "api/F_YR/Z38": { // sign-out: the token dies and the device gets a new anonymous user
                String token = str(r, "access_token");
                tokens.remove(token);
                revoked.add(token);
                String device = str(r, "open_user_id");
                if (device != null && devices.get(device) == u) devices.put(device, newUser());
                return null;
            }
            case "api/afB5x/8uB/Tqt":
                return obj("expiry_time_millis", u.expiry, "free_trial_cnt", u.freeTrialCnt, "vip_status", vip(u),
                        "app_free_trial_cnt", def("app_free_trial_cnt"), "app_free_trial_one_time",
                        def("app_free_trial_one_time"), "user_id", u.id, "free_trial_time_residue", residue(u));
            case "api/sc7n/byA": {
                JsonObject p = protocol(num(r, "protocol_id", u.protocolId));
                return obj("expiry_time_millis", String.valueOf(u.expiry), "free_trial_cnt", u.freeTrialCnt,
                        "vip_status", vip(u), "free_trial_time", p.get("free_trial_time").getAsInt(),
                        "status", vip(u) == 1 || u.freeTrialCnt > 0);
            }
            case "api/TW/ssDE/AS": {
                JsonArray out = new JsonArray();
                for (JsonElement n : data.getAsJsonArray("nodes")) out.add(nodeFor(u, n.getAsJsonObject()));
                return out;
            }
            case "api/MKI/Zki": { // toggle
                int id = node(num(r, "app_node_id", -1)).get("app_node_id").getAsInt();
                if (!u.favourites.remove(id)) u.favourites.add(id);
                return null;
            }
            case "api/V2/Lsa/QWdf":
                return connect(u, r, requestTime);
            case "api/BHBV/Dsse":
                wireguardReports.add(obj("user_id", u.id, "time", System.currentTimeMillis()));
                return null;
            case "api/qIOP/JkHG/LKJH":
                disconnects.add(obj("user_id", u.id, "remote_account", str(r, "remote_account"), "remote_host",
                        str(r, "remote_host"), "remote_port", str(r, "remote_port"), "remote_password",
                        str(r, "remote_password")));
                return null;
            case "api/MKNJ/LO/JH": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("protocols")) {
                    JsonObject p = e.getAsJsonObject();
                    int id = p.get("protocol_id").getAsInt();
                    out.add(obj("protocol_id", id, "protocol_name", p.get("protocol_name").getAsString(),
                            "select_status", id == u.protocolId ? 1 : 0));
                }
                return out;
            }
            case "api/XT/Ske/KSK":
                u.protocolId = protocol(num(r, "protocol_id", -1)).get("protocol_id").getAsInt();
                return null;
            case "api/v2/an5tx/DDXf": {
                JsonObject o = flow(u);
                JsonArray list = new JsonArray();
                for (int i = 0; i < def("card_num"); i++) list.add(def("sign_flow"));
                o.add("sign_flow_list", list);
                return o;
            }
            case "api/v2/hx9y8/ZeEb": { // once per (UTC) day; a second claim is refused
                LocalDate today = LocalDate.now(ZoneOffset.UTC);
                if (today.equals(u.claimed)) throw new ApiError(400, "flow already claimed today");
                u.claimed = today;
                u.flow += def("sign_flow");
                return flow(u);
            }
            case "api/rR37c/PsK6g":
                return obj("flow", u.flow);
            case "api/QDS/KKI/ASD": {
                String orderId = "GPA" + System.currentTimeMillis() + (orders.size() + 1);
                orders.put(orderId, obj("order_id", orderId, "user_id", u.id, "pay_type", num(r, "pay_type", 0),
                        "status", "created"));
                return obj("order_id", orderId);
            }
            case "api/KO/SMKI/SMDL": {
                JsonObject o = order(u, str(r, "order_id"));
                o.addProperty("status", "cancelled");
                o.addProperty("sku", str(r, "sku"));
                o.addProperty("pay_order_id", str(r, "pay_order_id"));
                return null;
            }
            case "api/Bcy/kg7fq/eC4t":
                return payResult(u, r);
            case "api/5Qu/z3dcm":
                u.fcmTokens.add(str(r, "fcm_token"));
                return null;
            case "api/AJIE/QJ": {
                if (!r.has("data") || !r.get("data").isJsonArray()) throw new ApiError(400, "data list required");
                for (JsonElement e : r.getAsJsonArray("data")) {
                    JsonObject ev = e.getAsJsonObject().deepCopy();
                    ev.addProperty("user_id", u.id);
                    events.add(ev);
                }
                return null;
            }
            case "api/pfx/Zcrva":
                return navigation(u);
            default:
                throw new ApiError(404, "unknown path " + path);
        }
    }

    private JsonObject connect(User u, JsonObject r, long requestTime) throws ApiError {
        int retry = num(r, "retry_count", 0);
        JsonObject node;
        if (num(r, "smart_type", 0) == 1) { // smart location: the server picks a node of the selected protocol, next one per retry (2 only groups a node in the picker)
            int type = protocol(u.protocolId).get("type").getAsInt();
            List<JsonObject> fit = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("nodes")) {
                JsonObject n = e.getAsJsonObject();
                if (n.has("host") && (type < 0 || n.get("channelType").getAsInt() == type)) fit.add(n);
            }
            if (fit.isEmpty()) throw new ApiError(400, "no node for the selected protocol");
            node = fit.get(Math.floorMod(retry, fit.size()));
        } else {
            node = node(num(r, "app_node_id", -1));
            if (!node.has("host")) throw new ApiError(400, "node has no address");
        }
        int nodeId = node.get("app_node_id").getAsInt();
        long residue = residue(u);
        if (vip(u) == 0 && retry == 0 && u.freeTrialCnt > 0) u.freeTrialCnt--; // each free connect spends one free trial
        String psk = psks.computeIfAbsent(nodeId, k -> token(24));
        JsonObject p = protocol(u.protocolId);
        return obj("psk", psk, "public_ip", node.get("host").getAsString(), "internal_ip",
                "10.8." + (u.seq / 250) + "." + (u.seq % 250 + 2), "remote_host", node.get("host").getAsString(),
                "remote_port", node.get("port").getAsString(), "remote_password", u.vpnPassword,
                "channel_type", node.get("channelType").getAsInt(), "vip_status", vip(u),
                "server_time", System.currentTimeMillis(), "expiry_time_millis", u.expiry,
                "free_trial_time", p.get("free_trial_time").getAsLong(), "free_trial_time_residue", residue,
                "free_trial_cnt", u.freeTrialCnt, "request_time", requestTime, "retry_count", retry,
                "protocol", u.protocolId);
    }

    private JsonObject payResult(User u, JsonObject r) throws ApiError {
        JsonObject o = order(u, str(r, "order_id"));
        o.addProperty("type", str(r, "type"));
        o.add("purchase", r.get("purchase"));
        if (!paid.contains(o.get("order_id").getAsString())) return obj("vip_status", 0, "vip_expire", 0L);
        if (!"granted".equals(o.get("status").getAsString())) { // first check after payment: extend VIP once
            String purchase = String.valueOf(r.get("purchase"));
            int days = def("vip_days");
            String sku = null;
            for (JsonElement e : data.getAsJsonArray("products")) {
                String id = e.getAsJsonObject().get("thirdPartyId").getAsString();
                if (purchase.contains(id) && (sku == null || id.length() > sku.length())) {
                    sku = id;
                    days = e.getAsJsonObject().get("days").getAsInt();
                }
            }
            u.expiry = Math.max(System.currentTimeMillis(), u.expiry) + days * DAY;
            o.addProperty("status", "granted");
            o.addProperty("sku", sku);
        }
        return obj("vip_status", vip(u), "vip_expire", u.expiry);
    }

    private JsonArray navigation(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            out.add(obj("id", section.get("id").getAsInt(), "title", section.get("title").getAsString()));
            for (JsonElement e : section.getAsJsonArray("sites")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonElement nodeId = item.remove("node_id");
                item.addProperty("check", false);
                for (JsonElement n : data.getAsJsonArray("nodes")) {
                    if (n.getAsJsonObject().get("app_node_id").equals(nodeId)) item.add("node", nodeFor(u, n.getAsJsonObject()));
                }
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject account(User u, String token, boolean email, String ip) {
        JsonObject o = obj("access_token", token, "expiry_time_millis", u.expiry, "free_trial_cnt", u.freeTrialCnt,
                "vip_status", vip(u), "free_trial_time", protocolTime(u), "user_id", u.id);
        if (email) { // VpnEmailHawaRegisterModel
            JsonObject a = address(ip);
            o.addProperty("remote_account", u.vpnAccount);
            o.addProperty("remote_password", u.vpnPassword);
            o.add("city", a.get("city"));
            o.add("country", a.get("country"));
            o.addProperty("ip", ip);
            o.addProperty("email", u.email);
            o.addProperty("status", true);
        } else { // VpnLoginHawaEmailModel
            o.addProperty("nickname", u.vpnAccount);
            o.addProperty("password", u.vpnPassword);
            o.addProperty("app_free_trial_cnt", def("app_free_trial_cnt"));
            o.addProperty("app_free_trial_one_time", def("app_free_trial_one_time"));
        }
        return o;
    }

    private JsonObject address(String ip) {
        for (JsonElement e : data.getAsJsonArray("geo")) {
            JsonObject g = e.getAsJsonObject();
            if (ip.startsWith(g.get("prefix").getAsString())) {
                return obj("country", g.get("country").getAsString(), "city", g.get("city").getAsString(), "ip", ip,
                        "id", 3); // 3 = Address.TYPE_IP: located by the caller's address
            }
        }
        return obj("country", "", "city", "", "ip", ip, "id", -1);
    }

    private JsonObject flow(User u) {
        return obj("flow", u.flow, "sign", LocalDate.now(ZoneOffset.UTC).equals(u.claimed) ? 1 : 0,
                "sign_flow", def("sign_flow"), "init_flow", def("init_flow"), "warning_flow", def("warning_flow"),
                "card_num", def("card_num"));
    }

    private JsonObject nodeFor(User u, JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("favorite", u.favourites.contains(n.get("app_node_id").getAsInt()));
        return o;
    }

    private JsonObject node(int id) throws ApiError {
        for (JsonElement e : data.getAsJsonArray("nodes")) {
            if (e.getAsJsonObject().get("app_node_id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new ApiError(400, "no such node " + id);
    }

    private JsonObject protocol(int id) throws ApiError {
        for (JsonElement e : data.getAsJsonArray("protocols")) {
            if (e.getAsJsonObject().get("protocol_id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new ApiError(400, "no such protocol " + id);
    }

    private JsonObject order(User u, String orderId) throws ApiError {
        JsonObject o = orderId == null ? null : orders.get(orderId);
        if (o == null || !u.id.equals(o.get("user_id").getAsString())) throw new ApiError(400, "no such order");
        return o;
    }

    private User user(JsonObject r) throws ApiError {
        String token = str(r, "access_token");
        if (empty(token)) throw new ApiError(400112, "access token missing");
        if (revoked.contains(token)) throw new ApiError(400114, "access token signed out");
        User u = tokens.get(token);
        if (u == null) throw new ApiError(400113, "access token invalid");
        return u;
    }

    /** The device's current user; a device seen first (or sent without an id) gets a new anonymous user. */
    private User deviceUser(String device) {
        if (device == null) return newUser();
        return devices.computeIfAbsent(device, d -> newUser());
    }

    private void bind(String device, User u) {
        if (device != null) devices.put(device, u);
    }

    private User newUser() {
        User u = new User(users.size() + 1, token(12));
        u.freeTrialCnt = def("free_trial_cnt");
        u.protocolId = def("protocol_id");
        u.flow = def("init_flow");
        users.add(u);
        return u;
    }

    private String issue(User u) {
        String token = token(32);
        tokens.put(token, u);
        return token;
    }

    private String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private int vip(User u) {
        return u.expiry > System.currentTimeMillis() ? 1 : 0;
    }

    private long residue(User u) { // a non-VIP user has the protocol's trial time while a free trial is left
        return vip(u) == 1 || u.freeTrialCnt <= 0 ? 0L : protocolTime(u);
    }

    private int protocolTime(User u) {
        try {
            return protocol(u.protocolId).get("free_trial_time").getAsInt();
        } catch (ApiError e) {
            return 0;
        }
    }

    private int def(String key) {
        return defaults.get(key).getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject r, String key, int fallback) throws ApiError {
        String s = str(r, key);
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, key + " is not a number");
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---- read access for tests (copies) ----

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized String userIdOfToken(String token) {
        User u = tokens.get(token);
        return u == null ? null : u.id;
    }

    public synchronized String userIdOfEmail(String email) {
        User u = byEmail.get(email);
        return u == null ? null : u.id;
    }

    public synchronized String userIdOfDevice(String openUserId) {
        User u = devices.get(openUserId);
        return u == null ? null : u.id;
    }

    public synchronized Set<Integer> favourites(String userId) {
        return new LinkedHashSet<>(find(userId).favourites);
    }

    public synchronized int selectedProtocol(String userId) {
        return find(userId).protocolId;
    }

    public synchronized int flow(String userId) {
        return find(userId).flow;
    }

    public synchronized int vipStatus(String userId) {
        return vip(find(userId));
    }

    public synchronized long vipExpiry(String userId) {
        return find(userId).expiry;
    }

    public synchronized List<String> fcmTokens(String userId) {
        return new ArrayList<>(find(userId).fcmTokens);
    }

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JsonObject> disconnectReports() {
        return new ArrayList<>(disconnects);
    }

    public synchronized List<JsonObject> wireguardReports() {
        return new ArrayList<>(wireguardReports);
    }

    public synchronized List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) out.add(o.deepCopy());
        return out;
    }

    public synchronized JsonObject order(String orderId) {
        JsonObject o = orders.get(orderId);
        return o == null ? null : o.deepCopy();
    }

    /** Stands for the store's confirmation that a test alone can give: the next pay-result check of this order grants VIP. */
    public synchronized boolean markOrderPaid(String orderId) {
        if (!orders.containsKey(orderId)) return false;
        paid.add(orderId);
        return true;
    }

    /** Stands for traffic used through a tunnel, which the stand-in engines don't carry. */
    public synchronized void spendFlow(String userId, int mb) {
        find(userId).flow -= mb;
    }

    /** Stands for a token service in trouble: each later device-token request is answered with an error. */
    public synchronized void tokensDown() {
        tokensDown = true;
    }

    /** Each user's claim of the daily flow moves a day back, as if it was made the day before. */
    public synchronized void claimsADayEarlier() {
        for (User u : users) if (u.claimed != null) u.claimed = u.claimed.minusDays(1);
    }

    private User find(String userId) {
        for (User u : users) if (u.id.equals(userId)) return u;
        throw new IllegalArgumentException("no user " + userId);
    }
}
