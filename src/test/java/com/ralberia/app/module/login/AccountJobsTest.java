/*
 * Robolectric tests cover the account flows: password login, registering by SMS code or by WeChat
 * code, replacing a forgotten password, and being logged out when another login replaces the
 * token. The success paths check the preferences and rows that get stored, then log in again with
 * the new credentials. The tests whose names end in Checks walk each form's validations in order
 * and confirm that no token is saved and no activity is started. Static helpers read preferences,
 * open screens from a fresh login page, fill the register form, and log U1 in from a second
 * client.
 */
package com.ralberia.app.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.model.LoginModel;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.mycomment.MyCommentActivity;
import com.ralberia.app.module.register.ForgetSecretActivity;
import com.ralberia.app.module.register.RegisterNewActivity;
import com.ralberia.app.module.register.RegisterWeiActivity;
import com.ralberia.app.util.des3.Des3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Login, register by SMS or WeChat code, forgotten password and logout on a rejected token. */
public class AccountJobsTest extends JobTest {
    /**
     * A number that is not registered at the start: forgottenPasswordChecks expects it to be
     * reported as unregistered, and the register tests create an account with it.
     */
    static final String TEL = "13800000099";

    static String prefs(String key) {
        // Returns an empty string for a missing key, so an absent token and an empty one compare
        // the same.
        return SharedPreferenceService.getInstance().get(key, "");
    }

    /** The login screen the app opens without a token, and the screen its link opens. */
    static <T extends Activity> T fromLogin(int link, Class<T> type) {
        // A new LoginActivity is the screen shown without a token; clicking the link must start
        // the given activity, which next then returns.
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), link);
        return next(type);
    }

    @Test
    public void loginSavesTheUserAndOpensHome() {
        HomeNewActivity home = login(U1, PASSWORD);
        // Login starts home with loginType 1 in its intent.
        assertEquals(1, home.getIntent().getIntExtra("loginType", 0));
        // A successful login stores a 32-character token together with the profile fields from the
        // reply.
        assertEquals(32, prefs("token").length());
        assertEquals(U1, prefs("username"));
        assertEquals("2", prefs("sex"));
        assertEquals("小雨妈妈", prefs("nickname"));
        assertEquals("http://127.0.0.1:18080/img/u1.png", prefs("headpic"));
        // Login also saves the user's appellations locally, one row per child; for U1 that is a
        // single row for child A.
        List<MyAppelaMessageItemModel> appellations = DBOperator.getInstance().queryAll(MyAppelaMessageItemModel.class);
        assertEquals(1, appellations.size());
        assertEquals("妈妈", appellations.get(0).getAppela());
        assertEquals("3201020001000101", appellations.get(0).getChilCode());
        assertEquals(U1, appellations.get(0).getUserName());
    }

    @Test
    public void registerByPhoneCode() {
        RegisterNewActivity register = fromLogin(R.id.tv_new_register, RegisterNewActivity.class);
        type(register, R.id.et_username, TEL);
        click(register, R.id.tv_get_code);
        toastSaid("正在获取验证码，请查收！");
        // Accepting 58 or 59 seconds allows for one or two ticks having passed, and the button
        // stays unclickable while counting.
        assertTrue(text(register, R.id.tv_get_code).matches("5[89]秒"));
        assertFalse(register.findViewById(R.id.tv_get_code).isClickable());
        // Advancing the main looper by 60 seconds runs the countdown out, which restores the label
        // and makes the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.tv_get_code));
        assertTrue(register.findViewById(R.id.tv_get_code).isClickable());

        type(register, R.id.et_password, "abc_123");
        type(register, R.id.et_password_re, "abc_123");
        type(register, R.id.et_code, server.lastCode(TEL));
        click(register, R.id.btn_register);
        // Registering logs the new user in at once: it opens home, stores a token and finishes the
        // register screen.
        next(HomeNewActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals(32, prefs("token").length());
        assertEquals(TEL, prefs("username"));
        // The new account's password must work for a later login.
        login(TEL, "abc_123");
    }

    @Test
    public void registerWithWeChatCode() {
        RegisterWeiActivity register = fromLogin(R.id.tv_wei_register, RegisterWeiActivity.class);
        // The help dialog closes only through its own close view.
        click(register, R.id.wei_remind);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.wei_dialog_close).performClick();
        assertFalse(help.isShowing());

        // A valid WeChat code together with phone and password registers the account in one step,
        // with no SMS code.
        type(register, R.id.wei_et_code, "wx2015001");
        type(register, R.id.wei_et_username, TEL);
        type(register, R.id.wei_et_password, "abc_123");
        type(register, R.id.wei_et_password_re, "abc_123");
        click(register, R.id.wei_btn_register);
        next(HomeNewActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(32, prefs("token").length());
        assertEquals(TEL, prefs("username"));
        login(TEL, "abc_123");
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        ForgetSecretActivity forget = next(ForgetSecretActivity.class);
        type(forget, R.id.forget_et_username, U1);
        click(forget, R.id.forget_tv_get_code);
        toastSaid("正在获取验证码，请注意查收");
        assertTrue(text(forget, R.id.forget_tv_get_code).matches("5[89]秒"));
        String code = server.lastCode(U1);
        // The issued code is four digits long.
        assertTrue(code.matches("\\d{4}"));

        type(forget, R.id.forget_et_code, code);
        type(forget, R.id.forget_et_password, "new_456");
        type(forget, R.id.forget_et_password_re, "new_456");
        click(forget, R.id.forget_btn_register);
        waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change only finishes the screen, returning to the existing login screen
        // without starting a new one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, R.id.et_username, U1);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // The old password is now refused, and only the new one logs in.
        toastSaid("用户名或密码错误");
        login(U1, "new_456");
    }

    /** The same account logs in on another phone, so the server drops this phone's token. */
    static void loginElsewhere() throws Exception {
        // A one-element array lets the anonymous callback hand its result out, since a captured
        // local must be effectively final.
        String[] result = new String[1];
        // Calls the login service directly, with the password encoded by Des3, so a second login
        // for U1 replaces the token the app is holding.
        ZillaApi.NormalRestAdapter.create(LoginService.class).login("YMTHOME", U1, Des3.encode(PASSWORD), new Callback<LoginModel>() {
            @Override
            public void success(LoginModel model, Response response) {
                result[0] = model.getResult();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure stores the error text, so the wait ends and the assertion below shows
                // the error.
                result[0] = error.toString();
            }
        });
        waitFor(() -> result[0] != null);
        // Result 1 marks a login the server accepted.
        assertEquals("1", result[0]);
    }

    @Test
    public void rejectedTokenLogsOut() throws Exception {
        HomeNewActivity home = loginU1();
        // The comment upload is the authenticated request used to meet the replaced token.
        click(home, R.id.my_comment_btn);
        MyCommentActivity comment = next(MyCommentActivity.class);
        loginElsewhere();
        type(comment, R.id.my_comment_for_usage, "很好");
        click(comment, R.id.my_comment_upload);

        // The rejected token finishes every open screen, clears the stored token and opens login
        // with U1's number already filled in.
        LoginActivity login = next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertTrue(comment.isFinishing());
        assertEquals("", prefs("token"));
        assertEquals(U1, text(login, R.id.et_username));
    }

    @Test
    public void loginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in order: phone first, then password, then the server's answer.
        click(login, R.id.btn_login);
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, U1);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        toastSaid("用户名或密码错误");
        assertEquals("", prefs("token"));
        // A refused login neither stores a token nor starts an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Fills the phone register form and submits it. */
    static void submit(RegisterNewActivity register, String tel, String password, String again, String code) {
        // Fields are typed in form order, and the click runs the validation over all of them.
        type(register, R.id.et_username, tel);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_re, again);
        type(register, R.id.et_code, code);
        click(register, R.id.btn_register);
    }

    @Test
    public void registerChecks() {
        RegisterNewActivity register = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        // Asking for a code with no number fails the phone-format check first.
        click(register, R.id.tv_get_code);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_username, U2);
        click(register, R.id.tv_get_code);
        // An already registered number is refused at the point where the code is asked for.
        toastSaid("该手机号已注册");
        // This eleven-digit number still fails the format check.
        submit(register, "12345678901", "abc_123", "abc_123", "1234");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // The following submits hit, in order, the password rule, the matching check and the
        // empty-code check; the code 1234 only fills the field.
        submit(register, TEL, "abc", "abc", "1234");
        assertEquals("密码由字母、数字、下划线组成,密码长度为6-16位", ShadowToast.getTextOfLatestToast());
        submit(register, TEL, "abc_123", "abc_124", "1234");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        submit(register, TEL, "abc_123", "abc_123", "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_username, TEL);
        click(register, R.id.tv_get_code);
        toastSaid("正在获取验证码，请查收！");
        submit(register, TEL, "abc_123", "abc_123", "0000");
        toastSaid("验证码错误");

        RegisterWeiActivity wei = Robolectric.buildActivity(RegisterWeiActivity.class).setup().get();
        // The WeChat form checks that a code is present, then the server refuses an unknown code
        // and an already registered number.
        click(wei, R.id.wei_btn_register);
        assertEquals("请输入您的微信码", ShadowToast.getTextOfLatestToast());
        type(wei, R.id.wei_et_code, "wx2015009");
        type(wei, R.id.wei_et_username, TEL);
        type(wei, R.id.wei_et_password, "abc_123");
        type(wei, R.id.wei_et_password_re, "abc_123");
        click(wei, R.id.wei_btn_register);
        toastSaid("微信码无效");
        type(wei, R.id.wei_et_code, "wx2015002");
        type(wei, R.id.wei_et_username, U2);
        click(wei, R.id.wei_btn_register);
        toastSaid("该手机号已注册");
        // None of these refusals starts an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordChecks() {
        ForgetSecretActivity forget = Robolectric.buildActivity(ForgetSecretActivity.class).setup().get();
        // An unregistered number is refused before any code is sent.
        type(forget, R.id.forget_et_username, TEL);
        click(forget, R.id.forget_tv_get_code);
        toastSaid("该手机号未注册");
        type(forget, R.id.forget_et_username, U1);
        click(forget, R.id.forget_tv_get_code);
        toastSaid("正在获取验证码，请注意查收");
        String code = server.lastCode(U1);
        // Types a code that is sure to be wrong: one more than the issued code, with 9999 wrapping
        // to 1000, so for example 1234 becomes 1235.
        type(forget, R.id.forget_et_code, code.equals("9999") ? "1000" : String.valueOf(Integer.parseInt(code) + 1));
        type(forget, R.id.forget_et_password, "new_456");
        type(forget, R.id.forget_et_password_re, "new_456");
        click(forget, R.id.forget_btn_register);
        toastSaid("验证码错误");
        assertFalse(forget.isFinishing());

        // a code is asked for U2, then on another screen for U1; there the number is changed to U2 and U1's code typed
        ForgetSecretActivity other = Robolectric.buildActivity(ForgetSecretActivity.class).setup().get();
        type(other, R.id.forget_et_username, U2);
        click(other, R.id.forget_tv_get_code);
        toastSaid("正在获取验证码，请注意查收");
        // Each pass issues a new code for U1 on a new screen and repeats until it differs from
        // U2's code, so the refusal below can only come from the changed number.
        do {
            // Clears earlier toasts so this pass is checked against its own message.
            ShadowToast.reset();
            forget = Robolectric.buildActivity(ForgetSecretActivity.class).setup().get();
            type(forget, R.id.forget_et_username, U1);
            click(forget, R.id.forget_tv_get_code);
            toastSaid("正在获取验证码，请注意查收");
        } while (server.lastCode(U1).equals(server.lastCode(U2)));
        type(forget, R.id.forget_et_username, U2);
        type(forget, R.id.forget_et_code, server.lastCode(U1));
        type(forget, R.id.forget_et_password, "new_456");
        type(forget, R.id.forget_et_password_re, "new_456");
        click(forget, R.id.forget_btn_register);
        toastSaid("验证码错误");
        assertFalse(forget.isFinishing());
        // U2's password was never changed, so the original one still logs in.
        login(U2, PASSWORD);
    }
}
