/*
 * Exercises the server's HTTP rules directly, without the app, posting form requests to YmtServer
 * started once on port 18081 from the seed file. Replies are JSON with a result and a message
 * field. result is 1 for success, 0 for a refusal and -1 for a rejected token. message holds
 * either the payload or an error text. The tests cover token replacement on login, the SMS-code
 * flows for registering and for binding a child, and how booking and cancelling change the places
 * left in a slot. All tests share one server, so anything one test changes on it persists for the
 * tests that run after it.
 */
package stubserver;

import com.google.gson.Gson;
import com.ralberia.app.util.des3.Des3;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Rules of the stand-in replacement server of the project (not the real backend): token, codes, places left.
 */
public class YmtServerTest {
    /**
     * The tests reach into this server directly to read the codes it has sent, through outbox and
     * lastCode.
     */
    static YmtServer server;

    @BeforeClass
    public static void setUp() throws Exception {
        server = YmtServer.start(18081, "stubs/seed.json");
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /** POSTs the form (name, value, ...) and returns the reply */
    static Map<String, Object> post(String path, String... kv) throws Exception {
        // Every request starts with sysMark=YMTHOME, and only the values are URL-encoded, so the
        // names must already be safe in a URL.
        StringBuilder body = new StringBuilder("sysMark=YMTHOME");
        // kv must have an even length, with names at even indexes each followed by its value.
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18081" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The content type is asserted on every call, so any endpoint that answers without JSON in
        // UTF-8 fails the test here.
        assertEquals("application/json; charset=UTF-8", c.getContentType());
        // Gson reads JSON numbers into a raw Map as Double, so the comparisons with "1" hold only
        // because the result comes back as a string.
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
    }

    static String login(String username) throws Exception {
        // The password 123456 is sent Des3-encoded, and with a wrong password the result is 0, as
        // the first line of tokenChecks shows.
        Map<String, Object> r = post("/AppYmt/Login/loginServlet", "username", username, "password", Des3.encode("123456"));
        assertEquals("1", r.get("result"));
        return (String) ((Map<?, ?>) r.get("message")).get("token");
    }

    @Test
    public void tokenChecks() throws Exception {
        assertEquals("0", post("/AppYmt/Login/loginServlet", "username", "13800000001", "password", Des3.encode("x")).get("result"));
        // Logging in twice makes the first token stale: a request with old is rejected with -1,
        // and so is an empty token.
        String old = login("13800000001");
        String token = login("13800000001");
        assertEquals("-1", post("/AppYmt/Child/alljbyzServlet", "username", "13800000001", "token", old).get("result"));
        assertEquals("-1", post("/AppYmt/Child/alljbyzServlet", "username", "13800000001", "token", "").get("result"));
        Map<String, Object> r = post("/AppYmt/Child/alljbyzServlet", "username", "13800000001", "token", token);
        assertEquals("1", r.get("result"));
        // The seeded user 13800000001 gets a list of two children.
        assertEquals(2, ((List<?>) r.get("message")).size());
    }

    @Test
    public void codeChecks() throws Exception {
        String tel = "13800000099";
        // dxyzm21 returns a challenge, and field1 and field2 must be Des3-encoded into sect for
        // dxyzm22, which refuses an arbitrary sect.
        Map<?, ?> ch = (Map<?, ?>) post("/AppYmt/Child/dxyzm21Servlet", "tel", tel).get("message");
        assertEquals("0", post("/AppYmt/Child/dxyzm22Servlet", "tel", tel, "sect", "x").get("result"));
        String sect = Des3.encode((String) ch.get("field1"), (String) ch.get("field2"));
        assertEquals("1", post("/AppYmt/Child/dxyzm22Servlet", "tel", tel, "sect", sect).get("result"));
        // The code that was just sent is read from the last entry of the server's outbox.
        String code = server.outbox.get(server.outbox.size() - 1).code;
        String password = Des3.encode("654321");
        // A wrong code is refused and the right one returns the token as the message. Reusing the
        // same code is refused too, so each code works only once.
        assertEquals("0", post("/AppYmt/Login/newLoginServlet", "username", tel, "password", password, "yzm", "99999").get("result"));
        String token = (String) post("/AppYmt/Login/newLoginServlet", "username", tel, "password", password, "yzm", code).get("message");
        assertEquals("0", post("/AppYmt/Login/newLoginServlet", "username", tel, "password", password, "yzm", code).get("result"));

        // bind child C: lookup, code to one of its phones, bind
        String[] a = {"username", tel, "token", token};
        // The child is looked up by a birthday 30 months before today together with the name, and
        // the chilCode found is then used to bind.
        String birthday = LocalDate.now().minusMonths(30).toString();
        Map<?, ?> found = (Map<?, ?>) post("/AppYmt/Child/gzbbServlet", a[0], a[1], a[2], a[3], "birthday", birthday, "name", "刘丽").get("message");
        String chilCode = (String) found.get("chilCode");
        // Binding without a code is refused.
        assertEquals("0", post("/AppYmt/Child/wcbdServlet", a[0], a[1], a[2], a[3], "chilCode", chilCode).get("result"));
        // With yztype 2 a code to 13800000001 is refused, while one to 13900000004 is accepted.
        assertEquals("0", post("/AppYmt/Child/dxyzmServlet", a[0], a[1], a[2], a[3], "tel", "13800000001", "yztype", "2").get("result"));
        assertEquals("1", post("/AppYmt/Child/dxyzmServlet", a[0], a[1], a[2], a[3], "tel", "13900000004", "yztype", "2").get("result"));
        code = server.lastCode("13900000004");
        // Picks a code that is sure to differ from the real one: 1000, or 1001 when the real code
        // is 1000.
        String wrong = code.equals("1000") ? "1001" : "1000";
        assertEquals("验证码错误", post("/AppYmt/Child/wcbdServlet", a[0], a[1], a[2], a[3], "chilCode", chilCode, "yzm", wrong).get("message"));
        assertEquals("1", post("/AppYmt/Child/wcbdServlet", a[0], a[1], a[2], a[3], "chilCode", chilCode, "yzm", code).get("result"));
        // A second bind with the same code is refused.
        assertEquals("0", post("/AppYmt/Child/wcbdServlet", a[0], a[1], a[2], a[3], "chilCode", chilCode, "yzm", code).get("result"));
        // a holds exactly the four name/value strings, so it serves as the whole form, and the new
        // user now has one child.
        assertEquals(1, ((List<?>) post("/AppYmt/Child/alljbyzServlet", a).get("message")).size());
    }

    /** places left of slot 05 on the first bookable date of unit 3201020001 */
    static String placesLeft(String[] a) throws Exception {
        // The first entry of the returned list is taken as the first bookable date.
        List<?> dates = (List<?>) post("/AppYmt/Bespeak/unitappiUploadServlet", a[0], a[1], a[2], a[3], "curdp", "3201020001").get("message");
        Map<?, ?> first = (Map<?, ?>) dates.get(0);
        // Index 4 of appiTime is read, and date and surNum are joined by a space so that callers
        // can split them.
        return first.get("appiDate") + " " + ((Map<?, ?>) ((List<?>) first.get("appiTime")).get(4)).get("surNum");
    }

    @Test
    public void placesLeftOnBookingAndCancelling() throws Exception {
        String[] a = {"username", "13800000001", "token", login("13800000001")};
        String chilA = "3201020001000101";
        String[] before = placesLeft(a).split(" ");
        // The slot starts with 2 places.
        assertEquals("2", before[1]);
        // Booking slot 03 on that date is refused.
        assertEquals("0", post("/AppYmt/Bespeak/appiServlet", a[0], a[1], a[2], a[3], "curdp", "3201020001", "chilCode", chilA,
                "appiDate", before[0], "timeCode", "03").get("result"));
        // Booking slot 05 succeeds and takes its places from 2 to 1.
        assertEquals("1", post("/AppYmt/Bespeak/appiServlet", a[0], a[1], a[2], a[3], "curdp", "3201020001", "chilCode", chilA,
                "appiDate", before[0], "timeCode", "05").get("result"));
        assertEquals(before[0] + " 1", placesLeft(a));
        // A second booking for the same child on that date, in slot 04, is refused.
        assertEquals("0", post("/AppYmt/Bespeak/appiServlet", a[0], a[1], a[2], a[3], "curdp", "3201020001", "chilCode", chilA,
                "appiDate", before[0], "timeCode", "04").get("result"));
        List<?> mine = (List<?>) post("/AppYmt/Bespeak/oneappiServlet", a[0], a[1], a[2], a[3], "chilCode", chilA).get("message");
        String appiCode = (String) ((Map<?, ?>) mine.get(0)).get("appiCode");
        // Cancelling by appiCode gives the place back, taking it from 1 to 2, and cancelling the
        // same appointment again is refused.
        assertEquals("1", post("/AppYmt/Bespeak/celappiServlet", a[0], a[1], a[2], a[3], "appiCode", appiCode).get("result"));
        assertEquals(before[0] + " 2", placesLeft(a));
        assertEquals("0", post("/AppYmt/Bespeak/celappiServlet", a[0], a[1], a[2], a[3], "appiCode", appiCode).get("result"));
    }
}
