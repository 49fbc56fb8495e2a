/*
 * Robolectric tests drive the home screen, its side menu and the child-binding screens the way a
 * user would. They then check the text, dialogs, toasts, preferences and database rows that each
 * action leaves behind. Each test starts by logging in as U1, who has two bound children (A and
 * then B), or as U2, who has none, and reaches further screens by clicking. Lists and labels fill
 * in after replies arrive, so many steps wait for a condition before they assert.
 */
package com.ralberia.app.module.homenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.jpush.event.JpushEvent;
import com.ralberia.app.module.baby.focus.FocusBabyActivity;
import com.ralberia.app.module.homenew.fragment.HomeNewHomeFragment;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.login.LoginActivity;
import com.ralberia.app.module.mybaby.MyBabyChangeAppelaActivity;
import com.ralberia.app.module.mybaby.MyBabyDetailActivity;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.passer.PasserActivity;
import com.ralberia.app.util.AgeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The home screen and the babies. */
public class HomeJobsTest extends JobTest {

    /** rows of a list with header and footer views */
    public static int rows(ListView list) {
        // Counts only the data rows. The cast requires the list to have a header or footer view,
        // because without one ListView holds the plain adapter and the cast throws
        // ClassCastException. The chooser lists below have an extra row after their data rows,
        // which this count leaves out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** back on a screen: it pauses and resumes, as when the screen above it closes */
    public static void resume(Activity a) {
        // Calls onPause and then onResume directly, skipping onStop and onStart, so only the work
        // an activity does in onResume runs again.
        Instrumentation i = new Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        waitFor(() -> true);
    }

    public static ListView dialogList(int id) {
        // Looks in whichever dialog was shown last. Returns null if that dialog has no view with
        // this id, and throws ClassCastException if the view is not a ListView.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(id);
    }


    @Test
    public void homeShowsTheCurrentBabyMenuAndAsksToExit() {
        HomeNewActivity home = loginU1();
        // U1's login leaves exactly two BabyInfoSavedModel rows under that username: children A
        // and B, which every U1 test relies on.
        assertEquals(2, DBOperator.getInstance().query(BabyInfoSavedModel.class, new String[]{"*"}, "chilCode", "username='" + U1 + "'", true).size());
        // Only the leading years-and-months text is fixed; whatever follows it is not checked.
        assertTrue(text(home, R.id.fragment_home_new_home_age).startsWith("0岁8个月"));
        assertEquals("接种单位", text(home, R.id.fragment_home_new_home_unit));
        ListView given = (ListView) home.findViewById(R.id.home_already_vaccines_xlistview);
        // The list of given vaccines fills after a reply, so its row count is waited for rather
        // than asserted at once.
        waitFor(() -> rows(given) == 8);

        // Opening the menu also makes the ll_hint overlay visible; clicking that overlay later
        // closes the menu again.
        click(home, R.id.ll_left);
        assertTrue(home.menu.isOpened());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_hint).getVisibility());
        assertEquals("妈妈", text(home, R.id.menu_my_appela));
        assertEquals("张小雨", text(home, R.id.text_left_name));
        BabyInfoSavedModel a = DBOperator.getInstance().query(BabyInfoSavedModel.class, "chilCode = ?", new String[]{"3201020001000101"});
        // The expected age is computed with AgeUtil from child A's stored birthday, so the check
        // follows the current date instead of a fixed string.
        assertEquals(AgeUtil.getBabyAge(a.getBirthday()), text(home, R.id.text_left_birthday));
        // The message-count badge becomes visible only later, hence the wait.
        waitFor(() -> home.findViewById(R.id.menu_message_center_number).getVisibility() == View.VISIBLE);
        click(home, R.id.ll_hint);
        assertFalse(home.menu.isOpened());

        // onKeyDown returns true for back, so the key is consumed and an exit confirmation dialog
        // is shown instead of closing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog exit = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("退出", exit.getTitle().toString());
        assertEquals("确认退出" + home.getString(R.string.app_name) + "?", exit.getMessage().toString());
    }

    @Test
    public void homeTabOnTheBackStackTakesNoPushAndComesBack() {
        HomeNewActivity home = loginU1();
        FragmentManager fragments = home.getSupportFragmentManager();
        // Replacing the content with a second home fragment and adding the change to the back
        // stack leaves the first fragment without its view while the push event is posted. Popping
        // must bring that fragment back showing child A.
        fragments.beginTransaction().replace(R.id.home_new_content, new HomeNewHomeFragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        BusProvider.getInstance().post(new JpushEvent());
        fragments.popBackStackImmediate();
        assertEquals("张小雨", text(home, R.id.fragment_home_new_home_name));
    }

    @Test
    public void bindABabyFromTheBindPrompt() {
        HomeNewActivity home = login(U2, PASSWORD);
        // U2 has no bound child, so login shows the bind prompt. The wait covers both the dialog
        // appearing and its add button being present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_add) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_add).performClick();
        FocusBabyActivity focus = next(FocusBabyActivity.class);

        // The remind link opens a help dialog, which is closed through its own close view before
        // the form is used.
        click(focus, R.id.focus_remind);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.focus_baby_close) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.focus_baby_close).performClick();

        // A birthday 30 months back is the one the child lookup accepts for the name typed below.
        LocalDate born = LocalDate.now().minusMonths(30);
        click(focus, R.id.focus_baby_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0 while LocalDate months run from 1 to 12, hence the
        // minus one: March is 3 in LocalDate and 2 in the picker.
        picker.updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        // The field shows the date in the same ISO form that LocalDate.toString gives.
        assertEquals(born.toString(), text(focus, R.id.focus_baby_birthday));
        type(focus, R.id.focus_et_name, "王大伟");
        // Clicking the phone field after the birthday and name are set looks the child up and
        // lists its numbers. Item 1 is the number the code is then sent to.
        click(focus, R.id.focus_et_phone);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("13900000004", text(focus, R.id.focus_et_phone));
        click(focus, R.id.focus_tv_get_code);
        toastSaid(focus.getString(R.string.code_return_success));
        // server.lastCode gives the code issued for that number, which is typed back so the check
        // passes.
        type(focus, R.id.focus_et_code, server.lastCode("13900000004"));
        click(focus, R.id.focus_btn_confirm);
        // Confirming finishes the bind screen, and home then switches to the newly bound child.
        waitFor(focus::isFinishing);
        waitFor(() -> "王小明".equals(text(home, R.id.fragment_home_new_home_name)));
    }

    @Test
    public void switchTheCurrentBabyFromTheChooser() {
        HomeNewActivity home = loginU1();
        click(home, R.id.fragment_home_new_home_name);
        ListView chooser = dialogList(R.id.home_choose_baby_dialog_listview);
        // Only U1's two children count here; the extra row after them is not included by rows().
        assertEquals(2, rows(chooser));
        // The check mark is visible on the current child's row and merely invisible, not gone, on
        // the other row.
        assertEquals(View.VISIBLE, chooser.getAdapter().getView(0, null, chooser).findViewById(R.id.home_choose_baby_dialog_item_check).getVisibility());
        assertEquals(View.INVISIBLE, chooser.getAdapter().getView(1, null, chooser).findViewById(R.id.home_choose_baby_dialog_item_check).getVisibility());
        // Item clicks pass a null view, so the listener has to work from the position alone.
        chooser.performItemClick(null, 1, 1);
        waitFor(() -> "陈乐乐".equals(text(home, R.id.fragment_home_new_home_name)));
        assertTrue(text(home, R.id.fragment_home_new_home_age).startsWith("6岁2个月"));
        assertEquals("陈乐乐", text(home, R.id.text_left_name));
        // The choice is stored under the dbChildCode preference as child B's code, so it outlives
        // this screen.
        assertEquals("3201040001000102", SharedPreferenceService.getInstance().get("dbChildCode", ""));
    }

    @Test
    public void changeTheAppellationFromTheMenuAndFromItsScreen() {
        HomeNewActivity home = loginU1();
        click(home, R.id.ll_left);
        // ll_top in the open menu opens the appellation chooser, and the first item picked there
        // becomes the label shown in the menu.
        click(home, R.id.ll_top);
        dialogList(R.id.home_choose_appela_dialog_listview).performItemClick(null, 0, 0);
        waitFor(() -> "爸爸".equals(text(home, R.id.menu_my_appela)));
        assertEquals(home.getString(R.string.my_baby_change_appela_success), ShadowToast.getTextOfLatestToast());

        click(home, R.id.fragment_home_new_home_header);
        MyBabyDetailActivity detail = next(MyBabyDetailActivity.class);
        assertEquals("爸爸", text(detail, R.id.my_baby_detail_appela));
        click(detail, R.id.my_baby_detail_change_appela);
        MyBabyChangeAppelaActivity change = next(MyBabyChangeAppelaActivity.class);
        click(change, R.id.my_baby_change_appela_choose);
        // Picks item 5 of the appellation list; the label check right after fixes which text that
        // index holds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals("外婆", text(change, R.id.my_baby_change_appela_name));
        click(change, R.id.my_baby_change_appela_confirm);
        waitFor(change::isFinishing);
        // Returning to detail and then home is simulated by pause and resume, so both screens must
        // reload the appellation in onResume.
        resume(detail);
        assertEquals("外婆", text(detail, R.id.my_baby_detail_appela));
        resume(home);
        assertEquals("外婆", text(home, R.id.menu_my_appela));

        // With the local appellation table emptied, a fresh login can only show the new
        // appellation if the server kept the change and login writes it back.
        DBOperator.getInstance().deleteAll(MyAppelaMessageItemModel.class);
        HomeNewActivity again = login(U1, PASSWORD);
        waitFor(() -> "外婆".equals(text(again, R.id.menu_my_appela)));
    }

    @Test
    public void babyDetailFromTheMyBabiesListAndTheHeader() {
        HomeNewActivity home = loginU1();
        // The my-baby button reuses the child chooser dialog, but picking a row here opens that
        // child's detail screen.
        click(home, R.id.my_baby_btn);
        ListView babies = dialogList(R.id.home_choose_baby_dialog_listview);
        assertEquals(2, rows(babies));
        babies.performItemClick(null, 1, 1);
        MyBabyDetailActivity b = next(MyBabyDetailActivity.class);
        assertEquals("陈乐乐", text(b, R.id.my_baby_detail_name));
        assertEquals("男", text(b, R.id.my_baby_detail_sex));
        // Child B's birthday is 74 months before today; 74 = 6 × 12 + 2, which matches the age
        // text starting with 6 years.
        assertEquals(LocalDate.now().minusMonths(74).toString(), text(b, R.id.my_baby_detail_birthday));
        assertTrue(text(b, R.id.my_baby_detail_age).startsWith("6岁"));
        assertEquals("陈刚", text(b, R.id.my_baby_detail_fname));
        assertEquals("王芳", text(b, R.id.my_baby_detail_mname));
        assertEquals("秦淮区夫子庙社区卫生服务中心", text(b, R.id.my_baby_detail_unit));

        // The header still opens child A, which shows the list pick above did not change the
        // current child.
        click(home, R.id.fragment_home_new_home_header);
        MyBabyDetailActivity a = next(MyBabyDetailActivity.class);
        assertEquals("张小雨", text(a, R.id.my_baby_detail_name));
        assertEquals("女", text(a, R.id.my_baby_detail_sex));
        assertEquals("玄武区孝陵卫社区卫生服务中心", text(a, R.id.my_baby_detail_unit));
        assertEquals("妈妈", text(a, R.id.my_baby_detail_appela));
    }

    @Test
    public void serviceRowsWithoutABabyOpenTheGateToBinding() {
        HomeNewActivity home = login(U2, PASSWORD);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_later) != null);
        // Choosing later dismisses the bind prompt without binding, leaving U2 with no child.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_later).performClick();
        // A service button pressed with no bound child opens PasserActivity, titled with that
        // service's name.
        click(home, R.id.vaccines_notice_btn);
        PasserActivity gate = next(PasserActivity.class);
        assertEquals(home.getString(R.string.vaccines_notice_title), text(gate, R.id.tv_title));
        assertEquals("请先关注宝宝", text(gate, R.id.passer_prompt));
        click(gate, R.id.passer_button);
        next(FocusBabyActivity.class);
        // The gate finishes itself as it hands over to the binding screen.
        assertTrue(gate.isFinishing());
    }

    @Test
    public void shareFromTheHomeTab() {
        HomeNewActivity home = loginU1();
        click(home, R.id.ll_right);
        // Sharing starts a chooser intent whose EXTRA_INTENT is the ACTION_SEND intent; its text
        // must contain the app name.
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.app_name)));
    }

    /**
     * Clicks, waits for any toast and returns its text. It then resets ShadowToast so the next
     * call waits for a new toast instead of returning this one again.
     */
    static String toastAfterClick(Activity a, int id) {
        click(a, id);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return toast;
    }

    @Test
    public void bindRefusesEmptyFieldsUnknownChildAndWrongCode() {
        login(U2, PASSWORD);
        // The bind screen is built directly, without the prompt, after U2's login.
        FocusBabyActivity focus = Robolectric.buildActivity(FocusBabyActivity.class).setup().get();
        // Clicking the phone field runs the form checks in order: birthday first, then name, then
        // the child lookup.
        assertEquals("请选择宝宝生日", toastAfterClick(focus, R.id.focus_et_phone));
        type(focus, R.id.focus_baby_birthday, "2020-01-01");
        assertEquals("请输入父亲或母亲或儿童的姓名", toastAfterClick(focus, R.id.focus_et_phone));
        type(focus, R.id.focus_et_name, "王大伟");
        // The fixed birthday set above matches no child for this name, so the lookup is refused.
        assertEquals("未查询到该儿童信息，请核对后重试", toastAfterClick(focus, R.id.focus_et_phone));
        // Both the code button and the confirm button refuse while no phone number has been
        // chosen.
        assertEquals("请选择手机号码", toastAfterClick(focus, R.id.focus_tv_get_code));
        assertEquals("请选择手机号码", toastAfterClick(focus, R.id.focus_btn_confirm));
        // Switching to the birthday accepted in the bind test lets the lookup succeed and offer
        // numbers.
        type(focus, R.id.focus_baby_birthday, LocalDate.now().minusMonths(30).toString());
        click(focus, R.id.focus_et_phone);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(focus.getString(R.string.code_return_success), toastAfterClick(focus, R.id.focus_tv_get_code));
        // Types a code that always differs from the issued one: if the issued code is 1000 it
        // types 1001, otherwise 1000.
        type(focus, R.id.focus_et_code, server.lastCode("13900000004").equals("1000") ? "1001" : "1000");
        assertEquals("验证码错误", toastAfterClick(focus, R.id.focus_btn_confirm));
        // A wrong code leaves the bind screen open.
        assertFalse(focus.isFinishing());
    }

    @Test
    public void chooserFooterRefusesTheTenthChild() {
        HomeNewActivity home = loginU1();
        click(home, R.id.fragment_home_new_home_name);
        ListView chooser = dialogList(R.id.home_choose_baby_dialog_listview);
        // Position 2 is the row just past U1's two children, and while fewer than the limit are
        // bound it opens binding.
        chooser.getAdapter().getView(2, null, chooser).performClick();
        next(FocusBabyActivity.class);

        // Seven rows, with ids 103 to 109 and codes ending 203 to 209, bring U1 to nine children.
        for (int i = 3; i <= 9; i++) {
            BabyInfoSavedModel row = new BabyInfoSavedModel();
            row.setId(100 + i);
            row.setUsername(U1);
            row.setChilCode("320102000100020" + i);
            row.setChilname("宝宝" + i);
            row.setBirthday("2020-01-01");
            DBOperator.getInstance().save(row);
        }
        click(home, R.id.fragment_home_new_home_name);
        ListView full = dialogList(R.id.home_choose_baby_dialog_listview);
        // With nine data rows, position 9 is the row after them.
        assertEquals(9, rows(full));
        full.getAdapter().getView(9, null, full).performClick();
        // At nine children that row only shows the limit toast.
        assertEquals("您的儿童绑定数已达上限，无法继续绑定！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // No activity was started, so binding stays closed once the limit is reached.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutBabyOrTokenTheMenuGates() {
        HomeNewActivity home = login(U2, PASSWORD);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Without a bound child, the appellation entry in the menu refuses with a toast instead of
        // opening the chooser.
        assertEquals("请先关注宝宝，再修改称谓", toastAfterClick(home, R.id.ll_top));

        // With the token preference set to an empty string, a new home screen sends its service
        // buttons to a gate that asks for login.
        SharedPreferenceService.getInstance().put("token", "");
        HomeNewActivity out = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        click(out, R.id.appointment_notice_btn);
        PasserActivity gate = next(PasserActivity.class);
        assertEquals("请先登录", text(gate, R.id.passer_prompt));
        click(gate, R.id.passer_button);
        // The gate's button then opens LoginActivity.
        next(LoginActivity.class);
    }
}
