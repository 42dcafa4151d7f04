/*
 * Stand-in for the app's API server (the JSON HTTP API behind NetDefine.BaseUrl), which can't be had.
 * It answers every path of http/httpapi/ApiUser.java from data held in memory, loaded from /seed.json,
 * and serves uploaded files under /upload/ and its text pages under /page/.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The API stand-in. Answers use the envelope {state, msg, data} with state 1 for success; the pay
 * paths use {status, msg, data}; api/User/mybag and api/User/readrelatives carry their payload
 * under "date". A request with a token that no user holds, or a path that needs a user without a
 * token, is answered with state 0 and a msg containing 请登陆.
 */
public class ApiServer {

    /** One API path: the answer for the request parameters and the user the token names (or null). */
    private interface Route {
        Object answer(Map<String, String> p, JSONObject user) throws Exception;
    }

    private static final String NEED_LOGIN = "登录已失效，请登陆后操作";
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Set<String> open = new HashSet<String>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Random random = new Random();
    private final JSONObject db;
    private final JSONArray users;
    private final JSONArray projects;
    private final JSONArray videos;
    private int nextId = 1000;

    private ApiServer(int port) throws IOException {
        db = JSON.parseObject(new String(readAll(ApiServer.class.getResourceAsStream("/seed.json")), StandardCharsets.UTF_8));
        users = db.getJSONArray("users");
        projects = db.getJSONArray("projects");
        videos = db.getJSONArray("videos");
        for (String name : pngNames(db, new TreeSet<String>())) {
            // Each .png name found in the seed is served as a 16x16 square of one colour, derived
            // from the name's hash, instead of a real stored picture; seed names with other
            // endings get no file and answer 404 under upload/.
            files.put(name, png(name.hashCode() & 0xffffff));
        }
        accountRoutes();
        videoRoutes();
        mineRoutes();
        projectRoutes();
        followUpRoutes();
        thirdTabRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to that phone, null if none. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on " + server.url());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("upload/")) {
            byte[] file = files.get(path.substring(7));
            String type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
            return;
        }
        if (path.startsWith("page/")) {
            String html = page(path.substring(5));
            send(ex, html == null ? 404 : 200, "text/html;charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        if (path.equals("api/Index/uploading")) {
            answer = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
        } else {
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            String token = str(p, "token");
            JSONObject user = token.isEmpty() ? null : find(users, "token", token);
            if (user == null && (!token.isEmpty() || !open.contains(path))) {
                answer = o("state", 0, "status", 0, "msg", NEED_LOGIN);
            } else {
                try {
                    answer = route.answer(p, user);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail("服务器错误：" + e);
                }
            }
        }
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return p;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    /** api/Index/uploading: stores the multipart field "file" under a generated name. */
    private JSONObject upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return fail("请选择上传的文件");
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, boundary, headEnd);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Matcher ext = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})\"").matcher(head);
                String name = "up" + (nextId++) + (ext.find() ? ext.group(1) : ".png");
                files.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                return ok("上传成功", list(o("name", name)));
            }
            start = next;
        }
        return fail("请选择上传的文件");
    }

    /** The pages whose URLs the text paths hand out, as small HTML documents. */
    private String page(String name) {
        JSONObject page = db.getJSONObject("pages").getJSONObject(name);
        String title = page == null ? null : page.getString("title");
        String html = page == null ? null : page.getString("html");
        String id = name.substring(name.indexOf('-') + 1);
        JSONObject pr = find(projects, "id", id);
        if (name.startsWith("cause-") && pr != null && !str(pr, "reason").isEmpty()) {
            title = "失败原因";
            html = pr.getString("reason");
        } else if (name.startsWith("project-") && pr != null) {
            title = pr.getString("title");
            html = "<p>" + pr.getString("content") + "</p><p>筹款目标：" + pr.getString("price") + "元，已筹款：" + raised(pr) + "元</p>";
        } else if (name.startsWith("reason-") && findIn("tixian", id) != null) {
            title = "提现原因";
            html = findIn("tixian", id)[1].getString("reason");
        } else if (name.startsWith("invite-")) {
            title = "邀请好友";
            html = "<p>注册时填写邀请码 " + id + "，一起关注健康。</p>";
        }
        return html == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + html + "</body></html>";
    }

    private void on(String path, boolean needsUser, Route route) {
        routes.put(path, route);
        if (!needsUser) {
            open.add(path);
        }
    }

    // ---------------------------------------------------------------- account

    private void accountRoutes() {
        on("api/index/sendmsg", false, (p, u) -> {
            String phone = str(p, "phone");
            if (phone.isEmpty()) {
                return fail("请输入手机号码");
            }
            // The code is never sent to the phone by SMS: it is only printed to standard output
            // and kept for lastCode, although the answer reports it as sent.
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return o("state", 1, "msg", "验证码发送成功");
        });
        on("api/Index/login", false, (p, u) -> {
            String phone = str(p, "phone");
            if (!codeMatches(p)) {
                return fail("验证码错误");
            }
            JSONObject user = find(users, "phone", phone);
            return ok("登录成功", loginBean(user == null ? newUser(phone) : user));
        });
        on("api/Index/register", false, (p, u) -> {
            String phone = str(p, "phone");
            if (!codeMatches(p)) {
                return fail("验证码错误");
            }
            if (find(users, "phone", phone) != null) {
                return fail("该手机号已注册");
            }
            JSONObject user = newUser(phone);
            return ok("注册成功", o("token", user.getString("token"), "accesstoken", user.getString("accesstoken")));
        });
        on("api/index/zidong", false, (p, u) -> {
            JSONObject user = find(users, "phone", str(p, "phone"));
            if (user == null || !user.getString("accesstoken").equals(str(p, "accesstoken"))) {
                return fail("登录信息已失效，请登陆");
            }
            return ok("登录成功", loginBean(user));
        });
        on("api/index/logout", true, (p, u) -> {
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            return o("state", 1, "msg", "退出成功");
        });
        on("api/user/getuserinfo", true, (p, u) -> ok("成功", o("headimgurl", str(u, "headimg"), "phone", str(u, "phone"),
                "idcard", str(u, "idcard"), "realname", str(u, "realname"), "address", str(u, "address"))));
        on("api/User/setinfo", true, (p, u) -> {
            String phone = str(p, "phone");
            JSONObject other = find(users, "phone", phone);
            if (other != null && other != u) {
                return fail("该手机号已注册");
            }
            if (!phone.isEmpty()) {
                u.put("phone", phone);
            }
            u.put("idcard", str(p, "idcard"));
            u.put("realname", str(p, "realname"));
            u.put("address", str(p, "address"));
            return o("state", 1, "msg", "保存成功");
        });
        on("api/user/uploadHead", true, (p, u) -> {
            String head = str(p, "headimg");
            if (head.isEmpty()) {
                return o("state", 1, "msg", "头像未修改");
            }
            if (!files.containsKey(head)) {
                return fail("图片不存在");
            }
            u.put("headimg", head);
            return o("state", 1, "msg", "头像设置成功");
        });
        on("api/user/myCode", true, (p, u) -> {
            return ok("成功", "DBC" + u.getString("user_id"));
        });
        on("api/user/smsshare", true, (p, u) -> {
            String phone = str(p, "phone");
            u.put("shares", u.getIntValue("shares") + 1);
            if (!phone.isEmpty()) {
                // No invite SMS reaches the phone: the text is only printed to standard output,
                // although the answer reports it as sent.
                System.out.println("SMS invite to " + phone + ": code DBC" + u.getString("user_id"));
            }
            return o("state", 1, "msg", phone.isEmpty() ? "分享成功" : "邀请短信已发送至" + phone);
        });
    }

    private boolean codeMatches(Map<String, String> p) {
        String sent = codes.get(str(p, "phone"));
        return sent != null && sent.equals(str(p, "code"));
    }

    private JSONObject newUser(String phone) {
        int id = nextId++;
        JSONObject u = o("id", id, "phone", phone, "token", UUID.randomUUID().toString().replace("-", ""),
                "accesstoken", UUID.randomUUID().toString().replace("-", ""), "user_id", String.valueOf(100000 + id),
                "realname", "", "idcard", "", "address", "", "headimg", "", "love_number", 0, "lovecount", 0,
                "endtime", "0", "balance", "0.00", "bought", new JSONArray(), "history", new JSONArray(), "tuijian", new JSONArray());
        users.add(u);
        return u;
    }

    private JSONObject loginBean(JSONObject u) {
        return o("token", u.getString("token"), "accesstoken", u.getString("accesstoken"), "id", u.getIntValue("id"),
                "love_number", u.getIntValue("love_number"), "lovecount", u.getIntValue("lovecount"),
                "endtime", u.getString("endtime"), "realname", str(u, "realname"), "user_id", u.getString("user_id"),
                "headimgurl", img(u.getString("headimg")));
    }

    /** A member until a date later than today. */
    private static boolean member(JSONObject u) {
        try {
            return LocalDate.parse(u.getString("endtime").substring(0, 10)).isAfter(LocalDate.now());
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- videos, messages, VIP

    private void videoRoutes() {
        on("api/User/category", false, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : each(db.getJSONArray("categories"))) {
                out.add(o("id", c.get("id"), "name", c.get("name"), "desc", c.get("desc"), "hot", c.get("hot"), "picurl", img(c.getString("picurl"))));
            }
            return ok("成功", out);
        });
        on("api/User/somevideo", false, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject v : each(videos)) {
                if (v.getString("cid").equals(str(p, "cid"))) {
                    out.add(video(v));
                }
            }
            return ok("成功", out);
        });
        on("api/User/search", false, (p, u) -> {
            String word = str(p, "condition").trim();
            if (word.isEmpty()) {
                return fail("请输入搜索的内容");
            }
            JSONArray out = new JSONArray();
            for (JSONObject v : each(videos)) {
                if (v.getString("title").contains(word)) {
                    out.add(video(v));
                }
            }
            return ok("成功", out);
        });
        on("api/user/usersee", true, (p, u) -> {
            JSONObject v = find(videos, "id", str(p, "vid"));
            if (v == null) {
                return fail("视频不存在");
            }
            JSONArray history = u.getJSONArray("history");
            for (JSONObject row : each(history)) {
                if (row.getString("vid").equals(v.getString("id"))) {
                    history.remove(row);
                }
            }
            history.add(0, o("id", nextId++, "vid", v.getIntValue("id"), "time", now()));
            if (num(v.getString("price")) > 0 && !member(u) && !u.getJSONArray("bought").contains(v.getInteger("id"))) {
                return o("state", 3, "msg", "该视频需购买或开通会员后观看");
            }
            return o("state", 1, "msg", "可以观看");
        });
        on("api/User/seerecord", true, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject row : each(u.getJSONArray("history"))) {
                JSONObject v = video(find(videos, "id", row.getString("vid")));
                v.put("vid", v.get("id"));
                v.put("id", row.get("id"));
                out.add(v);
            }
            return ok("成功", out);
        });
        on("api/user/buy_price", true, (p, u) -> {
            JSONObject v = find(videos, "id", str(p, "vid"));
            if (v == null) {
                return fail("视频不存在");
            }
            JSONObject vip = db.getJSONObject("vip");
            return ok("成功", list(o("id", v.get("id"), "name", "单个视频", "price", v.get("price"), "type", 0),
                    o("id", 1, "name", "包月", "price", vip.get("month"), "type", 1),
                    o("id", 2, "name", "包年", "price", vip.get("year"), "type", 2)));
        });
        // VipActivity reads type 1 as the year price and any other type as the month price.
        on("api/index/buytype", false, (p, u) -> ok("成功", list(o("type", 1, "name", "包年", "price", db.getJSONObject("vip").get("year")),
                o("type", 2, "name", "包月", "price", db.getJSONObject("vip").get("month")))));
        on("api/User/weixinvideo", true, (p, u) -> videoOrder(p, u, true));
        on("api/User/alivideo", true, (p, u) -> videoOrder(p, u, false));
        on("api/User/weixinvip", true, (p, u) -> vipOrder(p, u, true));
        on("api/User/alivip", true, (p, u) -> vipOrder(p, u, false));
        on("api/user/jzfamily", true, (p, u) -> {
            double price = num(str(p, "price"));
            if (!(price > 0)) {
                return o("status", 0, "msg", "请输入正确的捐款金额");
            }
            return order(u, "家庭救助捐款", price, "1".equals(str(p, "type")));
        });
        on("api/index/banner", false, (p, u) -> ok("成功", banners("banners")));
        on("api/User/lunbo", false, (p, u) -> ok("成功", banners("lunbo")));
        on("api/index/get_user_msg", true, (p, u) -> {
            int unread = 0;
            for (JSONObject m : each(db.getJSONArray("messages"))) {
                unread += arr(u, "read").contains(m.getInteger("id")) ? 0 : 1;
            }
            return ok("成功", unread);
        });
        on("api/index/msg", true, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : each(db.getJSONArray("messages"))) {
                if (!arr(u, "read").contains(m.getInteger("id"))) {
                    arr(u, "read").add(m.getInteger("id"));
                }
                JSONObject row = m.clone();
                row.put("picurl", img(m.getString("picurl")));
                out.add(0, row);
            }
            return ok("成功", out);
        });
        for (String name : new String[]{"api/Index/plat_xieyi", "api/index/agreement", "api/index/secret",
                "api/index/member_xieyi", "api/index/welfare_xieyi"}) {
            final String page = name.substring(name.lastIndexOf('/') + 1);
            on(name, false, (p, u) -> ok("成功", url() + "page/" + page));
        }
        on("api/index/aboutUs", false, (p, u) -> ok("成功", db.getJSONObject("pages").getJSONObject("aboutUs").getString("html")));
    }

    private JSONObject video(JSONObject v) {
        return o("id", v.getIntValue("id"), "title", v.get("title"), "content", v.get("content"),
                "videourl", img(v.getString("video")), "picurl", img(v.getString("picurl")), "type", v.get("type"));
    }

    private JSONArray banners(String key) {
        JSONArray out = new JSONArray();
        for (JSONObject b : each(db.getJSONArray(key))) {
            JSONObject row = b.clone();
            row.put("picurl", img(b.getString("picurl")));
            out.add(row);
        }
        return out;
    }

    private Object videoOrder(Map<String, String> p, JSONObject u, boolean weixin) throws Exception {
        JSONObject v = find(videos, "id", str(p, "vid"));
        if (v == null) {
            return o("status", 0, "msg", "视频不存在");
        }
        return priced(p, u, "视频：" + v.getString("title"), num(v.getString("price")), weixin);
    }

    private Object vipOrder(Map<String, String> p, JSONObject u, boolean weixin) throws Exception {
        String type = str(p, "type");
        if (!type.equals("1") && !type.equals("2")) {
            return o("status", 0, "msg", "请选择会员类型");
        }
        String key = type.equals("1") ? "month" : "year";
        return priced(p, u, type.equals("1") ? "包月会员" : "包年会员", num(db.getJSONObject("vip").getString(key)), weixin);
    }

    private Object priced(Map<String, String> p, JSONObject u, String subject, double price, boolean weixin) throws Exception {
        if (Math.abs(num(str(p, "price")) - price) > 0.001) {
            return o("status", 0, "msg", "支付金额有误");
        }
        return order(u, subject, price, weixin);
    }

    /** Records an unpaid order and answers the request the WeChat or Alipay SDK would be handed. */
    private Object order(JSONObject u, String subject, double price, boolean weixin) throws Exception {
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
        arr(db, "orders").add(o("no", no, "uid", u.get("id"), "subject", subject, "price", money(price), "paid", false));
        if (weixin) {
            // The order stays unpaid, since nothing in this server sets "paid". The WeChat request
            // carries a fixed app id and partner id, and its sign is just the MD5 of the JSON
            // text; the Alipay string below likewise has a fixed app_id and an MD5 sign of the
            // string.
            JSONObject req = o("appid", "wx-stand-in", "partnerid", "1900000001", "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", md5(JSON.toJSONString(req)).toUpperCase());
            return o("status", 1, "msg", "下单成功", "data", req);
        }
        String s = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + JSON.toJSONString(o("out_trade_no", no, "total_amount", money(price), "subject", subject));
        return o("status", 1, "msg", "下单成功", "data", s + "&sign=" + md5(s));
    }

    // ---------------------------------------------------------------- mine tab

    private void mineRoutes() {
        on("api/User/mybag", true, (p, u) -> o("state", 1, "msg", "成功", "date", o("balance", u.getString("balance"), "tuijian", u.get("tuijian"))));
        on("api/User/tixian", true, (p, u) -> {
            if (System.currentTimeMillis() - u.getLongValue("lasttixian") < WEEK) {
                return fail("每周只能提现一次");
            }
            double money = num(str(p, "money"));
            if (!(money > 0)) {
                return fail("请输入正确的提现金额");
            }
            if (money > num(u.getString("balance"))) {
                return fail("提现的金额不能大于余额");
            }
            u.put("balance", String.format("%.2f", num(u.getString("balance")) - money));
            u.put("lasttixian", System.currentTimeMillis());
            JSONObject row = o("money", money(money), "createtime", now());
            for (String k : new String[]{"alipay", "realname", "idnum", "phone", "hospital"}) {
                row.put(k, str(p, k));
            }
            arr(u, "cashouts").add(row);
            return o("state", 1, "msg", "提现申请已提交");
        });
        on("api/User/suggest", true, (p, u) -> {
            if (str(p, "content").isEmpty()) {
                return fail("请输入建议");
            }
            arr(db, "suggestions").add(o("uid", u.get("id"), "content", str(p, "content"), "createtime", now()));
            return o("state", 1, "msg", "提交成功，感谢您的反馈");
        });
    }

    // ---------------------------------------------------------------- fundraising projects

    private void projectRoutes() {
        on("api/User/projectlist", true, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject pr : each(projects)) {
                if (pr.getIntValue("uid") == u.getIntValue("id")) {
                    out.add(0, o("id", pr.get("id"), "title", pr.get("title"), "price", pr.get("price"), "onprice", raised(pr),
                            "putforward", money(withdrawn(pr, false)), "createtime", pr.get("createtime"),
                            "status", pr.get("status"), "content", pr.get("content")));
                }
            }
            return ok("成功", out);
        });
        on("api/User/zhongchousend", true, (p, u) -> {
            String check = checkProject(p);
            if (check != null) {
                return fail(check);
            }
            JSONObject pr = o("id", nextId++, "uid", u.get("id"), "status", 0, "createtime", now(), "reason", "", "click", 0,
                    "donations", new JSONArray(), "dynamics", new JSONArray(), "relatives", new JSONArray(), "tixian", new JSONArray());
            fillProject(pr, p);
            projects.add(pr);
            return o("state", 1, "msg", "提交成功，请等待审核");
        });
        on("api/user/get_prodetail", true, (p, u) -> {
            JSONObject pr = own(u, str(p, "id"));
            if (pr == null) {
                return fail("项目不存在");
            }
            JSONObject person = o("status", pr.getIntValue("insurance"), "statuss", pr.getIntValue("medicare"));
            for (String k : new String[]{"realname", "phone", "address", "address1", "relationship", "bankname", "openbank", "bankcard"}) {
                person.put(k, str(pr, k));
            }
            return ok("成功", o("person", person, "project", o("title", pr.get("title"), "price", pr.get("price"), "content", pr.get("content"))));
        });
        on("api/user/rezhongchousend", true, (p, u) -> {
            JSONObject pr = own(u, str(p, "zid"));
            String check = pr == null ? "项目不存在" : checkProject(p);
            if (check != null) {
                return fail(check);
            }
            fillProject(pr, p);
            if (pr.getIntValue("status") == 2) {
                pr.put("status", 0);
            }
            return o("state", 1, "msg", "修改成功");
        });
        on("api/user/details", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            JSONArray donors = new JSONArray();
            JSONArray news = new JSONArray();
            for (JSONObject d : newestFirst(pr.getJSONArray("donations"))) {
                donors.add(o("headurl", img(d.getString("headurl")), "nickname", d.get("nickname")));
                news.add(donation(d));
            }
            JSONArray pics = pr.getJSONArray("picurl");
            JSONObject answer = o("state", 1, "msg", "成功", "banner", banners("lunbo"),
                    "funding", o("title", pr.get("title"), "price", pr.get("price"), "onprice", raised(pr),
                            "count", pr.getJSONArray("donations").size(), "click", pr.get("click")),
                    "cause", o("content", pr.get("content"), "url", imgs(pics)),
                    "donation", donors,
                    "user", o("realname", pr.get("realname"), "address", pr.get("address"), "address1", pr.get("address1"),
                            "relationship", pr.get("relationship"), "picurl", imgs(new JSONArray(new ArrayList<Object>(pics.subList(0, Math.min(2, pics.size())))))),
                    "news", news, "status", dynamics(pr));
            JSONArray friends = new JSONArray();
            JSONArray relatives = new JSONArray();
            int staff = 0;
            for (JSONObject r : newestFirst(pr.getJSONArray("relatives"))) {
                friends.add(o("headimgurl", img(r.getString("headimg")), "realname", r.get("realname")));
                relatives.add(relative(r));
                staff += medical(r) ? 1 : 0;
            }
            answer.put("allfriend", o("totalcount", friends.size(), "friendcount", friends.size() - staff, "staffcount", staff, "friend", friends));
            answer.put("relatives", relatives);
            return answer;
        });
        on("api/user/cause", true, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null || str(pr, "reason").isEmpty()) {
                return o("state", 0, "msg", pr == null ? "项目不存在" : "该项目暂无失败原因", "data", "");
            }
            return ok("成功", url() + "page/cause-" + pr.get("id"));
        });
        on("api/user/share", true, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return o("state", 0, "msg", "项目不存在", "data", "");
            }
            pr.put("click", pr.getIntValue("click") + 1);
            return ok("成功", url() + "page/project-" + pr.get("id"));
        });
        on("api/user/report", true, (p, u) -> {
            if (find(projects, "id", str(p, "zid")) == null) {
                return fail("项目不存在");
            }
            JSONObject row = o("uid", u.get("id"), "createtime", now());
            for (String k : new String[]{"zid", "content", "phone", "contacts"}) {
                row.put(k, str(p, k));
            }
            arr(db, "reports").add(row);
            return o("state", 1, "msg", "举报成功，我们会尽快核实");
        });
        on("api/User/readinitiator", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            return pr == null ? fail("项目不存在") : ok("成功", list(o("realname", pr.get("realname"), "address", pr.get("address"),
                    "address1", pr.get("address1"), "relationship", pr.get("relationship"))));
        });
    }

    private static String checkProject(Map<String, String> p) {
        if (str(p, "title").isEmpty()) {
            return "请输入筹款标题";
        }
        if (!(num(str(p, "price")) > 0)) {
            return "请输入正确的筹款价格";
        }
        return str(p, "content").isEmpty() ? "请输入筹款内容" : null;
    }

    private static void fillProject(JSONObject pr, Map<String, String> p) {
        for (String k : new String[]{"title", "price", "content", "realname", "phone", "address", "relationship",
                "bankname", "bankcard", "openbank", "address1"}) {
            pr.put(k, str(p, k));
        }
        pr.put("insurance", str(p, "status"));
        pr.put("medicare", str(p, "statuss"));
        pr.put("picurl", names(str(p, "picurl")));
    }

    /** Picture names posted as a JSON array, or comma-separated. */
    private static JSONArray names(String s) {
        return s.startsWith("[") ? JSON.parseArray(s) : new JSONArray(new ArrayList<Object>(Arrays.asList(s.isEmpty() ? new String[0] : s.split(","))));
    }

    /** The user's own project with that id, or null. */
    private JSONObject own(JSONObject u, String id) {
        JSONObject pr = find(projects, "id", id);
        return pr != null && pr.getIntValue("uid") == u.getIntValue("id") ? pr : null;
    }

    private static String raised(JSONObject pr) {
        double sum = 0;
        for (JSONObject d : each(pr.getJSONArray("donations"))) {
            sum += num(d.getString("price"));
        }
        return money(sum);
    }

    /** The sum of paid withdrawals, and with pending ones too when asked. */
    private static double withdrawn(JSONObject pr, boolean pending) {
        double sum = 0;
        for (JSONObject t : each(pr.getJSONArray("tixian"))) {
            int status = t.getIntValue("status");
            sum += status == 1 || (pending && status == 0) ? num(t.getString("price")) : 0;
        }
        return sum;
    }

    // ---------------------------------------------------------------- a project's follow-up screens

    private void followUpRoutes() {
        on("api/user/donation", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            List<JSONObject> ranked = each(pr.getJSONArray("donations"));
            Collections.sort(ranked, (a, b) -> Double.compare(num(b.getString("price")), num(a.getString("price"))));
            JSONArray out = new JSONArray();
            for (JSONObject d : ranked) {
                out.add(donation(d));
            }
            return ok("成功", out);
        });
        on("api/User/readhelplist", true, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            JSONArray out = new JSONArray();
            for (JSONObject d : newestFirst(pr.getJSONArray("donations"))) {
                out.add(donation(d));
            }
            return ok("成功", out);
        });
        on("api/user/do_reply", true, (p, u) -> {
            JSONObject[] found = findIn("donations", str(p, "id"));
            if (found == null || found[0].getIntValue("uid") != u.getIntValue("id")) {
                return fail("只能回复自己项目的捐款");
            }
            if (str(p, "reply").trim().isEmpty()) {
                return fail("请输入回复的内容");
            }
            found[1].put("reply", str(p, "reply"));
            return o("state", 1, "msg", "回复成功");
        });
        on("api/User/readrelatives", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            JSONArray lists = new JSONArray();
            int all = 0;
            int doctor = 0;
            for (JSONObject r : newestFirst(pr.getJSONArray("relatives"))) {
                all++;
                doctor += medical(r) ? 1 : 0;
                if (!"2".equals(str(p, "type")) || medical(r)) {
                    lists.add(relative(r));
                }
            }
            return o("state", 1, "msg", "成功", "allcount", all, "doctor", doctor, "date", o("lists", lists));
        });
        on("api/User/readsickfriend", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            JSONArray out = new JSONArray();
            for (JSONObject r : pr == null ? new ArrayList<JSONObject>() : newestFirst(pr.getJSONArray("relatives"))) {
                out.add(relative(r));
            }
            return pr == null ? fail("项目不存在") : ok("成功", out);
        });
        on("api/User/uprelatives", true, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            if (pr.getIntValue("uid") == u.getIntValue("id")) {
                return fail("不能给自己证实哟");
            }
            if (str(p, "realname").isEmpty() || str(p, "relationship").isEmpty()) {
                return fail("请填写证实者姓名和关系");
            }
            JSONObject r = o("id", nextId++, "uid", u.get("id"), "createtime", now(),
                    "headimg", str(u, "headimg").isEmpty() ? db.getString("avatar") : u.getString("headimg"));
            for (String k : new String[]{"realname", "hname", "relationship", "condition", "price", "idnum", "content", "hospital"}) {
                r.put(k, str(p, k));
            }
            pr.getJSONArray("relatives").add(r);
            return o("state", 1, "msg", "证实成功");
        });
        on("api/user/getDynamic", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            return pr == null ? fail("项目不存在") : ok("成功", dynamics(pr));
        });
        on("api/user/treatment", false, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject pr : each(projects)) {
                if (pr.getIntValue("status") == 4) {
                    for (Object d : dynamics(pr)) {
                        ((JSONObject) d).put("zid", pr.get("id"));
                        out.add(d);
                    }
                }
            }
            return ok("成功", out);
        });
        on("api/user/dynamic", true, (p, u) -> {
            JSONObject pr = own(u, str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            if (str(p, "title").isEmpty()) {
                return fail("请输入描述内容");
            }
            pr.getJSONArray("dynamics").add(o("id", nextId++, "type", 1, "title", str(p, "title"), "content", "", "a_name", "",
                    "price", "", "createtime", now(), "picurl", new JSONArray(), "pic", names(str(p, "pic"))));
            return o("state", 1, "msg", "发布成功");
        });
        on("api/User/upthistixian", true, (p, u) -> {
            JSONObject pr = own(u, str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            double price = num(str(p, "price"));
            if (!(price > 0)) {
                return fail("请输入正确的提现金额");
            }
            if (price > num(raised(pr)) - withdrawn(pr, true)) {
                return fail("提现金额超过可提现的善款");
            }
            int id = nextId++;
            JSONObject t = o("id", id, "status", 0, "serial_number", "TX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                    "price", money(price), "reason", "", "createtime", now());
            for (String k : new String[]{"content", "hosname", "phone", "picurl", "a_name", "open_bank", "ordernum"}) {
                t.put(k, str(p, k));
            }
            pr.getJSONArray("tixian").add(t);
            return o("state", 1, "msg", "提现申请已提交，请等待审核");
        });
        on("api/User/readthistixian", true, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "zid"));
            if (pr == null) {
                return fail("项目不存在");
            }
            JSONArray out = new JSONArray();
            for (JSONObject t : newestFirst(pr.getJSONArray("tixian"))) {
                out.add(o("id", t.get("id"), "status", t.get("status"), "serial_number", t.get("serial_number"),
                        "content", t.get("content"), "createtime", t.get("createtime"), "price", t.get("price")));
            }
            return ok("成功", out);
        });
        on("api/user/reason", true, (p, u) -> {
            JSONObject[] found = findIn("tixian", str(p, "id"));
            if (found == null || str(found[1], "reason").isEmpty()) {
                return o("state", 0, "msg", found == null ? "提现记录不存在" : "该提现暂无原因", "data", "");
            }
            return ok("成功", url() + "page/reason-" + found[1].get("id"));
        });
    }

    private JSONObject donation(JSONObject d) {
        return o("id", d.get("id"), "headurl", img(d.getString("headurl")), "nickname", d.get("nickname"), "price", d.get("price"),
                "content", d.get("content"), "reply", d.get("reply"), "createtime", d.get("createtime"));
    }

    private JSONObject relative(JSONObject r) {
        return o("headimgurl", img(r.getString("headimg")), "realname", r.get("realname"), "relationship", r.get("relationship"),
                "content", r.get("content"), "createtime", r.get("createtime"));
    }

    /** Confirmations by medical staff (relationship 医生, 护士, 医护人员 ...). */
    private static boolean medical(JSONObject r) {
        return r.getString("relationship").matches(".*[医护].*");
    }

    private JSONArray dynamics(JSONObject pr) {
        JSONArray out = new JSONArray();
        for (JSONObject d : newestFirst(pr.getJSONArray("dynamics"))) {
            JSONObject row = d.clone();
            row.put("picurl", imgs(d.getJSONArray("picurl")));
            row.put("pic", imgs(d.getJSONArray("pic")));
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- third tab (family aid)

    private void thirdTabRoutes() {
        on("api/user/getcount", false, (p, u) -> ok("成功", db.getJSONArray("records")));
        on("api/user/welfare_bottom", false, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject pr : each(projects)) {
                if (pr.getIntValue("status") != 4) {
                    continue;
                }
                JSONArray friends = new JSONArray();
                int staff = 0;
                for (JSONObject r : each(pr.getJSONArray("relatives"))) {
                    friends.add(o("headimgurl", img(r.getString("headimg")), "realname", r.get("realname")));
                    staff += medical(r) ? 1 : 0;
                }
                // type 2: the first two photos are the ID card, which the card skips
                out.add(o("title", pr.get("title"), "content", pr.get("content"), "type", 2, "picurl", imgs(pr.getJSONArray("picurl")),
                        "allcount", friends.size(), "friendcount", friends.size() - staff, "doctorcount", staff, "friend_list", friends));
            }
            return o("state", 1, "msg", "成功", "count", out.size(), "data", out);
        });
        on("api/index/headvideo", false, (p, u) -> {
            JSONObject v = video(find(videos, "id", db.getString("headvideo")));
            return ok("成功", o("id", v.get("id"), "image", v.get("picurl"), "title", v.get("title"), "content", v.get("content"), "videourl", v.get("videourl")));
        });
        on("api/index/family_desc", false, (p, u) -> ok("成功", o("content", db.getString("family_desc"))));
        on("api/index/jinDu", false, (p, u) -> {
            int underway = 0;
            int ended = 0;
            double all = 0;
            for (JSONObject pr : each(projects)) {
                int status = pr.getIntValue("status");
                underway += status == 1 || status == 4 ? 1 : 0;
                ended += status >= 5 ? 1 : 0;
                all += status == 1 || status >= 4 ? num(raised(pr)) : 0;
            }
            return ok("成功", o("underway", underway, "endcount", ended, "allprice", all));
        });
        on("api/user/time", false, (p, u) -> {
            TreeSet<String> dates = new TreeSet<String>(Collections.<String>reverseOrder());
            for (JSONObject pr : finished()) {
                dates.add(pr.getString("endtime"));
            }
            JSONArray out = new JSONArray();
            for (String d : dates) {
                out.add(o("createtime", d));
            }
            return ok("成功", out);
        });
        on("api/user/project_end", false, (p, u) -> {
            JSONArray out = new JSONArray();
            for (JSONObject pr : finished()) {
                if (pr.getString("endtime").equals(str(p, "time"))) {
                    out.add(o("id", pr.get("id"), "title", pr.get("title"), "type", 1));
                }
            }
            return ok("成功", out);
        });
        on("api/user/show_funding", false, (p, u) -> {
            JSONObject pr = find(projects, "id", str(p, "id"));
            if (pr == null || !finished().contains(pr) || !"1".equals(str(p, "type"))) {
                return fail("项目不存在");
            }
            JSONArray pics = pr.getJSONArray("picurl");
            double welfare = num(pr.getString("welfare"));
            return ok("成功", o("title", pr.get("title"), "content", pr.get("content"), "price", raised(pr), "onprice", money(welfare),
                    "total", money(num(raised(pr)) + welfare), "picurl", imgs(new JSONArray(new ArrayList<Object>(pics.subList(Math.min(2, pics.size()), pics.size()))))));
        });
    }

    /** Projects in the end statuses (5 and 6). */
    private List<JSONObject> finished() {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject pr : each(projects)) {
            if (pr.getIntValue("status") >= 5) {
                out.add(pr);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONArray list(Object... items) {
        return new JSONArray(new ArrayList<Object>(Arrays.asList(items)));
    }

    private static JSONObject ok(String msg, Object data) {
        return o("state", 1, "msg", msg, "data", data);
    }

    private static JSONObject fail(String msg) {
        return o("state", 0, "msg", msg);
    }

    private static String str(Map<String, ?> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A stored file name as a URL this server serves; empty stays empty. */
    private String img(String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : url() + "upload/" + name;
    }

    private JSONArray imgs(JSONArray names) {
        JSONArray out = new JSONArray();
        for (Object n : names) {
            out.add(img(String.valueOf(n)));
        }
        return out;
    }

    private static JSONArray arr(JSONObject o, String key) {
        if (o.getJSONArray(key) == null) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    private static List<JSONObject> each(JSONArray a) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    private static List<JSONObject> newestFirst(JSONArray a) {
        List<JSONObject> out = each(a);
        Collections.sort(out, (x, y) -> y.getString("createtime").compareTo(x.getString("createtime")));
        return out;
    }

    private static JSONObject find(JSONArray a, String key, Object value) {
        for (JSONObject o : each(a)) {
            if (String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The project and the entry of its list (donations, tixian ...) with that id, or null. */
    private JSONObject[] findIn(String listKey, String id) {
        for (JSONObject pr : each(projects)) {
            JSONObject item = find(pr.getJSONArray(listKey), "id", id);
            if (item != null) {
                return new JSONObject[]{pr, item};
            }
        }
        return null;
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** Every string value of the seed that names a .png picture. */
    private static Set<String> pngNames(Object node, Set<String> names) {
        if (node instanceof Map) {
            for (Object v : ((Map<?, ?>) node).values()) {
                pngNames(v, names);
            }
        } else if (node instanceof List) {
            for (Object v : (List<?>) node) {
                pngNames(v, names);
            }
        } else if (node instanceof String && ((String) node).endsWith(".png")) {
            names.add((String) node);
        }
        return names;
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(zipped);
        deflater.write(raw.toByteArray());
        deflater.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
