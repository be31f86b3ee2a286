/*
 * Stand-in for the app's servers, which cannot be had: the deals search (deals.example,
 * marketeer.service.example), login (dealhub.example), forgot password (portal.example,
 * service.example), register, change password, logout, profile view and change, add deal
 * (service.example), coupons (user.coupons.example), likes (deals.example) and the analytics
 * endpoint (any other POST). The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT), so each request line holds the full URL; it dispatches on the path and
 * on sid. Users and deals come from /standin/users.txt and /standin/deals.txt on the classpath
 * (stubs/data); all state stays in memory. Run: java standin.StandIn [port] (default 8090).
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Loads users and deals from classpath text files into in-memory maps, then answers every HTTP
 * request through one handler that picks a reply by path suffix and, for comm.mx, by sid, holding
 * the instance lock so the maps and counters are changed one request at a time. A successful login
 * stores a random hex token against the user's lower-case email, and later commands look the user
 * up by that token. Likes are kept once per user and deal pair, and other POSTs are only counted
 * and logged as analytics reports.
 */
public class StandIn {

    /** Cities and their ids as CityChoiceForm / CategoryScreen2 list them. */
    static final String[] CITIES = {"Delhi", "Noida", "Gurgaon", "Ghaziabad", "Faridabad", "Mumbai",
        "Kolkata", "Chennai", "Bangalore", "Jaipur", "Indore", "Pune", "Chandigarh", "Hyderabad",
        "Bhubaneshwar", "Jammu", "Goa", "Trivandrum", "Agra", "Ahmedabad", "Surat", "Vadodara",
        "Guwahati", "Udaipur", "Others"};
    static final String[] CITY_IDS = {"6", "11", "7", "213", "71", "10", "9", "5", "55", "173", "125",
        "12", "4", "58", "155", "87", "59", "120", "208", "2", "63", "54", "33", "177", "777"};
    /** Category names by id 1..11 as CategoryScreen / InterestsScreen2 number them. */
    static final String[] CATEGORIES = {"", "Food", "Entertainment", "Shopping", "Beauty", "Nightlife",
        "Electronics", "Gift", "Books", "Fitness", "Travel", "Others"};
    /** Deal types by the id AddDealScreen sends (DealTypeForm's list index, 0-6). */
    static final String[] TYPES = {"FLAT Off on ALL", "FLAT Off on Selected", "UPTO Off on ALL",
        "UPTO Off on Selected", "BUY x and GET x", "BUY x and GET y", "Other"};
    /** The app reads validity dates at +05:30. */
    static final ZoneOffset ZONE = ZoneOffset.ofHoursMinutes(5, 30);
    static final DateTimeFormatter VALIDITY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static class User {
        String email, mobile, password, fname, lname, gender, dob, occupation, bcat, city;
    }

    static class Deal {
        String city, id, catId, bizCatId, bizCat, merchant, branch, desc, shortDesc, value, couponId,
            couponCode, phone, mobile, validity, score, distance;
        int likes;
    }

    private final Map<String, User> users = new LinkedHashMap<>();     // by lower-case email
    private final Map<String, String> tokens = new HashMap<>();        // token -> lower-case email
    private final Map<String, List<Deal>> deals = new LinkedHashMap<>(); // by lower-case city
    private final Set<String> liked = new HashSet<>();                // "email|dealId"
    private final SecureRandom random = new SecureRandom();
    private int reports;
    private int added;
    private HttpServer server;
    private ExecutorService pool;

    public static StandIn start(int port) throws IOException {
        StandIn s = new StandIn();
        s.load();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized int reportCount() {
        return reports;
    }

    public static void main(String[] args) throws IOException {
        StandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("StandIn listening on port " + s.port());
    }

    // ---- data ----

    private void load() throws IOException {
        for (String[] f : read("/standin/users.txt")) {
            User u = new User();
            u.email = f[0]; u.mobile = f[1]; u.password = f[2]; u.fname = f[3]; u.lname = f[4];
            u.gender = f[5]; u.dob = f[6]; u.occupation = f[7]; u.bcat = f[8]; u.city = f[9];
            users.put(u.email.toLowerCase(), u);
        }
        LocalDateTime now = LocalDateTime.now(ZONE).withNano(0);
        for (String[] f : read("/standin/deals.txt")) {
            Deal d = new Deal();
            d.city = f[0]; d.id = f[1]; d.catId = f[2]; d.bizCatId = f[3]; d.bizCat = f[4];
            d.merchant = f[5]; d.branch = f[6]; d.desc = f[7]; d.shortDesc = f[8]; d.value = f[9];
            d.couponId = f[10]; d.couponCode = f[11]; d.phone = f[12]; d.mobile = f[13];
            d.validity = VALIDITY.format(offset(now, f[14]));
            d.likes = Integer.parseInt(f[15]); d.score = f[16]; d.distance = f[17];
            cityDeals(d.city).add(d);
        }
    }

    private static List<String[]> read(String name) throws IOException {
        InputStream in = StandIn.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing resource " + name + " (put stubs/data on the classpath)");
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    /** "+3d4h", "-2d", "+6h30m": now moved by that many days, hours and minutes. */
    static LocalDateTime offset(LocalDateTime now, String spec) {
        Matcher m = Pattern.compile("([+-])(?:(\\d+)d)?(?:(\\d+)h)?(?:(\\d+)m)?").matcher(spec.trim());
        if (!m.matches()) throw new IllegalArgumentException("bad validity offset " + spec);
        long minutes = 1440L * num(m.group(2)) + 60L * num(m.group(3)) + num(m.group(4));
        return now.plusMinutes(m.group(1).equals("-") ? -minutes : minutes);
    }

    private static long num(String s) {
        return s == null ? 0 : Long.parseLong(s);
    }

    private List<Deal> cityDeals(String city) {
        List<Deal> list = deals.get(city.toLowerCase());
        if (list == null) deals.put(city.toLowerCase(), list = new ArrayList<>());
        return list;
    }

    private static String cityName(String idOrName) {
        for (int i = 0; i < CITIES.length; i++) {
            if (CITY_IDS[i].equals(idOrName) || CITIES[i].equalsIgnoreCase(idOrName)) return CITIES[i];
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath() == null ? "" : ex.getRequestURI().getRawPath();
            // a raw space in the app's URL ends the URI here: what follows it up to " HTTP/1.1" is lost
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String sid = q.getOrDefault("sid", "");
            System.out.println("StandIn " + ex.getRequestMethod() + " " + ex.getRequestURI().getHost()
                + path + (sid.isEmpty() ? "" : " sid=" + sid));
            synchronized (this) {
                if (path.endsWith("deals.search")) send(ex, "text/xml", search(q));
                else if (path.endsWith("deal.like")) send(ex, "text/plain", like(q));
                else if (path.endsWith("couponFetch")) coupon(ex, q);
                else if (path.endsWith("comm.mx") && !sid.isEmpty()) send(ex, "text/xml", command(sid, q));
                else if ("POST".equals(ex.getRequestMethod())) {
                    reports++;
                    System.out.println("StandIn analytics report " + reports + ": " + describeReport(body));
                    send(ex, "text/plain", "");
                } else {
                    ex.sendResponseHeaders(404, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        send(ex, type, text.getBytes(StandardCharsets.US_ASCII));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a raw query leniently: empty pieces ("&&") are skipped, %XX is decoded, '+' kept. */
    static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String piece : query.split("&")) {
            if (piece.isEmpty()) continue;
            int eq = piece.indexOf('=');
            String key = eq < 0 ? piece : piece.substring(0, eq);
            if (!map.containsKey(key)) map.put(key, decode(eq < 0 ? "" : piece.substring(eq + 1)).trim());
        }
        return map;
    }

    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    /** Compact XML: no white space between tags, ASCII text, escaped. */
    static String tag(String name, Object value) {
        StringBuilder sb = new StringBuilder("<").append(name).append('>');
        for (char c : String.valueOf(value == null ? "" : value).toCharArray()) {
            if (c == '&') sb.append("&amp;");
            else if (c == '<') sb.append("&lt;");
            else if (c == '>') sb.append("&gt;");
            else sb.append(c >= 32 && c < 127 ? c : '?');
        }
        return sb.append("</").append(name).append('>').toString();
    }

    // ---- deals ----

    private String search(Map<String, String> q) {
        String loc = q.getOrDefault("loc", "");
        String tid = q.getOrDefault("tid", "");
        List<Deal> all = deals.get(loc.toLowerCase());
        if (all == null && cityName(loc) == null) {
            return "<deals>" + tag("statusCode", "1") + tag("statusDescription", "Invalid Location")
                + tag("totalDeals", "0") + "</deals>";
        }
        List<Deal> found = new ArrayList<>();
        if (all != null) {
            for (Deal d : all) {
                if (tid.isEmpty() || tid.equals("0") || tid.equals(d.catId)) found.add(d);
            }
        }
        int rows = intOr(q.get("rows"), 10);
        int from = Math.max(intOr(q.get("sindex"), 1), 1) - 1;   // 0 and 1 both mean the first deal
        String uid = q.getOrDefault("uid", "").toLowerCase();
        StringBuilder sb = new StringBuilder("<deals>").append(tag("statusCode", "0"))
            .append(tag("statusDescription", "Success")).append(tag("totalDeals", found.size())).append("<dealList>");
        for (int i = from; i < found.size() && i < from + rows; i++) {
            Deal d = found.get(i);
            sb.append("<deal>").append(tag("id", d.id)).append(tag("score", d.score))
                .append(tag("merchantName", d.merchant)).append(tag("branchName", d.branch))
                .append(tag("dealsDescription", d.desc)).append(tag("couponCode", d.couponCode))
                .append(tag("distance", d.distance)).append(tag("phoneno", d.phone))
                .append(tag("mobileno", d.mobile)).append(tag("dealValidity", d.validity))
                .append(tag("nooflike", d.likes)).append(tag("ahoylike", liked.contains(uid + "|" + d.id) ? 1 : 0))
                .append(tag("shortDescription", d.shortDesc)).append(tag("dealsCategoryId", d.catId))
                .append(tag("dealsCategory", category(d.catId))).append(tag("dealsValue", d.value))
                .append(tag("couponId", d.couponId)).append(tag("businessCategoryId", d.bizCatId))
                .append(tag("businessCategory", d.bizCat)).append("</deal>");
        }
        return sb.append("</dealList></deals>").toString();
    }

    private static String category(String id) {
        int i = intOr(id, 0);
        return i > 0 && i < CATEGORIES.length ? CATEGORIES[i] : "Others";
    }

    private static int intOr(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private Deal deal(String key, boolean byCoupon) {
        for (List<Deal> list : deals.values()) {
            for (Deal d : list) {
                if ((byCoupon ? d.couponId : d.id).equalsIgnoreCase(key)) return d;
            }
        }
        return null;
    }

    /** "0" when this user liked the deal before (or cannot be told), else the new count. */
    private String like(Map<String, String> q) {
        Deal d = deal(q.getOrDefault("dealId", ""), false);
        String user = q.getOrDefault("uid", "").toLowerCase();
        if (user.isEmpty()) user = tokens.getOrDefault(q.getOrDefault("tid", ""), "");
        if (d == null || user.isEmpty() || !liked.add(user + "|" + d.id)) return "0";
        return String.valueOf(++d.likes);
    }

    private void coupon(HttpExchange ex, Map<String, String> q) throws Exception {
        Deal d = deal(q.getOrDefault("cid", ""), true);
        int ctype = intOr(q.get("ctype"), 0);
        if (d == null) {
            send(ex, "text/html", "Coupon not available");
        } else if (ctype == 1 || ctype == 2) {
            // no wider than the phone's 176 px screen: the app draws the image unscaled
            BitMatrix m = ctype == 1
                ? new MultiFormatWriter().encode(d.couponCode, BarcodeFormat.CODE_128, 170, 80)
                : new MultiFormatWriter().encode(d.couponCode, BarcodeFormat.QR_CODE, 160, 160);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, "image/png", png.toByteArray());
        } else {
            send(ex, "text/html", d.couponCode);
        }
    }

    // ---- users and the other comm.mx requests ----

    private String command(String sid, Map<String, String> q) {
        User u = users.get(tokens.getOrDefault(q.getOrDefault("tid", ""), ""));
        switch (sid) {
            case "auth": return login(q);
            case "regs": return register(q);
            case "fpsw": return forgot(q.getOrDefault("usrid", ""));
            case "cpwd": return "<changepassword>" + tag("changepwdStatus", changePassword(u, q)) + "</changepassword>";
            case "lout":
                // an unknown token is ended already: only a missing one fails
                boolean ok = !q.getOrDefault("tid", "").isEmpty();
                tokens.remove(q.getOrDefault("tid", ""));
                return tag("logout", ok ? "SUCCESS" : "FAILURE");
            case "pfvw":
                if (u == null) return "<profile></profile>";
                return "<profile>" + tag("email", u.email) + tag("mobile", u.mobile) + tag("fname", u.fname)
                    + tag("lname", u.lname) + tag("city", u.city) + tag("gender", u.gender)
                    + tag("occupation", u.occupation) + tag("dob", u.dob) + tag("bcat", u.bcat) + "</profile>";
            case "pfch": return changeProfile(u, q);
            case "adel": return tag("adddeal", addDeal(q) ? "Success" : "Failure");
            default: return tag("error", "unknown sid " + sid);
        }
    }

    private User find(String id) {
        User u = users.get(id.toLowerCase());
        if (u != null) return u;
        for (User v : users.values()) {
            if (!id.isEmpty() && lastTen(v.mobile).equals(lastTen(id))) return v;
        }
        return null;
    }

    private static String lastTen(String mobile) {
        String digits = mobile.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private String login(Map<String, String> q) {
        User u = find(q.getOrDefault("userid", ""));
        if (u == null || !u.password.equals(q.getOrDefault("passwd", ""))) {
            return "<auth>" + tag("authStatus", "1") + tag("authDescription", "UserId or Password not correct")
                + "</auth>";
        }
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        tokens.put(token.toString(), u.email.toLowerCase());
        return "<auth>" + tag("authStatus", "0") + tag("authDescription", "LOGIN SUCCESS")
            + tag("tokenId", token) + tag("email", u.email) + tag("fname", u.fname) + tag("lname", u.lname)
            + "</auth>";
    }

    private String register(Map<String, String> q) {
        String email = q.getOrDefault("email", "");
        String mobile = q.getOrDefault("mn", "");
        int year = intOr(q.get("yyyy"), -1);
        String text;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) text = "Invalid Email-Id";
        else if (!mobile.matches("\\+?[0-9]+") || !(mobile.length() == 10 || mobile.length() == 11 || mobile.length() == 13))
            text = "Invalid Mobile Number";
        else if (year < 1900 || year > LocalDate.now(ZONE).getYear()) text = "Invalid year of Birth";
        else if (users.containsKey(email.toLowerCase())) text = "User already exist. Please try with different Email-ID";
        else if (find(mobile) != null) text = "User already exist. Please try with different Mobile number !";
        else {
            User u = new User();
            u.email = email; u.mobile = mobile; u.password = q.getOrDefault("psw", "");
            u.fname = q.getOrDefault("fn", ""); u.lname = q.getOrDefault("ln", "");
            u.gender = q.getOrDefault("gn", ""); u.occupation = q.getOrDefault("occ", "");
            u.bcat = q.getOrDefault("bcat", ""); u.city = "";
            u.dob = year + "-" + intOr(q.get("mm"), 1) + "-" + intOr(q.get("dd"), 1);
            users.put(email.toLowerCase(), u);
            text = "Registration successful";
        }
        return "<registration>" + tag("registrationDescription", text) + "</registration>";
    }

    private String forgot(String id) {
        User u = find(id);
        if (u == null) {
            return "<forgotpassword>" + tag("fpStatus", "FAILURE") + tag("fpDescription", "Incorrect User Id")
                + "</forgotpassword>";
        }
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 8; i++) pw.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        u.password = pw.toString();
        System.out.println("StandIn mail to " + u.email + ": your new password is " + u.password);
        return "<forgotpassword>" + tag("fpStatus", "SUCCESS")
            + tag("fpDescription", "Password successfully reset and sent to your E-mail") + "</forgotpassword>";
    }

    /** 0 changed, 513 wrong old password, 1 unknown token, 2 empty new password. */
    private static String changePassword(User u, Map<String, String> q) {
        if (u == null) return "1";
        if (!u.password.equals(q.getOrDefault("opwd", ""))) return "513";
        if (q.getOrDefault("npwd", "").isEmpty()) return "2";
        u.password = q.get("npwd");
        return "0";
    }

    private static String changeProfile(User u, Map<String, String> q) {
        if (u == null) {
            return "<profile>" + tag("updateStatus", "1") + tag("updateDescription", "Invalid Session") + "</profile>";
        }
        u.fname = q.getOrDefault("fn", "").isEmpty() ? u.fname : q.get("fn");
        u.lname = q.getOrDefault("ln", "").isEmpty() ? u.lname : q.get("ln");
        u.gender = q.getOrDefault("gn", "").isEmpty() ? u.gender : q.get("gn");
        u.occupation = q.getOrDefault("occ", "").isEmpty() ? u.occupation : q.get("occ");
        u.bcat = q.getOrDefault("bcat", "").isEmpty() ? u.bcat : q.get("bcat");
        String city = cityName(q.getOrDefault("city", ""));
        if (city != null) u.city = city;
        int y = intOr(q.get("yyyy"), -1), m = intOr(q.get("mm"), -1), d = intOr(q.get("dd"), -1);
        if (y > 0 && m > 0 && d > 0) u.dob = y + "-" + m + "-" + d;
        return "<profile>" + tag("updateStatus", "0") + tag("updateDescription", "Profile Updated") + "</profile>";
    }

    /** Stores the deal first in its city's list; false when a field is missing or wrong, or it ends before it starts. */
    private boolean addDeal(Map<String, String> q) {
        for (String k : new String[] {"type", "cat", "value", "desc", "merchant", "city", "loc", "phone", "from", "to"}) {
            if (q.getOrDefault(k, "").isEmpty()) return false;
        }
        String city = cityName(q.get("city"));
        int cat = intOr(q.get("cat"), 0);
        LocalDate from = dayMonthYear(q.get("from")), to = dayMonthYear(q.get("to"));
        if (city == null || cat < 1 || cat >= CATEGORIES.length || to == null || from == null || to.isBefore(from)) {
            return false;
        }
        int type = intOr(q.get("type"), 0);
        Deal d = new Deal();
        added++;
        d.city = city; d.id = "AD" + added; d.catId = String.valueOf(cat); d.bizCatId = String.valueOf(cat * 100);
        d.bizCat = CATEGORIES[cat]; d.merchant = q.get("merchant"); d.branch = q.get("loc"); d.desc = q.get("desc");
        d.shortDesc = (type >= 0 && type < TYPES.length ? TYPES[type] : "Other") + " " + q.get("value");
        d.value = q.get("value"); d.couponId = "CPA" + added; d.couponCode = "AD" + added + "CODE";
        d.phone = q.get("phone"); d.mobile = q.get("phone"); d.validity = VALIDITY.format(to.atTime(23, 59, 59));
        d.score = "0"; d.distance = "0";
        cityDeals(city).add(0, d);
        System.out.println("StandIn added deal " + d.id + " in " + city + " by " + q.getOrDefault("uid", ""));
        return true;
    }

    /** "dd-M-yyyy" as AddDealScreen sends it. */
    private static LocalDate dayMonthYear(String s) {
        try {
            String[] p = s.split("-");
            return LocalDate.of(Integer.parseInt(p[2].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[0].trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The analytics report's head: format version, time, key, app version and session. */
    private static String describeReport(byte[] body) {
        try {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(body));
            in.readShort(); in.readShort(); in.readShort(); in.readLong();
            in.readUTF();
            String version = in.readUTF();
            return body.length + " bytes, app version " + version + ", session " + in.readUTF();
        } catch (IOException e) {
            return body.length + " bytes";
        }
    }
}
