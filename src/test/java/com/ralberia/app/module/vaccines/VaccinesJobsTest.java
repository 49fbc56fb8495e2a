/*
 * Robolectric tests for the vaccination screens reached from the home menu: doses already given,
 * doses still due, the school-entry check, and the vaccination and appointment notices, plus
 * direct checks of the due-status rules in the adapters. Screens load from the test server after
 * logging in as U1 through JobTest helpers. The already-given list is also kept in the local
 * DBOperator database per child name, and the tests count that cache to tell cached rows from
 * fresh ones. chooseB switches an open screen to the second child through its chooser dialog, pull
 * drags a list to refresh it, and expected dates are built with ymd relative to the day the test
 * runs.
 */
package com.ralberia.app.module.vaccines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.google.gson.Gson;
import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity;
import com.ralberia.app.module.appointmentNotice.model.AppointmentNoticeMessageDataItemModel;
import com.ralberia.app.module.bactinfo.BactInfoDetailActivity;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.noticemessage.MessageActivtiy;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.vaccines.adapter.EnterSchoolAdapter;
import com.ralberia.app.module.vaccines.adapter.UnVaccinesAdapter;
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesMessageItemModel;
import com.ralberia.app.module.vaccines.model.UnVaccinesMessageItemModel;
import com.ralberia.app.module.vaccinesnotice.VaccinesNoticeActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class VaccinesJobsTest extends JobTest {

    /**
     * Calendar.add rolls over months and years; for example, plusDays of -20 on the 10th of a
     * month gives a date in the previous month.
     */
    static String ymd(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }


    /**
     * Adds the header count so that i is the data index; a null convertView makes the adapter
     * build a fresh row detached from the list.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static int rows(ListView list) {
        // Both header and footer views are left out, so the count covers data rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Picks the second child, B, in the chooser dialog the screen just opened. */
    static void chooseB() {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.home_choose_baby_dialog_listview);
        // Position 1 is the second entry, and no view is needed for the item click; the idle then
        // runs what the choice posted to the main thread.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down past its header and lets go, as a finger would. */
    static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        // dispatchTouchEvent sends the gesture through the list's normal touch dispatch; nine
        // moves of 50 pixels, from y 60 to 460, give the gradual drag a finger would, past the
        // header's height.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
        // Runs the refresh that the release posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int cached(String chilName) {
        // Counts the already-given rows cached for a child, matched on the exact name.
        return DBOperator.getInstance().query(AlreadyVaccinesMessageItemModel.class, "chilName='" + chilName + "'").size();
    }

    @Test
    public void alreadyVaccinatedCachedPerChildAndRefreshed() {
        HomeNewActivity home = loginU1();
        click(home, R.id.already_vaccines_btn);
        AlreadyVaccinesActivity screen = next(AlreadyVaccinesActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.already_vaccines_xlistview);
        // A has eight doses, and a vaccine's name shows only on its first dose, so row 1, its dose
        // 2, is blank.
        waitFor(() -> rows(list) == 8);
        assertEquals("乙肝疫苗", text(row(list, 0), R.id.already_vaccines_item_bact_name));
        assertEquals("", text(row(list, 1), R.id.already_vaccines_item_bact_name));
        assertEquals("2", text(row(list, 1), R.id.already_vaccines_item_inoc_time));
        // Row 7 is dated today and shown in orange; row 6 keeps the usual color.
        TextView today = (TextView) row(list, 7).findViewById(R.id.already_vaccines_item_date);
        assertEquals(ymd(0), today.getText().toString());
        int orange = screen.getResources().getColor(R.color.orange);
        assertEquals(orange, today.getCurrentTextColor());
        assertNotEquals(orange, ((TextView) row(list, 6).findViewById(R.id.already_vaccines_item_date)).getCurrentTextColor());
        // All eight rows are cached under A's name once they are shown.
        assertEquals(8, cached("张小雨"));

        // the second child's list comes and is cached beside the first one's
        click(screen, R.id.head_baby_layout_name);
        chooseB();
        // Waits both for B's name in the header and for B's rows in the cache, since the cache
        // fills after the switch.
        waitFor(() -> "陈乐乐".equals(text(screen, R.id.head_baby_layout_name)) && cached("陈乐乐") > 0);
        int b = cached("陈乐乐");
        // B's rows sit beside A's, and A's cached count is unchanged.
        assertEquals(8, cached("张小雨"));

        // a later visit shows the cache until the user pulls
        DBOperator.getInstance().delete(AlreadyVaccinesMessageItemModel.class, "chilName=? and id=?", new String[]{"张小雨", "7"});
        // Opened directly for A, with A's saved record passed as the babyInfoSavedModel extra.
        AlreadyVaccinesActivity again = Robolectric.buildActivity(AlreadyVaccinesActivity.class,
                new Intent().putExtra("babyInfoSavedModel", aModel())).setup().get();
        ListView list2 = (ListView) again.findViewById(R.id.already_vaccines_xlistview);
        assertEquals(7, rows(list2));
        pull(list2);
        // The pull fetches from the server and writes A's eight rows back without touching B's.
        waitFor(() -> rows(list2) == 8);
        assertEquals(8, cached("张小雨"));
        assertEquals(b, cached("陈乐乐"));

        // The notice icon in the header opens the message screen.
        click(again, R.id.fragment_home_new_home_notice);
        Intent messages = nextIntent();
        assertEquals(MessageActivtiy.class.getName(), messages.getComponent().getClassName());
    }

    @Test
    public void notYetVaccinatedWithDueStatus() {
        click(loginU1(), R.id.un_vaccines_btn);
        UnVaccinesActivity screen = next(UnVaccinesActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.un_vaccines_xlistview);
        waitFor(() -> rows(list) == 14);
        // A is 8 months and 3 days old
        String[][] expected = {
                {"乙肝疫苗", "3", "6", "已到月龄"},
                {"百白破疫苗", "强化", "18", "未到月龄"},
                {"脊灰减毒活疫苗", "1", "4", "未种已过期"},
                {"", "强化", "48", "未到月龄"},
                {"A群流脑多糖疫苗", "1", "6", "已到月龄"}};
        // Columns are name, dose, due month and status; at 8 months the 6-month dose is due, the
        // 18-month dose is not yet due, and dose 1 of 脊灰减毒活疫苗 at 4 months is past its window.
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], text(row, R.id.un_vaccines_item_bact_name));
            assertEquals(expected[i][1], text(row, R.id.un_vaccines_item_inoc_time));
            assertEquals(expected[i][2], text(row, R.id.un_vaccines_item_month));
            assertEquals(expected[i][3], text(row, R.id.un_vaccines_item_detail));
        }
        // Due doses stand out in orange.
        assertEquals(screen.getResources().getColor(R.color.orange),
                ((TextView) row(list, 0).findViewById(R.id.un_vaccines_item_detail)).getCurrentTextColor());
    }

    @Test
    public void schoolEntryCheck() {
        HomeNewActivity home = loginU1();
        click(home, R.id.enter_school_btn);
        EnterSchoolActivity screen = next(EnterSchoolActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.enter_school_xlistview);
        // A (8 months) is shown the 13 doses due by now, the last 4 not given
        waitFor(() -> rows(list) == 13);
        // Row 12, the last, is due but not given, while row 0 was given.
        assertEquals("已到月龄", text(row(list, 12), R.id.enter_school_check));
        assertEquals("已完成", text(row(list, 0), R.id.enter_school_check));
        click(screen, R.id.head_baby_layout_name);
        chooseB();
        // B's list grows to 22 rows and shows its list header.
        waitFor(() -> rows(list) == 22);
        assertTrue(shown(screen, R.id.enter_school_xlistview_header));
        // B (74 months) lacks 脊灰减毒活疫苗 强化, A群C群流脑多糖疫苗 2 and 白破疫苗 1 of the 22 doses
        String[][] expected = {{"0", "乙肝疫苗", "1", "已完成"}, {"11", "", "强化", "已到月龄"},
                {"20", "", "2", "已到月龄"}, {"21", "白破疫苗", "1", "已到月龄"}};
        for (String[] e : expected) {
            // Each expected entry begins with its row index.
            View row = row(list, Integer.parseInt(e[0]));
            assertEquals(e[1], text(row, R.id.enter_school_item_bact_name));
            assertEquals(e[2], text(row, R.id.enter_school_item_inoc_time));
            assertEquals(e[3], text(row, R.id.enter_school_check));
        }
        // Row 19, among the missing doses, was given.
        assertEquals("已完成", text(row(list, 19), R.id.enter_school_check));
    }

    @Test
    public void vaccinationNotice() {
        HomeNewActivity home = loginU1();
        click(home, R.id.vaccines_notice_btn);
        VaccinesNoticeActivity screen = next(VaccinesNoticeActivity.class);
        // The detail area appears once the notice loads, and the no-message view stays hidden.
        waitFor(() -> shown(screen, R.id.vaccines_notice_detail));
        assertFalse(shown(screen, R.id.app_no_message));
        assertEquals(ymd(0) + " 09:30", text(screen, R.id.vaccines_notice_date));
        assertEquals("百白破疫苗", text(screen, R.id.vaccines_notice_code));
        assertEquals("百日咳、白喉、破伤风", text(screen, R.id.vaccines_notice_prevent));
        assertTrue(text(screen, R.id.vaccines_notice_attention).startsWith("接种后留观30分钟。"));
    }

    @Test
    public void appointmentNotice() {
        HomeNewActivity home = loginU1();
        click(home, R.id.appointment_notice_btn);
        AppointmentNoticeActivity screen = next(AppointmentNoticeActivity.class);
        waitFor(() -> shown(screen, R.id.appointment_notice_detail));
        // A's appointment is five days ahead at the named unit.
        assertEquals(ymd(5), text(screen, R.id.appointment_notice_date));
        assertEquals("玄武区孝陵卫社区卫生服务中心", text(screen, R.id.appointment_notice_unit));
        ListView list = (ListView) screen.findViewById(R.id.appointment_notice_listview);
        // Three doses are listed; free ones show 免费 and paid ones a reference price with two
        // decimals.
        assertEquals(3, list.getChildCount());
        assertEquals("乙肝疫苗", text(list.getChildAt(0), R.id.appointment_notice_item_bactname));
        assertEquals("免费", text(list.getChildAt(0), R.id.appointment_notice_item_price));
        assertEquals("水痘疫苗", text(list.getChildAt(2), R.id.appointment_notice_item_bactname));
        assertEquals("参考价:150.00元", text(list.getChildAt(2), R.id.appointment_notice_item_price));

        // Tapping a dose with a known code opens its detail screen, and building that screen from
        // the intent checks that it starts from what the notice passed.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent detail = nextIntent();
        assertEquals(BactInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(BactInfoDetailActivity.class, detail).setup();
        // a dose the local vaccine table lacks opens nothing
        ((AppointmentNoticeMessageDataItemModel) list.getAdapter().getItem(1)).setBactCode("9999");
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("暂无该疫苗信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // While the notice is current, the unit link and the online button each start their
        // screen.
        click(screen, R.id.ll_go_code_unit);
        next(CodeUnitActivity.class);
        click(screen, R.id.appointment_notice_online);
        next(OnlineAppointmentActivity.class);

        // B's notice is past: marked and no booking from it
        click(screen, R.id.head_baby_layout_name);
        chooseB();
        // B's notice date, 20 days past, is marked as lapsed, and booking from it is refused with
        // a toast and no screen.
        waitFor(() -> text(screen, R.id.appointment_notice_date).endsWith("(已失效)"));
        assertEquals(ymd(-20) + "(已失效)", text(screen, R.id.appointment_notice_date));
        click(screen, R.id.appointment_notice_online);
        assertEquals("预约日期已失效，已不支持预约", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void dueStatusRules() {
        Context context = RuntimeEnvironment.getApplication();
        // The birth date is six calendar months ago, so the child is exactly 6 months old.
        String sixMonthsAgo = new SimpleDateFormat("yyyy-MM-dd").format(new DateTime().minusMonths(6).toDate());
        UnVaccinesAdapter adapter = new UnVaccinesAdapter(context, null, R.layout.activity_un_vaccines_item, sixMonthsAgo);
        // getDetail takes a start month and an end month; at 6 months, ("6","12") is due since 6 ≥
        // 6 and 6 < 12, ("7","12") is not yet due since 6 < 7, and ("2","6") has lapsed since 6 is
        // not below 6.
        assertEquals("已到月龄", adapter.getDetail("6", "12"));
        assertEquals("未到月龄", adapter.getDetail("7", "12"));
        assertEquals("未种已过期", adapter.getDetail("2", "6"));
        // a birthday with its time: due only from that time on
        assertEquals("已到月龄", new UnVaccinesAdapter(context, null, 0, ymd(0)).getDetail("0", "1"));
        // With a birth time later today the child is not yet born to that second, so even a
        // month-0 dose is not due.
        assertEquals("未到月龄", new UnVaccinesAdapter(context, null, 0, ymd(0) + " 23:59:59").getDetail("0", "1"));

        // month and status come from the schedule; a self-paid dose it lacks has neither
        Gson gson = new Gson();
        // Gson's fromJson reads these single-quoted objects with unquoted keys leniently.
        UnVaccinesMessageItemModel due = gson.fromJson("{bactCode:'1201',inocTime:'1'}", UnVaccinesMessageItemModel.class);
        UnVaccinesMessageItemModel paid = gson.fromJson("{bactCode:'2201',inocTime:'1'}", UnVaccinesMessageItemModel.class);
        // setList fills month and status from the schedule: dose 1 of 1201 is due at 8 months, so
        // not yet for a 6-month child, while 2201 is absent from it and gets empty strings.
        adapter.setList(new ArrayList<>(Arrays.asList(due, paid)));
        assertEquals("8", due.getMonth());
        assertEquals("未到月龄", due.getDetail());
        assertEquals("", paid.getMonth());
        assertEquals("", paid.getDetail());
        // the same rows given again, as after setBirthday: a second dose of a run keeps its month
        UnVaccinesMessageItemModel second = gson.fromJson("{bactCode:'1201',inocTime:'2'}", UnVaccinesMessageItemModel.class);
        ArrayList<UnVaccinesMessageItemModel> doses = new ArrayList<>(Arrays.asList(due, second));
        // The list is given twice, as when the birthday is set again; the second pass keeps dose
        // 2's month of 18, while its code is blanked so the row shows as a continued vaccine.
        adapter.setList(doses);
        adapter.setList(doses);
        assertEquals("18", second.getMonth());
        assertEquals("", ((UnVaccinesMessageItemModel) adapter.getItem(1)).getBactCode());

        // school entry: a dose counts once its date has passed, complete when given
        EnterSchoolAdapter school = new EnterSchoolAdapter(context, null, 0, sixMonthsAgo);
        // The first argument is when the dose was given and the second when it fell due: given
        // yesterday is complete, not given but due yesterday is due, and due tomorrow shows
        // nothing.
        assertEquals("已完成", school.getDetail(ymd(-1) + " 09:00:00", ymd(-1) + " 00:00:00"));
        assertEquals("已到月龄", school.getDetail("", ymd(-1) + " 00:00:00"));
        assertEquals("", school.getDetail("", ymd(1) + " 00:00:00"));
    }

    static BabyInfoSavedModel aModel() {
        // A's saved baby record, read from the local database by name, lets a screen be opened for
        // A without going through home.
        return DBOperator.getInstance().query(BabyInfoSavedModel.class, "chilname = ?", new String[]{"张小雨"});
    }
}
