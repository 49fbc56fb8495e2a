// Stand-in replacement server of the project (not the real backend); see the class comment below.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ralberia.app.util.des3.Des3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in replacement server of the project (not the real backend): answers the app's form POSTs
 * under /AppYmt/... from state kept in memory and seeded from stubs/seed.json. No SMS is sent: each
 * code is printed to System.out. Start: main (port 18080) or start(port, seedPath).
 */
public class YmtServer {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String ZERO = "1900-01-01 00:00:00";
    static final String[] PATHS = {"/AppYmt/Login/loginServlet", "/AppYmt/Child/dxyzm21Servlet", "/AppYmt/Child/dxyzm22Servlet",
            "/AppYmt/Login/newLoginServlet", "/AppYmt/Login/wxLoginServlet", "/AppYmt/Child/dxyzmServlet",
            "/AppYmt/MyBasic/upPasdServlet", "/AppYmt/Child/gzbbServlet", "/AppYmt/Child/wcbdServlet",
            "/AppYmt/MyBasic/appeDownServlet", "/AppYmt/MyBasic/upAppeServlet", "/AppYmt/Child/alljbyzServlet",
            "/AppYmt/Know/mmktUploadServlet", "/AppYmt/MyBasic/otherinfoDwServlet", "/AppYmt/Sugback/sugsUploadServlet",
            "/AppYmt/Sugback/sugbackServlet", "/AppYmt/Bespeak/unitappiUploadServlet", "/AppYmt/Bespeak/appiServlet",
            "/AppYmt/Bespeak/oneappiServlet", "/AppYmt/Bespeak/celappiServlet", "/AppYmt/Child/yytzServlet",
            "/AppYmt/Child/jzgzServlet", "/AppYmt/Child/yzymServlet", "/AppYmt/Child/wzymServlet",
            "/AppYmt/Child/rxrtServlet", "/AppYmt/Know/tjmUploadServlet", "/AppYmt/Know/tjmOneServlet",
            "/AppYmt/Know/mmktOneServlet", "/AppYmt/Know/hyzxOneServlet"};

    static class User { String username, password, token = "", nickname = "", sex = "0", head = "", wxOpenid = ""; }
    static class Child { String chilCode, chilname, sex, birthday, fname, mname, head = "", curdp, predp = "", zoneCode, jbupdateTime; List<String> tels; }
    static class Binding { String username, chilCode, time; }
    static class Appela { String username, chilCode, appela; }
    static class Record { String chilCode, bactCode, inocTime, inocDate, unitCode; }
    static class Slot { String timeCode, timeName; int capacity; }
    static class Unit { String unitCode; boolean bookingOn; List<Integer> openWeekdays; List<String> closedDates; int horizonDays; List<Slot> slots; }
    static class Appointment { String appiCode, chilCode, curdp, appiDate, timeCode, timeName, userName, appela = "", ifDown = "1", ifNo = "0", noTime = "", ifOnTimeNo = "", ifCancel = "0", cancelTime = ""; }
    static class Notice { String chilCode, inocDate, curdp, appiTime, content; List<Map<String, String>> data; }
    static class Item { String infoCode, unitName, infoTime, infoContent, infoUrl = ""; List<String> audience; }
    static class Feedback { String sugCode, username, pjtype, suggestion, back_time, reply_cont = ""; }
    static class Recommend { String spCode, spName, corpName, img, ifImp, bactFree; List<String> bactCodes; Map<String, String> detail; }
    static class Article { String infoCode, infoType, title, img, content, updateTime; }
    static class Sms { String tel, code, purpose, username; LocalDateTime time; boolean used; }

    /** the state: seed.json maps onto it, the server changes it */
    static class State {
        List<String> schedule, wxCodes;
        String recommendTime;
        List<User> users;
        List<Child> children;
        List<Binding> bindings;
        List<Appela> appellations;
        List<Record> records;
        List<Unit> units;
        List<Appointment> appointments;
        List<Notice> notices;
        List<Item> messages;
        List<Feedback> feedback;
        List<Recommend> recommended;
        List<Article> articles;
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final State state;
    final List<String[]> sched = new ArrayList<>(); // schedule rows, doses of one vaccine adjacent
    final Map<String, String[]> challenges = new HashMap<>();
    final List<Sms> outbox = new ArrayList<>();
    final Map<String, String> lookups = new HashMap<>();
    final Set<String> delivered = new HashSet<>();
    final byte[] png;
    HttpServer http;
    int seq = 1000;

    YmtServer(String seedPath) throws Exception {
        JsonElement tree = resolve(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
        state = gson.fromJson(tree, State.class);
        for (User u : state.users) {
            u.password = Des3.encode(u.password);
        }
        Map<String, List<String[]>> groups = new LinkedHashMap<>();
        for (String row : state.schedule) {
            String[] r = row.split(",");
            groups.computeIfAbsent(r[0], k -> new ArrayList<>()).add(r);
        }
        for (List<String[]> g : groups.values()) {
            sched.addAll(g);
        }
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 160; y++) {
                img.setRGB(x, y, 0x7EC8E3);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
    }

    public static YmtServer start(int port, String seedPath) throws Exception {
        YmtServer server = new YmtServer(seedPath);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String p : PATHS) {
            server.http.createContext(p, server::handle);
        }
        server.http.createContext("/img/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, server.png.length);
            ex.getResponseBody().write(server.png);
            ex.close();
        });
        server.http.start();
        System.out.println("YmtServer on http://127.0.0.1:" + port);
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** the newest code sent to tel, as the log shows it (for tests) */
    public synchronized String lastCode(String tel) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).tel.equals(tel)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, "stubs/seed.json");
        Thread.currentThread().join();
    }

    /** "today", "today-8m-3d", "today+2d 09:30:00" in the seed become dates of the seeding day */
    static final Pattern REL = Pattern.compile("today((?:[+-]\\d+[dmy])*)( \\d\\d:\\d\\d:\\d\\d)?");
    static final Pattern STEP = Pattern.compile("([+-]\\d+)([dmy])");

    static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : o.keySet()) {
                o.add(k, resolve(o.get(k)));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now();
                Matcher st = STEP.matcher(m.group(1));
                while (st.find()) {
                    int n = Integer.parseInt(st.group(1));
                    d = st.group(2).equals("d") ? d.plusDays(n) : st.group(2).equals("m") ? d.plusMonths(n) : d.plusYears(n);
                }
                return new JsonPrimitive(d + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return e;
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        Object reply;
        synchronized (this) {
            reply = call(path.substring(path.lastIndexOf('/') + 1), f);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> r(String result, Object message) {
        return m("result", result, "message", message);
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    String rand(int n, String chars) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    User user(String username) {
        for (User u : state.users) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** the user, when the token is the user's current one */
    User auth(Map<String, String> f) {
        User u = user(f.get("username"));
        return u != null && !u.token.isEmpty() && u.token.equals(f.get("token")) ? u : null;
    }

    Child child(String chilCode) {
        for (Child c : state.children) {
            if (c.chilCode.equals(chilCode)) {
                return c;
            }
        }
        return null;
    }

    boolean isBound(User u, String chilCode) {
        for (Binding b : state.bindings) {
            if (b.username.equals(u.username) && b.chilCode.equals(chilCode)) {
                return true;
            }
        }
        return false;
    }

    /** the child, when it is bound to the user */
    Child bound(User u, String chilCode) {
        return isBound(u, chilCode) ? child(chilCode) : null;
    }

    Unit unit(String unitCode) {
        for (Unit n : state.units) {
            if (n.unitCode.equals(unitCode)) {
                return n;
            }
        }
        return null;
    }

    String appela(String username, String chilCode) {
        for (Appela a : state.appellations) {
            if (a.username.equals(username) && a.chilCode.equals(chilCode)) {
                return a.appela;
            }
        }
        return "";
    }

    String newToken(User u) {
        u.token = rand(32, "0123456789abcdef");
        return u.token;
    }

    User newUser(String username, String password, String wxOpenid) {
        User u = new User();
        u.username = username;
        u.password = password;
        u.wxOpenid = wxOpenid;
        state.users.add(u);
        return u;
    }

    void send(String tel, String code, String purpose, String username) {
        Sms m = new Sms();
        m.tel = tel;
        m.code = code;
        m.purpose = purpose;
        m.username = username;
        m.time = LocalDateTime.now();
        outbox.add(m);
        System.out.println("[SMS] to " + tel + " code " + code + " (purpose " + purpose + ")");
    }

    /** the newest code of that purpose sent to tel within the minutes (username: the requester, or null for any) */
    Sms sent(String tel, String purpose, String username, int minutes) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Sms m = outbox.get(i);
            if (m.tel.equals(tel) && m.purpose.equals(purpose) && (username == null || username.equals(m.username))
                    && m.time.isAfter(LocalDateTime.now().minusMinutes(minutes))) {
                return m;
            }
        }
        return null;
    }

    /** the child's records in dose order, doses of one vaccine adjacent */
    List<Record> records(Child c) {
        List<Record> list = new ArrayList<>();
        for (Record x : state.records) {
            if (x.chilCode.equals(c.chilCode)) {
                list.add(x);
            }
        }
        list.sort((a, b) -> dose(a.bactCode, a.inocTime) - dose(b.bactCode, b.inocTime));
        return list;
    }

    int dose(String bactCode, String inocTime) {
        for (int i = 0; i < sched.size(); i++) {
            if (sched.get(i)[0].equals(bactCode) && sched.get(i)[1].equals(inocTime)) {
                return i;
            }
        }
        return sched.size();
    }

    Record record(List<Record> list, String bactCode, String inocTime) {
        for (Record x : list) {
            if (x.bactCode.equals(bactCode) && x.inocTime.equals(inocTime)) {
                return x;
            }
        }
        return null;
    }

    /** last change of the child's records */
    static String lastChange(List<Record> list) {
        String t = ZERO;
        for (Record x : list) {
            t = x.inocDate.compareTo(t) > 0 ? x.inocDate : t;
        }
        return t;
    }

    String shouldDate(Child c, String[] row) {
        return LocalDate.parse(c.birthday).plusMonths(Integer.parseInt(row[2])) + " 00:00:00";
    }

    /** bookable dates of a unit: tomorrow through the horizon, open weekdays, not closed */
    List<String> dates(Unit n) {
        List<String> list = new ArrayList<>();
        for (int i = 1; n.bookingOn && i <= n.horizonDays; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            if (n.openWeekdays.contains(d.getDayOfWeek().getValue()) && !n.closedDates.contains(d.toString())) {
                list.add(d.toString());
            }
        }
        return list;
    }

    int placesLeft(Unit n, String date, Slot slot) {
        int left = slot.capacity;
        for (Appointment a : state.appointments) {
            if (a.curdp.equals(n.unitCode) && a.appiDate.equals(date) && a.timeCode.equals(slot.timeCode) && a.ifCancel.equals("0")) {
                left--;
            }
        }
        return Math.max(left, 0);
    }

    Map<String, Object> article(Map<String, String> f, boolean industry) {
        for (Article a : state.articles) {
            if (a.infoCode.equals(f.get("infoCode")) && a.infoType.equals("4") == industry) {
                return r("1", m("img", a.img, "content", a.content, "title", a.title, "infoCode", a.infoCode));
            }
        }
        return r("0", null);
    }

    Object call(String name, Map<String, String> f) throws IOException {
        String username = f.get("username");
        User u;
        Child c;
        switch (name) {
            case "loginServlet": {
                u = user(username);
                if (u == null || !u.password.equals(f.get("password"))) {
                    return r("0", "用户名或密码错误");
                }
                return r("1", m("token", newToken(u), "username", u.username, "sex", u.sex, "nickname", u.nickname, "head", u.head));
            }
            case "dxyzm21Servlet": {
                String tel = f.get("tel");
                if (tel == null || !tel.matches("1\\d{10}")) {
                    return r("0", "请输入正确手机号码");
                }
                if (user(tel) != null) {
                    return r("0", "该手机号已注册");
                }
                String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
                String[] ch = {rand(8, chars), rand(8, chars)};
                challenges.put(tel, ch);
                return r("1", m("field1", ch[0], "field2", ch[1]));
            }
            case "dxyzm22Servlet": {
                String tel = f.get("tel");
                String[] ch = challenges.get(tel);
                if (ch == null) {
                    return r("0", "请先获取验证码");
                }
                try {
                    if (!Des3.encode(ch[0], ch[1]).equals(f.get("sect"))) {
                        return r("0", "验证失败");
                    }
                } catch (Exception e) {
                    throw new IOException(e);
                }
                challenges.remove(tel);
                send(tel, String.valueOf(1000 + random.nextInt(9000)), "1", "");
                return r("1", "验证码已发送");
            }
            case "newLoginServlet": {
                if (user(username) != null) {
                    return r("0", "该手机号已注册");
                }
                Sms m = sent(username, "1", null, 10);
                if (m == null || m.used || !m.code.equals(f.get("yzm"))) {
                    return r("0", "验证码错误");
                }
                m.used = true;
                return r("1", newToken(newUser(username, f.get("password"), "")));
            }
            case "wxLoginServlet": {
                if (user(username) != null) {
                    return r("0", "该手机号已注册");
                }
                String wx = f.get("wxOpenid");
                if (!state.wxCodes.remove(wx)) {
                    return r("0", "微信码无效");
                }
                return r("1", newToken(newUser(username, f.get("password"), wx)));
            }
            case "dxyzmServlet": {
                String tel = f.get("tel");
                String type = f.get("yztype");
                if ("3".equals(type)) {
                    if (user(tel) == null) {
                        return r("0", "该手机号未注册");
                    }
                } else if ("2".equals(type)) {
                    if (auth(f) == null) {
                        return r("-1", "登录已失效，请重新登录");
                    }
                    c = child(lookups.get(username));
                    if (c == null || !c.tels.contains(tel)) {
                        return r("0", "请选择宝宝登记的手机号码");
                    }
                } else {
                    return r("0", "验证类型错误");
                }
                send(tel, String.valueOf(1000 + random.nextInt(9000)), type, username);
                return r("1", "验证码已发送");
            }
            case "upPasdServlet": {
                if (f.get("token") == null) {
                    u = user(username);
                    if (u == null) {
                        return r("0", "该用户不存在");
                    }
                    Sms m = sent(username, "3", null, 30);
                    if (m == null) {
                        return r("0", "请先获取验证码");
                    }
                    if (m.used || !m.code.equals(f.get("yzm"))) {
                        return r("0", "验证码错误");
                    }
                    m.used = true;
                } else if ((u = auth(f)) == null) {
                    return r("-1", "登录已失效，请重新登录");
                }
                u.password = f.get("password");
                return r("1", "修改成功");
            }
            case "tjmUploadServlet":
                return m("result", "1", "message", state.recommendTime.compareTo(f.getOrDefault("updateTime", ZERO)) > 0 ? recommended() : new ArrayList<>(),
                        "updateTime", state.recommendTime);
            case "tjmOneServlet": {
                for (Recommend x : state.recommended) {
                    if (x.spCode.equals(f.get("spCode"))) {
                        Map<String, Object> d = m("spCode", x.spCode, "spName", x.spName, "img", x.img);
                        d.putAll(x.detail);
                        return r("1", d);
                    }
                }
                return r("0", "未找到该疫苗信息");
            }
            case "mmktUploadServlet": {
                String cursor = f.getOrDefault("updateTime", ZERO);
                String newest = cursor;
                List<Article> list = new ArrayList<>();
                for (Article a : state.articles) {
                    if (a.updateTime.compareTo(cursor) > 0) {
                        list.add(a);
                        newest = a.updateTime.compareTo(newest) > 0 ? a.updateTime : newest;
                    }
                }
                list.sort((a, b) -> b.updateTime.compareTo(a.updateTime));
                List<Object> items = new ArrayList<>();
                for (Article a : list) {
                    items.add(m("infoCode", a.infoCode, "title", a.title, "infoType", a.infoType));
                }
                return m("result", "1", "message", items, "updateTime", newest);
            }
            case "mmktOneServlet":
                return article(f, false);
            case "hyzxOneServlet":
                return article(f, true);
        }
        // everything below checks the token
        if ((u = auth(f)) == null) {
            return r("-1", "登录已失效，请重新登录");
        }
        switch (name) {
            case "gzbbServlet": {
                String who = f.get("name");
                for (Child x : state.children) {
                    if (x.birthday.equals(f.get("birthday")) && (x.chilname.equals(who) || x.fname.equals(who) || x.mname.equals(who))) {
                        lookups.put(username, x.chilCode);
                        return r("1", m("chilCode", x.chilCode, "tel", x.tels));
                    }
                }
                return r("0", "未查询到该儿童信息，请核对后重试");
            }
            case "wcbdServlet": {
                c = child(f.get("chilCode"));
                if (c == null) {
                    return r("0", "儿童不存在");
                }
                boolean asked = false;
                Sms code = null;
                for (String tel : c.tels) {
                    Sms m = sent(tel, "2", username, 30);
                    asked |= m != null;
                    code = m != null && !m.used && m.code.equals(f.get("yzm")) ? m : code;
                }
                if (!asked) {
                    return r("0", "请先获取验证码");
                }
                if (code == null) {
                    return r("0", "验证码错误");
                }
                if (isBound(u, c.chilCode)) {
                    return r("0", "您已关联该宝宝");
                }
                int n = 0;
                for (Binding b : state.bindings) {
                    n += b.username.equals(username) ? 1 : 0;
                }
                if (n >= 9) {
                    return r("0", "您的儿童绑定数已达上限，无法继续绑定！");
                }
                Binding b = new Binding();
                b.username = username;
                b.chilCode = c.chilCode;
                b.time = now();
                state.bindings.add(b);
                code.used = true;
                return r("1", "关联成功");
            }
            case "appeDownServlet": {
                List<Object> list = new ArrayList<>();
                for (Appela a : state.appellations) {
                    if (a.username.equals(username) && isBound(u, a.chilCode)) {
                        list.add(m("appela", a.appela, "chilCode", a.chilCode));
                    }
                }
                return r("1", list);
            }
            case "upAppeServlet": {
                String appela = f.getOrDefault("appela", "").trim();
                if (appela.isEmpty()) {
                    return r("0", "请输入称谓");
                }
                String[] codes = f.getOrDefault("chilCode", "").split(",");
                for (String code : codes) {
                    if (!isBound(u, code)) {
                        return r("0", "您尚未关联该宝宝");
                    }
                }
                for (String code : codes) {
                    state.appellations.removeIf(a -> a.username.equals(username) && a.chilCode.equals(code));
                    Appela a = new Appela();
                    a.username = username;
                    a.chilCode = code;
                    a.appela = appela;
                    state.appellations.add(a);
                }
                return r("1", "修改成功");
            }
            case "alljbyzServlet": {
                List<Object> list = new ArrayList<>();
                for (Binding b : state.bindings) {
                    if (b.username.equals(username)) {
                        Child x = child(b.chilCode);
                        List<Object> yz = new ArrayList<>();
                        List<Record> recs = records(x);
                        for (Record y : recs) {
                            yz.add(m("bactCode", y.bactCode, "bigCode", y.bactCode.substring(0, 2), "inocDate", y.inocDate, "inocTime", y.inocTime));
                        }
                        list.add(m("jb", m("birthday", x.birthday, "chilCode", x.chilCode, "chilname", x.chilname, "curdp", x.curdp,
                                "fname", x.fname, "head", x.head, "mname", x.mname, "predp", x.predp, "sex", x.sex, "zoneCode", x.zoneCode),
                                "yz", yz, "jbupdateTime", x.jbupdateTime, "yzdateTime", lastChange(recs)));
                    }
                }
                return r("1", list);
            }
            case "otherinfoDwServlet": {
                List<Item> items = new ArrayList<>();
                for (Item x : state.messages) {
                    if ((x.audience == null || x.audience.isEmpty() || x.audience.contains(username)) && delivered.add(username + "/" + x.infoCode)) {
                        items.add(x);
                    }
                }
                items.sort((a, b) -> a.infoTime.compareTo(b.infoTime));
                List<Object> list = new ArrayList<>();
                for (Item x : items) {
                    list.add(m("infoCode", x.infoCode, "unitName", x.unitName, "infoTime", x.infoTime, "infoContent", x.infoContent, "infoUrl", x.infoUrl));
                }
                return r("1", list);
            }
            case "sugsUploadServlet": {
                String cursor = f.getOrDefault("updateTime", ZERO);
                List<Feedback> items = new ArrayList<>();
                for (Feedback x : state.feedback) {
                    if (x.username.equals(username) && x.back_time.compareTo(cursor) > 0) {
                        items.add(x);
                    }
                }
                items.sort((a, b) -> b.back_time.compareTo(a.back_time));
                List<Object> list = new ArrayList<>();
                for (Feedback x : items) {
                    list.add(m("sugCode", x.sugCode, "back_time", x.back_time, "pjtype", x.pjtype,
                            "suggestion", URLEncoder.encode(x.suggestion, "UTF-8"), "reply_cont", x.reply_cont));
                }
                return m("result", "1", "message", list, "updateTime", now());
            }
            case "sugbackServlet": {
                String pjtype = f.getOrDefault("pjtype", "0");
                String reply = f.getOrDefault("reply", "");
                if (pjtype.equals("0") && reply.isEmpty()) {
                    return r("0", "星级评价或咨询反馈内容至少输入一项");
                }
                if (!pjtype.matches("[0-5]")) {
                    return r("0", "评价星级错误");
                }
                if (reply.length() > 250) {
                    return r("0", "输入字数不能超过200个");
                }
                Feedback x = new Feedback();
                x.sugCode = "S" + (++seq);
                x.username = username;
                x.pjtype = pjtype;
                x.suggestion = reply;
                x.back_time = now();
                state.feedback.add(x);
                return r("1", "提交成功");
            }
            case "unitappiUploadServlet": {
                Unit n = unit(f.get("curdp"));
                if (n == null || !n.bookingOn) {
                    return r("0", "该单位暂未开通网上预约");
                }
                List<Object> list = new ArrayList<>();
                for (String d : dates(n)) {
                    List<Object> times = new ArrayList<>();
                    for (Slot slot : n.slots) {
                        times.add(m("timeCode", slot.timeCode, "timeName", slot.timeName, "surNum", String.valueOf(placesLeft(n, d, slot))));
                    }
                    list.add(m("appiDate", d, "appiTime", times));
                }
                return r("1", list);
            }
            case "celappiServlet": {
                Appointment a = null;
                for (Appointment x : state.appointments) {
                    a = x.appiCode.equals(f.get("appiCode")) && isBound(u, x.chilCode) ? x : a;
                }
                if (a == null) {
                    return r("0", "预约不存在");
                }
                if (a.ifCancel.equals("1")) {
                    return r("0", "该预约已取消");
                }
                if (a.appiDate.compareTo(today()) < 0) {
                    return r("0", "预约日期已过，无法取消");
                }
                a.ifCancel = "1";
                a.cancelTime = now();
                return r("1", "取消成功");
            }
        }
        // everything below checks the child too
        if ((c = bound(u, f.get("chilCode"))) == null) {
            return r("0", "您尚未关联该宝宝");
        }
        List<Record> recs = records(c);
        switch (name) {
            case "appiServlet": {
                Unit n = unit(f.get("curdp"));
                if (!c.curdp.equals(f.get("curdp")) || n == null) {
                    return r("0", "预约单位与宝宝所属接种单位不符");
                }
                String date = f.get("appiDate");
                if (!dates(n).contains(date)) {
                    return r("0", "该日期不可预约");
                }
                Slot slot = null;
                for (Slot x : n.slots) {
                    slot = x.timeCode.equals(f.get("timeCode")) ? x : slot;
                }
                if (slot == null) {
                    return r("0", "预约时段不存在");
                }
                if (placesLeft(n, date, slot) <= 0) {
                    return r("0", "当前时段的预约人数已满");
                }
                for (Appointment x : state.appointments) {
                    if (x.chilCode.equals(c.chilCode) && x.ifCancel.equals("0") && x.appiDate.compareTo(today()) >= 0) {
                        return r("0", "该宝宝已有预约，请先取消原预约");
                    }
                }
                Appointment a = new Appointment();
                a.appiCode = "AP" + (++seq);
                a.chilCode = c.chilCode;
                a.curdp = n.unitCode;
                a.appiDate = date;
                a.timeCode = slot.timeCode;
                a.timeName = slot.timeName;
                a.userName = username;
                a.appela = appela(username, c.chilCode);
                state.appointments.add(a);
                return r("1", "预约成功");
            }
            case "oneappiServlet": {
                List<Appointment> items = new ArrayList<>();
                for (Appointment x : state.appointments) {
                    if (x.chilCode.equals(c.chilCode) && x.ifCancel.equals("0")) {
                        items.add(x);
                    }
                }
                items.sort((a, b) -> a.appiDate.compareTo(b.appiDate));
                List<Object> list = new ArrayList<>();
                for (Appointment x : items) {
                    String ifNo = x.ifNo, noTime = x.noTime, ifOnTimeNo = x.ifOnTimeNo;
                    if (x.appiDate.compareTo(today()) < 0) {
                        ifNo = "0";
                        for (Record y : recs) {
                            if (y.inocDate.startsWith(x.appiDate)) {
                                ifNo = "1";
                                noTime = y.inocDate;
                                ifOnTimeNo = "1";
                            }
                        }
                    }
                    list.add(m("appiCode", x.appiCode, "ifNo", ifNo, "timeCode", x.timeCode, "curdp", x.curdp, "chilCode", x.chilCode,
                            "appiDate", x.appiDate, "ifCancel", x.ifCancel, "noTime", noTime, "timeName", x.timeName, "ifOnTimeNo", ifOnTimeNo,
                            "ifDown", x.ifDown, "cancelTime", x.cancelTime, "appela", x.appela, "userName", x.userName));
                }
                return r("1", list);
            }
            case "yytzServlet": {
                Notice last = null;
                for (Notice x : state.notices) {
                    last = x.chilCode.equals(c.chilCode) && (last == null || x.inocDate.compareTo(last.inocDate) > 0) ? x : last;
                }
                return r("1", last == null ? null
                        : m("inocDate", last.inocDate, "curdp", last.curdp, "appiTime", last.appiTime, "content", last.content, "data", last.data));
            }
            case "jzgzServlet": {
                Record last = null;
                for (Record x : recs) {
                    last = last == null || x.inocDate.compareTo(last.inocDate) > 0 ? x : last;
                }
                return r("1", last == null ? null : m("bactCode", last.bactCode, "inocDate", last.inocDate, "inocTime", last.inocTime, "chilCode", c.chilCode));
            }
            case "yzymServlet": {
                List<Object> list = new ArrayList<>();
                for (Record y : recs) {
                    list.add(m("bactCode", y.bactCode, "bigCode", y.bactCode.substring(0, 2), "inocDate", y.inocDate, "inocTime", y.inocTime));
                }
                return m("result", "1", "message", list, "updateTime", lastChange(recs));
            }
            case "wzymServlet": {
                List<Object> list = new ArrayList<>();
                for (String[] row : sched) {
                    if (record(recs, row[0], row[1]) == null) {
                        list.add(m("bactCode", row[0], "inocTime", row[1], "shouldDate", shouldDate(c, row)));
                    }
                }
                return m("result", "1", "message", list, "updateTime", lastChange(recs));
            }
            case "rxrtServlet": {
                // every scheduled vaccine is a school-entry-check vaccine
                List<Object> list = new ArrayList<>();
                for (String[] row : sched) {
                    Record y = record(recs, row[0], row[1]);
                    list.add(m("bactCode", row[0], "inocTime", row[1], "shouldDate", shouldDate(c, row), "inocDate", y == null ? "" : y.inocDate));
                }
                return m("result", "1", "message", list, "updateTime", lastChange(recs));
            }
        }
        return r("0", "未知请求");
    }

    List<Object> recommended() {
        List<Object> list = new ArrayList<>();
        for (Recommend x : state.recommended) {
            list.add(m("spCode", x.spCode, "spName", x.spName, "corpName", x.corpName, "img", x.img, "ifImp", x.ifImp,
                    "bactFree", x.bactFree, "bactCodes", x.bactCodes));
        }
        return list;
    }
}
