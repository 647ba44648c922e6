/*
 * A stand-in for the app's business server, which can't be had here. It speaks the same API
 * (form posts under /index.php/_BUSINESS/, JSON answers {"code","msg","data"}) and computes every
 * answer from the request, the session and the data in business.json; nothing is canned.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

import stubserver.BusinessData.Bill;
import stubserver.BusinessData.Card;
import stubserver.BusinessData.Dated;
import stubserver.BusinessData.Notice;
import stubserver.BusinessData.Order;
import stubserver.BusinessData.Shop;

public class BusinessServer {

    /**
     * Every API call is a form post under this path; the rest of the path, e.g.
     * "Base/get_message_list", picks the case in dispatch.
     */
    private static final String PREFIX = "/index.php/_BUSINESS/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** A failed call, answered as {"code": code, "msg": message, "data": null}. */
    private static class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * serializeNulls keeps "data": null in failure answers, and disableHtmlEscaping leaves the
     * HTML of notice content as written.
     */
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final BusinessData data;
    /**
     * Ids of sessions handed out by login; none is ever removed, so a cookie stays valid until the
     * server stops.
     */
    private final Set<String> sessions = new HashSet<>();
    /**
     * Grows as signed-in clients open notices and never shrinks, so the unread count only falls.
     */
    private final Set<String> readNotices = new HashSet<>();
    /**
     * lastCodes keeps every mobile's latest code for sentCode, while unusedCodes loses a code once
     * forgetPassword accepts it.
     */
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> unusedCodes = new HashMap<>();

    public BusinessServer(int port) throws IOException {
        data = BusinessData.load();
        // The read flags from business.json only seed the read set; from then on this set, not
        // Notice.read, decides what counts as read.
        for (Notice n : data.notices) {
            if (n.read) readNotices.add(n.id);
        }
        // Bound to the loopback address only; a port of 0 lets the system pick a free one, which
        // port() then reports.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        // The executor is stopped as well, so a stopped server cannot be started again.
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last code the SMS gateway would have carried to this mobile, or null. */
    public synchronized String sentCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        // The port comes from the first argument, else 8080.
        BusinessServer server = new BusinessServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println(server.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // Picture requests are answered before the form is read. Index 15 of
            // "/static/notice-N.png" is the digit N, so "/static/notice-3.png" gives a 160×270
            // image.
            if (path.matches("/static/notice-[1-9]\\.png")) {
                // the n-th picture of a notice is n times as high as the first
                send(ex, 200, "image/png", solidPng(160, 90 * (path.charAt(15) - '0'), 0x2E86DE));
                return;
            }
            Map<String, String> form = form(ex);
            // A path outside the prefix gives an empty name, which dispatch answers as 404.
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            // The benefit report is answered as an HTML page even when it fails; a Failure thrown
            // while building it, e.g. from malformed params, is outside the inner try and so ends
            // up as a 500.
            if (name.equals("Business_report/get_benefit_report")) {
                send(ex, 200, HTML, benefitReport(form.get("params")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer;
            int status = 200;
            try {
                answer = map("code", "200", "msg", "ok", "data", dispatch(name, form, ex));
            } catch (Failure f) {
                answer = map("code", f.code, "msg", f.getMessage(), "data", null);
                // Only an unknown endpoint changes the HTTP status; every other Failure goes out
                // with status 200 and its code in the body.
                status = f.code.equals("404") ? 404 : 200;
            }
            send(ex, status, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, gson.toJson(map("code", "500", "msg", "服务器错误", "data", null))
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing in finally ends the exchange on every path, including after a failed send.
            ex.close();
        }
    }

    /**
     * Synchronized on the server, like benefitReport and sentCode, because requests run on the
     * cached pool's threads and share the plain sets and maps. signedIn is decided once per
     * request from the session cookie.
     */
    private synchronized Object dispatch(String name, Map<String, String> form, HttpExchange ex) {
        JsonObject p = json(form.get("params"));
        JsonObject pageinfo = json(form.get("pageinfo"));
        boolean signedIn = sessions.contains(sessionId(ex));
        switch (name) {
            case "Business_user/login":
                return login(p, ex);
            case "Business_user/get_user_info":
                requireSession(signedIn);
                return userInfo();
            case "Base/send_sms":
                return sendSms(p, signedIn);
            case "Business_user/forget_passwd":
                return forgetPassword(p);
            case "Business_user/update_passwd":
                requireSession(signedIn);
                return updatePassword(p);
            case "Base/get_hot_line":
                return map("mobile", data.hotline);
            case "Base/check_new_message":
                requireSession(signedIn);
                int unread = 0;
                for (Notice n : data.notices) {
                    if (!readNotices.contains(n.id)) unread++;
                }
                return map("unread_num", unread);
            case "Base/get_message_list":
                // Needs no session, but a notice shows as read only to a signed-in client. This
                // list is paged by pageIndex and pageSize inside params, not pageinfo.
                List<Object> messages = new ArrayList<>();
                for (Notice n : newestFirst(data.notices)) {
                    messages.add(map("id", n.id, "title", n.title, "publish_date", n.at.format(DATE_TIME),
                            "is_read", signedIn && readNotices.contains(n.id) ? 1 : 0));
                }
                return pageResult(p, pageOf(messages, p));
            case "Base/get_message_detail":
                Notice notice = byId(data.notices, n -> n.id, str(p, "id"));
                // Fetching details is what marks a notice read, and only for a signed-in client.
                if (signedIn) readNotices.add(notice.id);
                // Image URLs reuse the Host header, so they point at the same host and port the
                // client reached; without one they fall back to loopback and this server's port.
                String host = ex.getRequestHeaders().getFirst("Host");
                String content = "<p>" + notice.content + "</p>";
                for (int i = 1; i <= notice.picture; i++) {
                    content += "<p><img src=\"http://" + (host != null ? host : "127.0.0.1:" + port())
                            + "/static/notice-" + i + ".png\"/></p>";
                }
                return map("title", notice.title, "publish_date", notice.at.format(DATE_TIME), "content", content);
            case "Shop/get_shop_list":
                String type = str(p, "type");
                List<Object> shops = new ArrayList<>();
                for (Shop s : data.shops) {
                    // An empty type or "0" lists every station; "-1" is not treated as "all" here,
                    // unlike in matches.
                    if (isEmpty(type) || type.equals("0") || type.equals(s.type)) {
                        shops.add(map("shop_num", s.shopNum, "name", s.name));
                    }
                }
                return shops;
            case "Shop/get_shop_detail":
                Shop shop = byId(data.shops, s -> s.shopNum, str(p, "id"));
                return map("name", shop.name, "address", shop.address, "phone", shop.phone,
                        "working_begin_time", shop.workingBeginTime, "working_end_time", shop.workingEndTime,
                        "province_name", shop.provinceName, "city_name", shop.cityName,
                        "distinguish_name", shop.distinguishName);
            case "Business_report/get_order_list":
                return orderList(p, pageinfo);
            case "Business_report/get_order_detail":
                Order order = byId(data.orders, o -> o.id, str(p, "id"));
                return map("order_sn", order.orderSn, "created_at", order.at.format(DATE_TIME),
                        "total_price", order.totalPrice, "status", order.status, "type", order.type,
                        "shop_name", data.shopName(order.shopNum), "card_num", order.cardNum);
            case "Business_report/get_opencard_list":
                List<Object> cards = new ArrayList<>();
                for (Card c : cards(str(p, "shopId"), str(p, "date"))) {
                    cards.add(map("id", c.id, "shop_name", data.shopName(c.shopNum),
                            "activity_date", c.at.format(DATE_TIME), "mobile", c.mobile));
                }
                return pageResult(pageinfo, pageOf(cards, pageinfo));
            case "Business_report/get_opencard_detail":
                Card card = byId(data.cards, c -> c.id, str(p, "id"));
                return map("shop_name", data.shopName(card.shopNum), "activity_date", card.at.format(DATE_TIME),
                        "mobile", card.mobile, "card_num", card.cardNum, "activity_terminal", card.activityTerminal);
            case "Business_report/get_opencard_sum":
                // all_num ignores the date, while activity_num counts only that day's cards; both
                // are sent as strings.
                return map("all_num", String.valueOf(cards(str(p, "shopId"), null).size()),
                        "activity_num", String.valueOf(cards(str(p, "shopId"), str(p, "date")).size()));
            case "Business_report/get_bill_list":
                List<Object> bills = new ArrayList<>();
                for (Bill b : bills(str(p, "type"), str(p, "date"))) {
                    bills.add(map("id", b.id, "type", b.order.type, "rebate", b.rebate,
                            "price", b.order.totalPrice, "pay_at", b.order.at.format(DATE_TIME)));
                }
                return pageResult(pageinfo, pageOf(bills, pageinfo));
            case "Business_report/get_bill_detail":
                Bill bill = byId(data.bills, b -> b.id, str(p, "id"));
                // The card that paid may not be among the opened cards; then the shop where it was
                // opened is sent as an empty name.
                Card boundCard = data.cardByNum(bill.order.cardNum);
                return map("type", bill.order.type, "rebate", bill.rebate, "price", bill.order.totalPrice,
                        "pay_at", bill.order.at.format(DATE_TIME), "card_num", bill.order.cardNum,
                        "order_sn", bill.orderSn,
                        "activity_shop_name", boundCard == null ? "" : data.shopName(boundCard.shopNum),
                        "pay_shop_name", data.shopName(bill.order.shopNum));
            case "Business_report/get_bill_sum":
                BigDecimal sum = BigDecimal.ZERO;
                for (Bill b : bills(str(p, "type"), str(p, "date"))) {
                    sum = sum.add(new BigDecimal(b.order.totalPrice));
                }
                // Prices are summed exactly; e.g. "12.5" and "3" give "15.50". A sum with more
                // than two decimals makes setScale(2) throw, which is answered as 500.
                return map("sum_price", sum.setScale(2).toPlainString());
            default:
                throw new Failure("404", "接口不存在");
        }
    }

    // ---- account ----

    private Object login(JsonObject p, HttpExchange ex) {
        if (!data.account.mobile.equals(str(p, "mobile")) || !data.account.password.equals(str(p, "password"))) {
            throw new Failure("1001", "账号或密码错误");
        }
        // 130 random bits written in base 32 give an id of at most 26 characters, sent back as the
        // STUBSESSID cookie that sessionId reads.
        String id = new BigInteger(130, random).toString(32);
        sessions.add(id);
        ex.getResponseHeaders().add("Set-Cookie", "STUBSESSID=" + id + "; Path=/");
        return userInfo();
    }

    private Object userInfo() {
        BusinessData.Account a = data.account;
        return map("business_name", a.businessName, "email", a.email, "mobile", a.mobile, "address", a.address,
                "provice_name", a.proviceName, "city_name", a.cityName, "distinguish_name", a.distinguishName);
    }

    private Object sendSms(JsonObject p, boolean signedIn) {
        String mobile;
        // Type 1 is a code for a given mobile, which must be 11 digits starting with 1 and must be
        // the account's. Type 2 needs a session and always goes to the account's mobile.
        if ("1".equals(str(p, "type"))) {
            mobile = str(p, "mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Failure("400", "请输入正确的手机号");
            if (!mobile.equals(data.account.mobile)) throw new Failure("1002", "该手机号未注册");
        } else if ("2".equals(str(p, "type"))) {
            requireSession(signedIn);
            mobile = data.account.mobile;
        } else {
            throw new Failure("400", "参数错误");
        }
        // Zero-padded to six digits, e.g. 4217 becomes "004217". A new code replaces the mobile's
        // previous one in both maps.
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(mobile, code);
        unusedCodes.put(mobile, code);
        System.out.println("[sms] " + mobile + ": " + code);
        return "";
    }

    private Object forgetPassword(JsonObject p) {
        String mobile = str(p, "mobile");
        String password = str(p, "password");
        if (mobile == null || isEmpty(password)) throw new Failure("400", "参数错误");
        String code = unusedCodes.get(mobile);
        // A wrong code does not use up the stored one, so it can be tried again.
        if (code == null || !code.equals(str(p, "verifyCode"))) throw new Failure("1003", "验证码错误");
        // codes are only ever sent to the account's mobile
        data.account.password = password;
        // After a successful reset the code is gone, so the same code cannot reset the password
        // twice.
        unusedCodes.remove(mobile);
        return "";
    }

    private Object updatePassword(JsonObject p) {
        String newPassword = str(p, "newPassword");
        if (isEmpty(newPassword)) throw new Failure("400", "请输入新密码");
        if (!data.account.password.equals(str(p, "oldPassword"))) throw new Failure("1004", "原密码错误");
        data.account.password = newPassword;
        return "";
    }

    private void requireSession(boolean signedIn) {
        if (!signedIn) throw new Failure("401", "请先登录");
    }

    private static String sessionId(HttpExchange ex) {
        // Cookie headers are split on ";" and searched for STUBSESSID; with no such cookie the
        // result is null, which is never in sessions.
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String part : header.split(";")) {
                part = part.trim();
                if (part.startsWith("STUBSESSID=")) return part.substring("STUBSESSID=".length());
            }
        }
        return null;
    }

    // ---- reports ----

    private Object orderList(JsonObject p, JsonObject pageinfo) {
        // The month filter is "yyyy-MM" and is compared with each order's formatted time; other
        // filters go through matches.
        String month = str(p, "date");
        List<Order> found = new ArrayList<>();
        for (Order o : newestFirst(data.orders)) {
            if (matches(str(p, "status"), o.status) && matches(str(p, "consumeType"), o.type)
                    && matches(str(p, "shopId"), o.shopNum) && (isEmpty(month) || o.at.format(MONTH).equals(month))) {
                found.add(o);
            }
        }
        // the page is taken first, then its orders are grouped by month, newest month first
        Map<String, List<Object>> months = new LinkedHashMap<>();
        // Since the matching orders are newest first and the LinkedHashMap keeps insertion order,
        // months come out newest first. A month that straddles two pages shows up as a group on
        // both.
        for (Order o : pageOf(found, pageinfo)) {
            String orderMonth = o.at.format(MONTH);
            months.computeIfAbsent(orderMonth, k -> new ArrayList<>()).add(map("id", o.id, "order_sn", o.orderSn,
                    "created_at", o.at.format(DATE_TIME), "total_price", o.totalPrice, "status", o.status,
                    "type", o.type, "date_list", orderMonth));
        }
        List<Object> groups = new ArrayList<>();
        for (List<Object> items : months.values()) {
            groups.add(map("data_list", items));
        }
        return pageResult(pageinfo, groups);
    }

    /** Cards of a station (all if shopId is empty) opened on a day (any day if day is empty), newest first. */
    private List<Card> cards(String shopId, String day) {
        List<Card> found = new ArrayList<>();
        for (Card c : newestFirst(data.cards)) {
            if (matches(shopId, c.shopNum) && (isEmpty(day) || c.at.format(DAY).equals(day))) found.add(c);
        }
        return found;
    }

    /** Bills of a type ("-1" or empty: all) paid on a day (any day if empty), newest first. */
    private List<Bill> bills(String type, String day) {
        List<Bill> found = new ArrayList<>();
        for (Bill b : data.bills) {
            if (matches(type, b.order.type) && (isEmpty(day) || b.order.at.format(DAY).equals(day))) found.add(b);
        }
        // Bills carry no date of their own, so they are sorted by their order's time, newest
        // first.
        found.sort(Comparator.comparing((Bill b) -> b.order.at).reversed());
        return found;
    }

    /** The benefit report is an HTML page, not JSON: one row per day of the range and a total. */
    private synchronized String benefitReport(String paramsText) {
        JsonObject p = json(paramsText);
        String type = str(p, "type");
        String typeName = "1".equals(type) ? "消费金额" : "2".equals(type) ? "充值金额" : "开卡数量";
        String shopId = str(p, "shopId");
        Shop shop = isEmpty(shopId) ? null : data.shop(shopId);
        String title = (shop == null ? "全部油站" : shop.name) + " " + typeName;
        // With no dates the range runs from seven days before today through today: eight daily
        // rows.
        LocalDate end = isEmpty(str(p, "endDate")) ? LocalDate.now() : LocalDate.parse(str(p, "endDate"), DAY);
        LocalDate start = isEmpty(str(p, "startDate")) ? end.minusDays(7) : LocalDate.parse(str(p, "startDate"), DAY);

        StringBuilder rows = new StringBuilder();
        BigDecimal total = BigDecimal.ZERO;
        // Both ends are included; a start after the end gives no rows and a total of zero.
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            BigDecimal value = BigDecimal.ZERO;
            if (type.equals("3")) {
                value = BigDecimal.valueOf(cards(shopId, day.format(DAY)).size());
            } else {
                // Only orders with status "1" whose type equals the report type are summed, per
                // calendar day of their time.
                for (Order o : data.orders) {
                    if (o.status.equals("1") && o.type.equals(type) && matches(shopId, o.shopNum)
                            && o.at.toLocalDate().equals(day)) {
                        value = value.add(new BigDecimal(o.totalPrice));
                    }
                }
            }
            total = total.add(value);
            rows.append("<tr><td>").append(day.format(DAY)).append("</td><td>")
                    .append(amount(type, value)).append("</td></tr>\n");
        }
        String unit = type.equals("3") ? "（张）" : "（元）";
        return htmlPage(title, "<p>" + start.format(DAY) + " 至 " + end.format(DAY) + "</p>\n"
                + "<table>\n<tr><th>日期</th><th>" + typeName + unit + "</th></tr>\n" + rows
                + "<tr class=\"total\"><td>合计</td><td>" + amount(type, total) + "</td></tr>\n</table>");
    }

    private static String amount(String type, BigDecimal value) {
        // Card counts stay whole numbers; money gets two decimals, e.g. 15.5 becomes "15.50".
        return type.equals("3") ? value.toPlainString() : value.setScale(2).toPlainString();
    }

    private static String htmlPage(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title><style>table{width:100%;border-collapse:collapse}"
                + "td,th{border:1px solid #ddd;padding:6px;text-align:center}.total{font-weight:bold}</style>"
                + "</head><body>\n<h3>" + title + "</h3>\n" + body + "\n</body></html>\n";
    }

    // ---- helpers ----

    /** A filter value that is empty or "-1" lets everything through. */
    private static boolean matches(String filter, String value) {
        return isEmpty(filter) || filter.equals("-1") || filter.equals(value);
    }

    /**
     * Sorts a copy, so the loaded lists keep the order they had in business.json.
     */
    private static <T extends Dated> List<T> newestFirst(List<T> records) {
        List<T> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((Dated d) -> d.at).reversed());
        return sorted;
    }

    private static <T> T byId(List<T> records, Function<T, String> id, String wanted) {
        for (T r : records) {
            if (id.apply(r).equals(wanted)) return r;
        }
        // An unknown id is answered as code 400, not 404.
        throw new Failure("400", "记录不存在");
    }

    private static int pageIndex(JsonObject pageinfo) {
        // A missing, non-numeric or below-1 page index becomes 1; the page size likewise falls
        // back to 10 and is at least 1.
        return Math.max(1, intField(pageinfo, "pageIndex", 1));
    }

    private static int pageSize(JsonObject pageinfo) {
        return Math.max(1, intField(pageinfo, "pageSize", 10));
    }

    private static <T> List<T> pageOf(List<T> all, JsonObject pageinfo) {
        // Computed as a long so a huge index times size cannot overflow; e.g. page 3 of size 10
        // starts at 20 and takes items 20 to 29. A start at or past the end gives an empty page.
        long from = (long) (pageIndex(pageinfo) - 1) * pageSize(pageinfo);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize(pageinfo))));
    }

    private static Map<String, Object> pageResult(JsonObject pageinfo, List<?> list) {
        // The page block echoes the index and size as used after the fallbacks, not as sent.
        return map("page", map("page", pageIndex(pageinfo), "perpage", pageSize(pageinfo)), "list", list);
    }

    /** A params or pageinfo field: absent, empty or "null" gives an empty object. */
    private static JsonObject json(String text) {
        if (isEmpty(text)) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonNull()) return new JsonObject();
            // JSON that is valid but not an object, such as an array or a number, falls through to
            // the same 400 as text that fails to parse.
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Failure("400", "参数格式错误");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Absent keys, objects and arrays give null; numbers and booleans come back as their text,
        // so 1 and "1" match alike.
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static int intField(JsonObject o, String key, int fallback) {
        try {
            // A missing value reaches parseInt as null, which throws NumberFormatException, so it
            // gets the fallback too.
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Takes keys and values in turns; the LinkedHashMap keeps them in the order given, and that is
     * the order of the fields in the JSON.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        // A pair without "=" becomes a key with an empty value; if a key repeats, the last value
        // wins.
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // The length is known in advance because the whole body is built in memory before sending.
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] solidPng(int width, int height, int rgb) throws IOException {
        // Every pixel is set to the one colour, so the images differ only in size.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
