package mallserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the mall's gateway server (AppConfig.gateway, the manifest's GATEWAY), which can't be had here.
 * A small in-memory server on the JDK's com.sun.net.httpserver with fastjson: it loads its catalogue (shops,
 * goods and SKUs, catalogues, navigation, home cards, dictionaries, notices, vouchers, group buys, prizes ...)
 * from one data file (mall-data.json beside it) and answers every endpoint the app calls from that data and from
 * what was sent before. Envelope {code, message, result}: 0 = success, 900 = missing or invalid token.
 * Outside services stay outside: SMS codes are written to the log (and kept for tests), payments stay unpaid
 * unless a test marks them paid (markPaid), and the seller's side is only reachable from tests (sellerShip ...).
 * This class is the frame (routing, token, envelope, paging, request parsing, data file); one class per domain
 * registers its routes.
 */
public class MallServer {
    public static final int DEFAULT_PORT = 18090;

    /** A route handler; it returns the result of the envelope (or a Raw answer). */
    public interface H { Object on(Req r) throws Exception; }

    /** An error answered as {code, message}. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A non-envelope answer (images, uploads), with its HTTP status. */
    public static class Raw {
        final byte[] body; final String type; final int status;
        Raw(byte[] body, String type) { this(body, type, 200); }
        Raw(byte[] body, String type, int status) { this.body = body; this.type = type; this.status = status; }
    }

    /** A signed-up buyer: the profile the app reads (info) and per-domain state (bag). */
    public static class Buyer {
        public final JSONObject info = new JSONObject(true);
        String password = "";
        final Map<String, Object> bag = new HashMap<>();
        String no() { return info.getString("buyer_no"); }
        @SuppressWarnings("unchecked")
        <T> T get(String key, Supplier<T> init) { return (T) bag.computeIfAbsent(key, k -> init.get()); }
        List<JSONObject> list(String key) { return get(key, ArrayList::new); }
    }

    /** One request: method, path parameters, query/form/JSON parameters (keys normalised, see norm), body, buyer. */
    public static class Req {
        String method, path, token;
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        JSONObject p = new JSONObject(true);
        Object body;
        byte[] raw;
        String contentType = "";
        public Buyer me;

        public String path(String name) { return pathParams.get(name); }
        public int pathInt(String name) { return parseInt(pathParams.get(name), 0); }
        public String s(String k) { return str(p.get(norm(k))); }
        public String s(String k, String def) { String v = s(k); return v == null ? def : v; }
        public int i(String k, int def) { return parseInt(s(k), def); }
        public BigDecimal d(String k) { return dec(p.get(norm(k))); }
        public JSONArray a(String k) { Object v = p.get(norm(k)); return v instanceof JSONArray ? (JSONArray) v : new JSONArray(); }
        public List<String> all(String k) { return query.getOrDefault(k, Collections.emptyList()); }
        public int rows() { return pathInt("rows"); }
        public int page() { return pathInt("page"); }
    }

    static class Route {
        final String method; final Pattern pattern; final List<String> names = new ArrayList<>(); final boolean login; final H h;
        Route(String spec, boolean login, H h) {
            String[] mp = spec.split(" ", 2);
            method = mp[0]; this.login = login; this.h = h;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}|#|[^{#]+").matcher(mp[1]);
            while (m.find()) {
                if (m.group(1) != null) { names.add(m.group(1)); re.append("([^/]+)"); }
                else if (m.group().equals("#")) { names.add("rows"); names.add("page"); re.append("(\\d+)-(\\d+)"); }
                else re.append(Pattern.quote(m.group()));
            }
            pattern = Pattern.compile(re.toString());
        }
    }

    // ---- state -------------------------------------------------------------------------------------------
    final JSONObject data;
    final Map<String, Buyer> buyersByMobile = new LinkedHashMap<>();
    final Map<String, Buyer> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Route> routes = new ArrayList<>();
    private int seq = 1000;
    private HttpServer http;
    int port;

    // the domains
    final Account account; final Profile profile; final Address address; final Invoice invoice; final Bill bill;
    final Promotion promotion; final Goods goods; final Shop shop; final Home home; final Order order;
    final AfterSale afterSale; final Upload upload; final Group group; final Lottery lottery; final Delivery delivery;

    private MallServer(File dataFile) throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        account = new Account(this); profile = new Profile(this); address = new Address(this); invoice = new Invoice(this);
        bill = new Bill(this); promotion = new Promotion(this); goods = new Goods(this); shop = new Shop(this);
        home = new Home(this); order = new Order(this); afterSale = new AfterSale(this); upload = new Upload(this);
        group = new Group(this); lottery = new Lottery(this); delivery = new Delivery(this);
    }

    // ---- the start, and the API for tests ----------------------------------------------------------------
    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        MallServer s = start(port, new File(args.length > 0 ? args[0] : "stubs/server/mall-data.json"));
        System.out.println("mall server replacement on http://127.0.0.1:" + s.port() + "/");
    }

    /** Starts a server on 127.0.0.1:port with the catalogue of dataFile (port 0 = any free port, see port()). */
    public static MallServer start(int port, File dataFile) throws Exception {
        MallServer s = new MallServer(dataFile);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.port = s.http.getAddress().getPort();
        for (JSONObject b : objs(s.arr("buyers"))) s.account.seed(b);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public void stop() { if (http != null) http.stop(0); }
    public int port() { return port; }
    /** The last SMS code sent to a mobile (null if none). */
    public synchronized String lastSmsCode(String mobile) { return account.lastCode.get(mobile); }
    /** Payments stay unpaid: only a test may mark one paid (the pay_no that order/pay ... answered). */
    public synchronized void markPaid(String payNo) { order.paid(payNo); }
    /** The pay_no of the last payment asked for. */
    public synchronized String lastPayNo() { return order.lastPayNo; }
    /** The seller's side: accepts and ships an order (status 20, then 30 with a delivery note). */
    public synchronized void sellerShip(String orderNo) { if (order.find(orderNo) != null) order.ship(orderNo); else group.ship(orderNo); }
    /** Ends a group buy now (it succeeds or fails by the quantity sold), so that its orders move on. */
    public synchronized void endGroupBuy(int tuanNo) { group.get(tuanNo).put("end", System.currentTimeMillis()); }
    /** The platform's side: ends the lottery activity now (it then answers 901000). */
    public synchronized void endLottery() { data.getJSONObject("lottery").put("end_date", time(System.currentTimeMillis() - 1000)); }
    /** The seller's side: puts a buyer's orders awaiting settlement (40) with a shop into a bill (status 41). */
    public synchronized String sellerBill(String buyerMobile, int shopNo) { return bill.make(buyerMobile, shopNo); }
    /** The seller's side: approves a return (status 20) or finishes it (99). */
    public synchronized void sellerReturn(String returnNo, int status) { afterSale.setStatus(returnNo, status); }
    /** The platform's side: passes (certificated 2) or fails (3, with the reason in issue) a buyer's certification. */
    public synchronized void reviewCertification(String mobile, boolean passed, String issue) {
        JSONObject info = buyersByMobile.get(mobile).info;
        info.put("certificated", passed ? 2 : 3);
        info.put("issue", passed ? "" : issue);
    }
    /** The platform's side: publishes a new version of an app (what app/upgradecheck answers from then on). */
    public synchronized void publishVersion(String app, int versionCode, String versionName, String log) {
        data.getJSONObject("app_versions").getJSONObject(app).putAll(obj("version_code", versionCode, "version_name", versionName, "log", log));
    }
    /** A buyer's profile as the server holds it (null if not signed up). */
    public synchronized JSONObject buyer(String mobile) { Buyer b = buyersByMobile.get(mobile); return b == null ? null : b.info; }
    /** The number of the last order placed (a shop order or a group-buy order), null if none. */
    public synchronized String lastOrderNo() {
        String a = order.orders.isEmpty() ? null : new ArrayList<>(order.orders.keySet()).get(order.orders.size() - 1);
        String b = group.orders.isEmpty() ? null : new ArrayList<>(group.orders.keySet()).get(group.orders.size() - 1);
        return a == null ? b : b == null || Long.parseLong(a) > Long.parseLong(b) ? a : b;
    }
    /** The number of the last return asked for, null if none. */
    public synchronized String lastReturnNo() {
        return afterSale.returns.isEmpty() ? null : new ArrayList<>(afterSale.returns.keySet()).get(afterSale.returns.size() - 1);
    }
    /**
     * A main order placed through another channel of the mall (the legacy multi-shop submit, the mall's other clients):
     * pairs of sku and quantity, placed as one order per shop of the catalogue to the buyer's default address with the
     * given pay type (20 part, 30 all paid beforehand), grouped under one main order; answers its number.
     */
    public synchronized String placeMainOrder(String buyerMobile, int payType, int... skuQuantity) {
        return order.placeMain(buyersByMobile.get(buyerMobile), payType, skuQuantity);
    }
    /** An order as the server holds it; a main order as its detail answers it (its shops carry their order_no). */
    public synchronized JSONObject order(String orderNo) {
        JSONObject m = order.mains.get(orderNo);
        return m == null ? order.find(orderNo) : order.main(m);
    }

    /** How many requests have been answered so far. */
    public synchronized int served() { return served; }
    private int served;

    // ---- routing -----------------------------------------------------------------------------------------
    /** A route open to anyone (the buyer is set when the token is valid). */
    void any(String spec, H h) { routes.add(new Route(spec, false, h)); }
    /** A route that needs a valid token (code 900 otherwise). */
    void my(String spec, H h) { routes.add(new Route(spec, true, h)); }

    private void serve(HttpExchange ex) {
        int status = 200; byte[] out; String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        JSONObject env = new JSONObject(true);
        try {
            Req r = parse(ex, path);
            Object result;
            synchronized (this) { result = dispatch(r); }
            if (result instanceof Raw) { out = ((Raw) result).body; type = ((Raw) result).type; status = ((Raw) result).status; }
            else { env.put("code", 0); env.put("message", "成功"); if (result != null) env.put("result", result); out = json(env); }
        } catch (Fail f) {
            env.put("code", f.code); env.put("message", f.getMessage()); out = json(env);
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", 500); env.put("message", "服务器错误: " + e); out = json(env);
        }
        System.out.println("[mall] " + ex.getRequestMethod() + " " + path + " -> " + (env.isEmpty() ? type : env.get("code")));
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
        } finally { ex.close(); synchronized (this) { served++; } }
    }

    private static byte[] json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.pathParams.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            r.me = r.token == null ? null : sessions.get(r.token);
            if (route.login && r.me == null) throw new Fail(900, "登录已失效，请重新登录");
            return route.h.on(r);
        }
        throw new Fail(404, (pathKnown ? "不支持的请求方法: " : "接口不存在: ") + r.method + " " + r.path);
    }

    private Req parse(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod(); r.path = path;
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        query(ex.getRequestURI().getRawQuery(), r);
        r.raw = ex.getRequestBody().readAllBytes();
        if (r.raw.length > 0) {
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) query(new String(r.raw, StandardCharsets.UTF_8), r);
            else if (!r.contentType.startsWith("multipart/")) {
                r.body = normAll(JSON.parse(new String(r.raw, StandardCharsets.UTF_8)));
                if (r.body instanceof JSONObject) ((JSONObject) r.body).forEach((k, v) -> r.p.putIfAbsent(k, v));
            }
        }
        r.token = r.s("token");
        if (r.token == null) r.token = str(ex.getRequestHeaders().getFirst("token"));
        return r;
    }

    private static void query(String q, Req r) throws Exception {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            r.p.putIfAbsent(norm(k), v);
        }
    }

    /** Keys are matched without '_' and case, so that captchaToken, captcha_token and captchatoken are one key. */
    static String norm(String k) { return k.replace("_", "").toLowerCase(Locale.ROOT); }

    static Object normAll(Object o) {
        if (o instanceof JSONObject) {
            JSONObject n = new JSONObject(true);
            ((JSONObject) o).forEach((k, v) -> n.put(norm(k), normAll(v)));
            return n;
        }
        if (o instanceof JSONArray) { JSONArray n = new JSONArray(); for (Object v : (JSONArray) o) n.add(normAll(v)); return n; }
        return o;
    }

    /** The parts of a multipart body (fields and files) by name; none if the body is not multipart. */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        if (!r.contentType.startsWith("multipart/")) return parts;
        String boundary = "\r\n--" + r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = "\r\n" + new String(r.raw, StandardCharsets.ISO_8859_1); // offsets in s are those of raw + 2
        for (int at = s.indexOf(boundary), next; at >= 0; at = next) {
            next = s.indexOf(boundary, at + boundary.length());
            int body = s.indexOf("\r\n\r\n", at) + 4;
            if (next < 0 || body < 4 || body > next) break;
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(s.substring(at, body));
            if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(r.raw, body - 2, next - 2));
        }
        return parts;
    }

    // ---- helpers the domains share ------------------------------------------------------------------------
    synchronized String nextNo() { return String.valueOf(++seq); }
    /** A long-parsable business number: yyyyMMdd + a sequence. */
    synchronized String bizNo() { return new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq); }

    /** An image name of the data file, or an uploaded key, as the full URL this server serves it at. */
    String url(String img) {
        if (img == null || img.isEmpty()) return "";
        return img.startsWith("http") ? img : "http://127.0.0.1:" + port + "/img/" + img;
    }
    JSONArray urls(Collection<?> imgs) { JSONArray a = new JSONArray(); if (imgs != null) for (Object o : imgs) a.add(url(str(o))); return a; }

    /** A list result {pages, total, list} of one page (rows and page from the path; page is 1-based). */
    static JSONObject page(Req r, List<?> all) { return page(r.rows(), r.page(), all); }
    static JSONObject page(int rows, int page, List<?> all) {
        JSONObject o = new JSONObject(true);
        rows = Math.max(rows, 1); page = Math.max(page, 1);
        o.put("pages", (all.size() + rows - 1) / rows);
        o.put("total", all.size());
        o.put("list", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * rows), Math.min(all.size(), page * rows))));
        return o;
    }

    static String str(Object o) {
        if (o == null) return null;
        String s = o.toString();
        return s.isEmpty() || s.equals("null") ? null : s;
    }
    static int parseInt(String s, int def) {
        try { return s == null ? def : new BigDecimal(s.trim()).intValue(); } catch (NumberFormatException e) { return def; }
    }
    static BigDecimal dec(Object o) {
        String s = str(o);
        try { return s == null ? BigDecimal.ZERO : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }
    /** Money as a JSON number with a decimal point (the client casts it to BigDecimal). */
    static BigDecimal money(Object o) { return dec(o).setScale(2, RoundingMode.HALF_UP); }
    /** A quantity or score with at least one decimal. */
    static BigDecimal qty(Object o) { BigDecimal d = dec(o).stripTrailingZeros(); return d.scale() < 1 ? d.setScale(1) : d; }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static String now() { return time(System.currentTimeMillis()); }
    static String today(int plusDays) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86400000L)); }

    /** A JSONObject from key/value pairs (insertion order kept). */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }
    /** A copy of o with only the given keys ("" for absent ones). */
    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject n = new JSONObject(true);
        for (String k : keys) { Object v = o.get(k); n.put(k, v == null ? "" : v); }
        return n;
    }
    static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        if (a != null) for (Object o : a) l.add((JSONObject) o);
        return l;
    }
    JSONArray arr(String key) { JSONArray a = data.getJSONArray(key); return a == null ? new JSONArray() : a; }
    static Fail fail(String message) { return new Fail(1, message); }
}
