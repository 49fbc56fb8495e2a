/*
 * Checks the push pipeline from delivery to reading. push sends the broadcast a JPush notification
 * arrives as. Each test then checks the JpushActivity popup, the screens started, the toasts, the
 * home badges and the JpushSaveModel rows it reads through notice. A stored notice's status is "0"
 * on receipt and becomes "1" once it is entered, whether from the popup, from a tapped
 * notification or from a list row. Most tests log in first with loginU1, because storing, badges
 * and child checks all depend on the current user and their loaded children. Each started screen
 * is picked up with next or nextIntent right after the step that starts it.
 */
package com.ralberia.app.jpush;

import static com.ralberia.app.module.homenew.HomeJobsTest.dialogList;
import static com.ralberia.app.module.homenew.HomeJobsTest.resume;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.login.LoginActivity;
import com.ralberia.app.module.messageCenter.MessageCenterActivity;
import com.ralberia.app.module.messageCenter.MessageCenterDetailActivity;
import com.ralberia.app.module.messageCenter.model.MessageCenterItemModel;
import com.ralberia.app.module.noticemessage.MessageActivtiy;
import com.ralberia.app.module.vaccinesnotice.VaccinesNoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import cn.jpush.android.api.JPushInterface;

/** Push notices, notice messages and the message center. */
public class PushJobsTest extends JobTest {
    /**
     * A is the child code shared by the payloads below; tests swap it out with String.replace to
     * build notices for another loaded child or for a child the user does not have.
     */
    static final String A = "3201020001000101";
    /**
     * DAY is five days after the run date, so the appointment always lies ahead. It is fixed at
     * class load and reused by the assertions, which swap its dashes for dots where the popup
     * shows a date, e.g. yyyy-MM-dd becomes yyyy.MM.dd.
     */
    static final String DAY = LocalDate.now().plusDays(5).toString();
    /**
     * NOTICE is a type "1" payload. Replacing the quoted "1" with "3" turns it into a type "3"
     * payload, which works because "1" appears quoted only as the type value.
     */
    static final String NOTICE = "{\"type\":\"1\",\"chilCode\":\"" + A + "\",\"chilName\":\"张小雨\",\"appiDate\":\"" + DAY
            + " 08:30:00\",\"title\":\"玄武区孝陵卫社区卫生服务中心\"}";
    /**
     * DONE is a type "2" payload dated today at 09:30; its popup shows that time of day as
     * "09:30".
     */
    static final String DONE = "{\"type\":\"2\",\"bactCode\":\"0401\",\"chilCode\":\"" + A
            + "\",\"chilName\":\"张小雨\",\"inocDate\":\"" + LocalDate.now() + " 09:30:00\",\"inocTime\":\"3\",\"title\":\"玄武区孝陵卫社区卫生服务中心\"}";
    /**
     * A type "5" notice is stored on receipt but opens no popup; opening it leads to the message
     * center.
     */
    static final String CENTER = "{\"type\":\"5\"}";

    /** a push as the SDK delivers it to the app */
    static void push(String action, String json) {
        // The action picks the path: ACTION_NOTIFICATION_RECEIVED stores the notice and may pop it
        // up, while ACTION_NOTIFICATION_OPENED acts as a tap on it. A null json gives a tapped
        // notification that has no payload.
        Intent intent = new Intent(action);
        intent.addCategory("com.ralberia.app");
        intent.setPackage("com.ralberia.app");
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        waitFor(() -> true);
    }

    /**
     * Returns the one stored row of a type, or null if none; the tests rely on the receiver
     * keeping at most one row per type.
     */
    static JpushSaveModel notice(String type) {
        return DBOperator.getInstance().query(JpushSaveModel.class, "type = ?", new String[]{type});
    }

    @Test
    public void pushArrivesPopsUpAndEntersItsNotice() {
        HomeNewActivity home = loginU1();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE);
        JpushActivity pop = next(JpushActivity.class);
        assertEquals("接种通知", text(pop, R.id.jpush_title));
        assertEquals("张小雨", text(pop, R.id.jpush_child_name));
        assertEquals(DAY.replace('-', '.'), text(pop, R.id.jpush_time));
        assertEquals("玄武区孝陵卫社区卫生服务中心", text(pop, R.id.jpush_company));
        assertEquals("0", notice("1").getStatus());
        assertEquals(1, DBOperator.getInstance().query(JpushSaveModel.class, "username = ? and chilCode = ?", new String[]{U1, A}, null, null).size());
        // The home badges change on receipt, without resuming the home screen.
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_appointment_notice_number).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_home_new_home_notice_dot).getVisibility());
        assertEquals("1", text(home, R.id.fragment_home_new_home_notice_number));

        // Entering from the popup opens the appointment screen with the child's
        // BabyInfoSavedModel, finishes the popup and marks the type "1" row read.
        click(pop, R.id.jpush_enter);
        AppointmentNoticeActivity screen = next(AppointmentNoticeActivity.class);
        assertEquals(A, ((BabyInfoSavedModel) screen.getIntent().getSerializableExtra("babyInfoSavedModel")).getChilCode());
        assertTrue(pop.isFinishing());
        assertEquals("1", notice("1").getStatus());
        // Home only recounts its badges on resume, so it is resumed before checking that the badge
        // and the dot have gone.
        resume(home);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_appointment_notice_number).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_home_new_home_notice_dot).getVisibility());
    }

    @Test
    public void pushTappedOpensItsScreen() {
        loginU1();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE);
        next(JpushActivity.class);
        // A tap goes to the vaccine notice screen. The mask keeps only NEW_TASK and CLEAR_TOP, so
        // the check needs both flags and ignores any others.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, DONE);
        Intent intent = nextIntent();
        assertEquals(VaccinesNoticeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertEquals("1", notice("2").getStatus());

        // Type "5" needs a receive before the open so that a row exists whose status can turn to
        // "1".
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, CENTER);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, CENTER);
        next(MessageCenterActivity.class);
        assertEquals("1", notice("5").getStatus());
    }

    @Test
    public void openingAPushMarksOnlyItsOwnTypeRead() {
        loginU1();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE);
        next(JpushActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE);
        // Entering the type "2" popup marks only type "2" read; the unread type "1" row must stay
        // at "0".
        click(next(JpushActivity.class), R.id.jpush_enter);
        assertEquals(VaccinesNoticeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("1", notice("2").getStatus());
        assertEquals("0", notice("1").getStatus());

        // The same holds when the type "2" notice is received again and then opened from the
        // notification.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE);
        next(JpushActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, DONE);
        assertEquals(VaccinesNoticeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("1", notice("2").getStatus());
        assertEquals("0", notice("1").getStatus());
    }

    @Test
    public void noticeMessagesListTheNoticesAndOpenThem() {
        HomeNewActivity home = loginU1();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE);
        next(JpushActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE);
        next(JpushActivity.class);
        // Opening the vaccine notice screen from home reads the type "2" notice, so in the list
        // below that row is read and the type "1" row is not.
        click(home, R.id.vaccines_notice_btn);
        next(VaccinesNoticeActivity.class);

        click(home, R.id.fragment_home_new_home_notice);
        MessageActivtiy messages = next(MessageActivtiy.class);
        ListView list = (ListView) messages.findViewById(R.id.message_listview);
        assertEquals(2, list.getAdapter().getCount());
        String[] texts = new String[2];
        int[] colors = new int[2];
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView content = (TextView) row.findViewById(R.id.message_item_content);
            texts[i] = content.getText().toString();
            colors[i] = content.getCurrentTextColor();
        }
        // The test does not fix the row order, so the unread row is found by the wording only the
        // appointment message uses. unread is 0 or 1, and 1 - unread is the other row.
        int unread = texts[0].contains("需要于") ? 0 : 1;
        assertEquals("您的宝宝张小雨需要于" + DAY + " 08:30:00接种疫苗，请至\"接种通知\"查看详情。", texts[unread]);
        assertTrue(texts[1 - unread].startsWith("您的宝宝张小雨于" + LocalDate.now()));
        // A read row is drawn in light_gray_text and an unread row in another colour.
        assertEquals(messages.getResources().getColor(R.color.light_gray_text), colors[1 - unread]);
        assertTrue(colors[unread] != colors[1 - unread]);

        // Clicking the unread appointment row opens its screen and marks type "1" read.
        list.performItemClick(null, unread, unread);
        next(AppointmentNoticeActivity.class);
        assertEquals("1", notice("1").getStatus());
    }

    @Test
    public void messageCenterFetchesStoresAndReadsItems() {
        HomeNewActivity home = loginU1();
        click(home, R.id.message_center_btn);
        MessageCenterActivity center = next(MessageCenterActivity.class);
        ListView list = (ListView) center.findViewById(R.id.message_center_listview);
        // The list is filled from the server after the screen starts, so the test waits for all
        // three items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("系统消息", rowText(first, R.id.message_center_item_unit));
        // An unread item shows its dot, and home shows the message center badge once resumed.
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_center_item_dot).getVisibility());
        resume(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_message_center_number).getVisibility());

        // Each item is opened in turn, and the center is resumed so the next click lands on a live
        // list. The detail shows its more button only for the unit prefix tested here.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(null, i, i);
            MessageCenterDetailActivity detail = next(MessageCenterDetailActivity.class);
            String unit = text(detail, R.id.message_center_detail_resource);
            assertEquals(unit.startsWith("秦淮区") ? View.VISIBLE : View.GONE, detail.findViewById(R.id.message_center_detail_more).getVisibility());
            resume(center);
        }
        // Once every item has been read, the row dot and the home badge are both hidden.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.message_center_item_dot).getVisibility());
        resume(home);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_message_center_number).getVisibility());

        // a message whose link is absent has no more button
        MessageCenterDetailActivity noLink = Robolectric.buildActivity(MessageCenterDetailActivity.class,
                new Intent().putExtra("model", new MessageCenterItemModel())).setup().get();
        assertEquals(View.GONE, noLink.findViewById(R.id.message_center_detail_more).getVisibility());
    }

    /**
     * Fails if anything started a screen since the last one was picked up; a notice that is
     * refused or stored silently must open nothing.
     */
    static void noScreen() {
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void receiverStoresOneNoticePerTypeAndPopsUpTypesOneToFour() {
        loginU1();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE);
        JpushActivity done = next(JpushActivity.class);
        // For type "2" the popup's day field shows the time of day taken from inocDate.
        assertEquals("接种告知", text(done, R.id.jpush_title));
        assertEquals("09:30", text(done, R.id.jpush_day));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE.replace("\"1\"", "\"3\""));
        JpushActivity remind = next(JpushActivity.class);
        assertEquals("接种提醒", text(remind, R.id.jpush_title));
        // Type "3" shows fixed texts in its time and day fields instead of the payload's date.
        assertEquals("已预约", text(remind, R.id.jpush_time));
        assertEquals("明天", text(remind, R.id.jpush_day));
        // Type "4" carries pointDate and timeName instead of appiDate, and the popup shows them as
        // the date (with dots) and the time range.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"4\",\"chilCode\":\"3201040001000102\",\"chilName\":\"陈乐乐\",\"pointDate\":\""
                + DAY + "\",\"timeName\":\"08:00-09:00\",\"title\":\"秦淮区夫子庙社区卫生服务中心\"}");
        JpushActivity booked = next(JpushActivity.class);
        assertEquals("网上预约提醒", text(booked, R.id.jpush_title));
        assertEquals(DAY.replace('-', '.'), text(booked, R.id.jpush_time));
        assertEquals("08:00-09:00", text(booked, R.id.jpush_day));
        // Cancelling closes the popup but leaves the notice unread.
        click(booked, R.id.jpush_cancel);
        assertTrue(booked.isFinishing());
        assertEquals("0", notice("4").getStatus());

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, CENTER);
        noScreen();
        assertEquals("0", notice("5").getStatus());
        // A second type "2" for another child replaces the stored row instead of adding one, so
        // one row remains and it holds the new child code.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE.replace(A, "3201040001000102"));
        next(JpushActivity.class);
        assertEquals(1, DBOperator.getInstance().query(JpushSaveModel.class, "type = '2'").size());
        assertEquals("3201040001000102", notice("2").getChilCode());
        // An unknown type and an empty object store nothing and open nothing, which leaves four
        // rows: types 2, 3, 4 and 5.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"x\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}");
        noScreen();
        assertEquals(4, DBOperator.getInstance().queryAll(JpushSaveModel.class).size());
    }

    @Test
    public void noticesOfAChildNotLoadedAreRefused() {
        HomeNewActivity home = loginU1();
        // This code belongs to no child of the logged-in user. Every way of entering such a notice
        // (popup, tap or list row) shows the format-error toast and opens nothing.
        String other = NOTICE.replace(A, "3201050001000103");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, other);
        JpushActivity pop = next(JpushActivity.class);
        click(pop, R.id.jpush_enter);
        assertEquals("通知格式异常", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isFinishing());
        assertEquals("0", notice("1").getStatus());
        // The toast shadow is reset between steps so each assertion sees the toast from its own
        // step, not one left over from before.
        ShadowToast.reset();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, other);
        assertEquals("通知格式异常", ShadowToast.getTextOfLatestToast());
        noScreen();

        ShadowToast.reset();
        click(home, R.id.fragment_home_new_home_notice);
        MessageActivtiy messages = next(MessageActivtiy.class);
        ((ListView) messages.findViewById(R.id.message_listview)).performItemClick(null, 0, 0);
        assertEquals("通知格式异常", ShadowToast.getTextOfLatestToast());
        noScreen();

        // a tapped notification without extras
        ShadowToast.reset();
        // A tapped notification with no payload takes the same refusal path.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        assertEquals("通知格式异常", ShadowToast.getTextOfLatestToast());
        noScreen();
    }

    @Test
    public void popupTurnsTheLockScreenBackOn() {
        // No login is needed: the popup shows on receipt even when no user is signed in.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE);
        next(JpushActivity.class);
        KeyguardManager.KeyguardLock lock = ((KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        // The lock is read through a KeyguardLock from the same service. The two waits require it
        // to be seen first disabled while the popup shows, and then enabled again.
        waitFor(() -> !shadowOf(lock).isEnabled());
        waitFor(() -> shadowOf(lock).isEnabled());
    }

    @Test
    public void menuBadgesFollowTheCurrentChildAndTheMenuRows() {
        HomeNewActivity home = loginU1();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, DONE);
        next(JpushActivity.class);
        // Badges depend on the current child: a type "2" notice for the first child lights only
        // the vaccine notice badge.
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_vaccines_notice_number).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_appointment_notice_number).getVisibility());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE.replace(A, "3201040001000102"));
        next(JpushActivity.class);
        click(home, R.id.fragment_home_new_home_name);
        // Row 1 of the child picker selects the second child. The waits hold until the home name
        // changes, after which the badges are recounted for that child.
        dialogList(R.id.home_choose_baby_dialog_listview).performItemClick(null, 1, 1);
        waitFor(() -> "陈乐乐".equals(text(home, R.id.fragment_home_new_home_name)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_appointment_notice_number).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_vaccines_notice_number).getVisibility());
        click(home, R.id.fragment_home_new_home_name);
        dialogList(R.id.home_choose_baby_dialog_listview).performItemClick(null, 0, 0);
        waitFor(() -> "张小雨".equals(text(home, R.id.fragment_home_new_home_name)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_vaccines_notice_number).getVisibility());
        // Opening the vaccine notice screen from home clears its badge and marks the type "2" row
        // read.
        click(home, R.id.vaccines_notice_btn);
        next(VaccinesNoticeActivity.class);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_vaccines_notice_number).getVisibility());
        assertEquals("1", notice("2").getStatus());
    }

    @Test
    public void messageCenterWithARejectedTokenLogsOut() {
        HomeNewActivity home = loginU1();
        // Replacing the saved token makes the server reject the message center request. The app
        // then goes to login, shows the expiry toast and clears the token to an empty string.
        SharedPreferenceService.getInstance().put("token", "stale");
        click(home, R.id.message_center_btn);
        next(MessageCenterActivity.class);
        next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferenceService.getInstance().get("token", ""));
    }

    /**
     * Rows made by getView are not part of an activity's layout, so their text is read straight
     * from the row view.
     */
    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
