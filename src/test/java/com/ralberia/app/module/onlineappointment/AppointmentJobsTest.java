/*
 * Robolectric tests for online vaccination appointments: showing and cancelling child B's current
 * booking, listing past bookings, booking for child A through the calendar or the list picker, and
 * the service replies and status wording behind those screens. The UI tests start from openForA or
 * openForB, which log in as U1 and open the appointment screen from home.
 * placesLeftAndBookingRefusals instead calls OnlineAppointmentService directly through call, which
 * waits on a Retrofit callback. statusRules hosts the two fragments in a bare FragmentActivity,
 * with models built by Gson, so it needs no server data. Dates are computed relative to today
 * through day, so offsets such as three days ahead hold on any run.
 */
package com.ralberia.app.module.onlineappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.JobTest;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.onlineappointment.cal.CaldroidSampleActivity;
import com.ralberia.app.module.onlineappointment.cal.CaldroidSampleCustomAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.google.gson.Gson;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.onlineappointment.fragment.OnlineAppointmentInvalidFragment;
import com.ralberia.app.module.onlineappointment.fragment.OnlineAppointmentValidFragment;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAddModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAllMessageModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentCancelModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentTimeModel;
import com.ralberia.app.module.onlineappointment.service.OnlineAppointmentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import hirondelle.date4j.DateTime;

/**
 * Appointments for U1's two children: child A starts with none, and child B has active appointment
 * AP01 three days ahead.
 */
public class AppointmentJobsTest extends JobTest {

    static Calendar day(int plus) {
        // Calendar.add rolls the month and year over, so near a month's end day(3) lands in the
        // next month; a negative argument goes back in time.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return c;
    }

    static String ymd(Calendar c) {
        // Formats in the default time zone, the same one day uses, as yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Picks the second child, B, in the chooser dialog the screen just opened. */
    static void chooseB() {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.home_choose_baby_dialog_listview);
        // Clicks position 1 with a null view, then idles the main looper so the work the click
        // posts runs before returning.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickItem(int which) {
        // Throws ClassCastException if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The appointment screen from the home menu for the first child, A (no appointment yet). */
    private ActivityController<OnlineAppointmentActivity> openForA() {
        HomeNewActivity home = loginU1();
        click(home, R.id.online_appointment_btn);
        // Built from the intent home started, so the screen gets home's extras; the controller is
        // returned so a test can drive the screen's lifecycle.
        ActivityController<OnlineAppointmentActivity> controller =
                Robolectric.buildActivity(OnlineAppointmentActivity.class, nextIntent()).setup();
        // Child A has no appointment, so the screen shows its no-message view.
        waitFor(() -> shown(controller.get(), R.id.app_no_message));
        assertEquals("张小雨", text(controller.get(), R.id.online_appointment_name));
        return controller;
    }

    /** The same screen switched to child B (active appointment AP01) with the chooser. */
    private OnlineAppointmentActivity openForB() {
        OnlineAppointmentActivity screen = openForA().get();
        click(screen, R.id.online_appointment_name);
        chooseB();
        // Switching to B loads B's appointment into the valid-detail view.
        waitFor(() -> shown(screen, R.id.online_appointment_valid_detail));
        return screen;
    }

    @Test
    public void currentAppointmentShownAndCancelled() {
        OnlineAppointmentActivity screen = openForB();
        // B's appointment is three days ahead, and the days field shows the days left until it.
        assertEquals(ymd(day(3)), text(screen, R.id.online_appointment_valid_date));
        assertEquals("08:00-09:00", text(screen, R.id.online_appointment_valid_time));
        assertEquals("秦淮区夫子庙社区卫生服务中心", text(screen, R.id.online_appointment_valid_code_unit));
        assertEquals(U1, text(screen, R.id.online_appointment_valid_name));
        assertEquals("3", text(screen, R.id.online_appointment_valid_days));
        assertEquals("预约成功", text(screen, R.id.online_appointment_valid_status));

        click(screen, R.id.online_appointment_valid_want);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定取消？", shadowOf(confirm).getMessage().toString());
        // Confirming the cancel starts a new OnlineAppointmentActivity and finishes the old one;
        // the new screen keeps child B and shows no current appointment.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OnlineAppointmentActivity reloaded = next(OnlineAppointmentActivity.class);
        assertTrue(screen.isFinishing());
        waitFor(() -> shown(reloaded, R.id.app_no_message));
        assertFalse(shown(reloaded, R.id.online_appointment_valid_detail));
        assertEquals("陈乐乐", text(reloaded, R.id.online_appointment_name));
    }

    @Test
    public void pastAppointmentsWithStatusAndDetail() {
        OnlineAppointmentActivity screen = openForB();
        // The past tab lists B's three earlier appointments, one for each status.
        click(screen, R.id.online_appointment_invalid);
        ListView list = (ListView) screen.findViewById(R.id.online_appointment_invalid_listview);
        String[] statuses = {"已接种", "爽约", "预约失败"};
        assertEquals(statuses.length, list.getAdapter().getCount());
        for (int i = 0; i < statuses.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(statuses[i], text(row, R.id.online_appointment_invalid_status));
            assertEquals("秦淮区夫子庙社区卫生服务中心", text(row, R.id.online_appointment_invalid_unit));
        }
        // Clicking the third row opens a detail dialog with that appointment's date, 30 days back,
        // and its close view dismisses the dialog.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(day(-30).getTime()),
                text(detail.findViewById(android.R.id.content), R.id.online_appointment_valid_date));
        assertEquals("09:00-10:30", text(detail.findViewById(android.R.id.content), R.id.online_appointment_valid_time));
        detail.findViewById(R.id.online_appointment_valid_close).performClick();
        assertFalse(detail.isShowing());

        // the list's view made again, as back from a back stack, shows each row once
        Fragment past = screen.getSupportFragmentManager().findFragmentById(R.id.online_appointment_content);
        // Detaching and then attaching recreates the fragment's view on the same instance, as
        // returning from a back stack does; the rows must not be added a second time.
        screen.getSupportFragmentManager().beginTransaction().detach(past).attach(past).commitNow();
        ListView again = (ListView) screen.findViewById(R.id.online_appointment_invalid_listview);
        assertEquals(statuses.length, again.getAdapter().getCount());
    }

    static GridView dateGrid(View root) {
        // A depth-first search, checking a view before its children, for the first GridView backed
        // by CaldroidSampleCustomAdapter; it returns null when the tree has none.
        if (root instanceof GridView && ((GridView) root).getAdapter() instanceof CaldroidSampleCustomAdapter) {
            return (GridView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GridView grid = dateGrid(((ViewGroup) root).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void bookOnTheCalendar() {
        OnlineAppointmentActivity screen = openForA().get();
        click(screen, R.id.online_appointment_valid_want);
        CaldroidSampleActivity cal = next(CaldroidSampleActivity.class);
        assertEquals("玄武区孝陵卫社区卫生服务中心", text(cal, R.id.cal_code_unit));
        // Submitting before a date is picked is refused.
        click(cal, R.id.cal_online_submit);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        // A's unit opens Monday to Saturday from tomorrow
        int ahead = day(1).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 2 : 1;
        // ahead is 2 when tomorrow is a Sunday, so the first bookable day is Monday; otherwise it
        // is 1, meaning tomorrow.
        Calendar bookable = day(ahead);
        GridView grid = dateGrid(cal.findViewById(R.id.calendar1));
        int pos = 0;
        // Scans the grid from position 0 to that date's cell; Calendar months start at 0 and
        // date4j months at 1, hence the plus one.
        while (!grid.getAdapter().getItem(pos).equals(DateTime.forDateOnly(bookable.get(Calendar.YEAR),
                bookable.get(Calendar.MONTH) + 1, bookable.get(Calendar.DAY_OF_MONTH)))) {
            pos++;
        }
        int white = cal.getResources().getColor(R.color.white);
        final int p = pos;
        // Bookable cells turn white once availability arrives, so waiting for that colour means
        // the calendar has loaded.
        waitFor(() -> ((TextView) grid.getAdapter().getView(p, null, grid).findViewById(R.id.cal_cell_day)).getCurrentTextColor() == white);
        // Grid cells hold consecutive days, so today's cell sits ahead positions before the
        // bookable one; when tomorrow is a Sunday, today is two cells back.
        int today = pos - ahead;
        assertNotEquals(white, ((TextView) grid.getAdapter().getView(today, null, grid).findViewById(R.id.cal_cell_day)).getCurrentTextColor());

        // Today cannot be booked: clicking it shows neither the slot rows nor the submit button.
        grid.performItemClick(grid.getChildAt(today), today, today);
        assertFalse(shown(cal, R.id.ll_one));
        assertFalse(shown(cal, R.id.cal_online_submit));
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        // The bookable day shows five slots; the first has 5 places left and the third has none,
        // so picking the third only shows a toast.
        assertTrue(shown(cal, R.id.ll_five));
        assertEquals("08:00-09:00", text(cal, R.id.cal_period_one));
        assertEquals("5", text(cal, R.id.cal_number_one));
        assertEquals("0", text(cal, R.id.cal_number_three));
        click(cal, R.id.ll_three);
        assertEquals("当前时段的预约人数已满", ShadowToast.getTextOfLatestToast());
        click(cal, R.id.cal_online_submit);
        assertEquals("请选择时段", ShadowToast.getTextOfLatestToast());
        click(cal, R.id.ll_two);
        // Submitting with the second slot chosen books that slot.
        click(cal, R.id.cal_online_submit);

        OnlineAppointmentActivity booked = next(OnlineAppointmentActivity.class);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cal.isFinishing());
        waitFor(() -> shown(booked, R.id.online_appointment_valid_detail));
        assertEquals(ymd(bookable), text(booked, R.id.online_appointment_valid_date));
        assertEquals("09:00-10:00", text(booked, R.id.online_appointment_valid_time));
        // For A the name field shows the appellation, while for B's existing appointment it showed
        // the user name.
        assertEquals("妈妈", text(booked, R.id.online_appointment_valid_name));
    }

    @Test
    public void bookFromTheListPicker() {
        ActivityController<OnlineAppointmentActivity> screen = openForA();
        click(screen.get(), R.id.online_appointment_choose_child_btn);
        OnlineAppointmentChooseChildActivity choose = next(OnlineAppointmentChooseChildActivity.class);
        ListView children = (ListView) choose.findViewById(R.id.online_appointment_choose_child_listview);
        // The picker lists both of U1's children, with A first.
        assertEquals(2, children.getAdapter().getCount());
        assertEquals("张小雨", text(children.getAdapter().getView(0, null, children), R.id.online_appointment_item_tv_chilname));
        children.performItemClick(children.getChildAt(0), 0, 0);
        OnlineAppointmentAddActivity add = next(OnlineAppointmentAddActivity.class);

        click(add, R.id.online_appointment_add_confirm);
        // The add screen checks the date first and then the time slot.
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        click(add, R.id.online_appointment_add_choose_date);
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        // Item 0 of the date list; its text is kept to compare with the booked date later.
        pickItem(0);
        String date = text(add, R.id.online_appointment_add_choose_date);
        click(add, R.id.online_appointment_add_confirm);
        assertEquals("请选择预约时间段", ShadowToast.getTextOfLatestToast());
        click(add, R.id.online_appointment_add_choose_time);
        // Time item 3 is the 14:00-15:00 slot.
        pickItem(3);
        assertEquals("14:00-15:00", text(add, R.id.online_appointment_add_choose_time));
        click(add, R.id.online_appointment_add_confirm);
        waitFor(add::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // Booking finishes both the add screen and the child picker.
        assertTrue(choose.isFinishing());

        // The full cycle through pause, stop and restart makes the screen reload, and the reloaded
        // screen must show the new booking.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> shown(screen.get(), R.id.online_appointment_valid_detail));
        assertEquals(date, text(screen.get(), R.id.online_appointment_valid_date));
        assertEquals("14:00-15:00", text(screen.get(), R.id.online_appointment_valid_time));
    }

    /** Sends one request with the app's service and waits for its reply. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<Callback<T>> request) {
        // Single slot filled by the callback: a success stores the body and a failure stores the
        // RetrofitError.
        Object[] reply = new Object[1];
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                reply[0] = t;
            }

            @Override
            public void failure(RetrofitError error) {
                reply[0] = error;
            }
        });
        waitFor(() -> reply[0] != null);
        // The cast is unchecked, so a failure does not fail here; it surfaces as a
        // ClassCastException where the caller uses the result as its model.
        return (T) reply[0];
    }

    @SuppressWarnings("unchecked")
    static String placesLeft(OnlineAppointmentTimeModel reply, String date, String timeCode) {
        // getMessage holds the parsed JSON as lists and maps: one map per date under appiDate,
        // each with its slots under appiTime.
        for (Map<String, Object> day : (List<Map<String, Object>>) reply.getMessage()) {
            if (date.equals(day.get("appiDate"))) {
                for (Map<String, String> slot : (List<Map<String, String>>) day.get("appiTime")) {
                    if (timeCode.equals(slot.get("timeCode"))) {
                        // surNum is the places left, as text; for example it is 2 for slot 01
                        // three days ahead in the test below. The method returns null when the
                        // date or slot is missing.
                        return slot.get("surNum");
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void placesLeftAndBookingRefusals() {
        login(U1, PASSWORD);
        String token = SharedPreferenceService.getInstance().get("token", "");
        OnlineAppointmentService service = ZillaApi.NormalRestAdapter.create(OnlineAppointmentService.class);
        // Unit and child codes for child B, whose appointment AP01 stays active during the
        // refusals.
        String unit = "3201040001";
        String b = "3201040001000102";
        String date = ymd(day(3));
        OnlineAppointmentTimeModel times = call(cb -> service.getAppointmentDate("YMTHOME", U1, token, unit, cb));
        // Three days ahead, slot 01 has 2 places left and slot 03 has none.
        assertEquals("2", placesLeft(times, date, "01"));
        assertEquals("0", placesLeft(times, date, "03"));

        // Each row holds a unit, date, slot and the expected refusal; the row for slot 02 is
        // refused only because AP01 is cancelled after this loop, not before.
        String[][] refusals = {{unit, date, "03", "当前时段的预约人数已满"}, {unit, date, "02", "该宝宝已有预约，请先取消原预约"},
                {unit, ymd(day(0)), "01", "该日期不可预约"}, {unit, date, "09", "预约时段不存在"},
                {"3201020001", date, "01", "预约单位与宝宝所属接种单位不符"}};
        for (String[] r : refusals) {
            OnlineAppointmentAddModel reply = call(cb -> service.onlineAppointment("YMTHOME", U1, token, r[0], b, r[1], r[2], cb));
            // Every refusal carries result 0, and the expected message doubles as the assertion
            // text that names the failing row.
            assertEquals(r[3], "0", reply.getResult());
            assertEquals(r[3], reply.getMessage());
        }

        // Cancelling AP01 succeeds once; a second cancel of the same appointment is refused with
        // its own message.
        assertEquals("1", AppointmentJobsTest.<OnlineAppointmentCancelModel>call(cb -> service.cancelOnlineAppointment("YMTHOME", U1, token, "AP01", cb)).getResult());
        assertEquals("该预约已取消", AppointmentJobsTest.<OnlineAppointmentCancelModel>call(cb -> service.cancelOnlineAppointment("YMTHOME", U1, token, "AP01", cb)).getMessage());
        // Cancelling frees one place on slot 01 (2 to 3), and booking B there again takes it back
        // (3 to 2).
        assertEquals("3", placesLeft(call(cb -> service.getAppointmentDate("YMTHOME", U1, token, unit, cb)), date, "01"));
        assertEquals("1", AppointmentJobsTest.<OnlineAppointmentAddModel>call(cb -> service.onlineAppointment("YMTHOME", U1, token, unit, b, date, "01", cb)).getResult());
        assertEquals("2", placesLeft(call(cb -> service.getAppointmentDate("YMTHOME", U1, token, unit, cb)), date, "01"));

        // the calendar of a unit without online booking, and of a unit the reference data lacks
        BabyInfoSavedModel child = DBOperator.getInstance().query(BabyInfoSavedModel.class, "chilCode = ?", new String[]{b});
        for (String curdp : new String[]{"3201050001", "3201990001"}) {
            // The loaded row's curdp is set in memory only, not saved, and the row reaches the
            // calendar through the intent extra.
            child.setCurdp(curdp);
            CaldroidSampleActivity cal = Robolectric.buildActivity(CaldroidSampleActivity.class,
                    new android.content.Intent().putExtra("babyInfoSavedModel", child)).setup().get();
            waitFor(() -> "该单位暂未开通网上预约".equals(ShadowToast.getTextOfLatestToast()));
            // The reset makes the second pass wait for its own toast rather than the first pass's.
            ShadowToast.reset();
            // Both units give the same toast; the label shows the unit's name when the unit is
            // known and the not-found text otherwise.
            assertEquals(curdp.equals("3201050001") ? "建邺区南苑社区卫生服务中心" : "查无此单位", text(cal, R.id.cal_code_unit));
        }
    }

    static OnlineAppointmentAllMessageModel appointment(String ifDown, String ifNo) {
        // Gson parses leniently here, so the unquoted names and single quotes are accepted; only
        // ifDown and ifNo change between calls.
        return new Gson().fromJson("{appiCode:'X',appiDate:'2015-03-09',curdp:'3201020001',timeName:'08:00-09:00',appela:'',"
                + "userName:'u',ifDown:'" + ifDown + "',ifNo:'" + ifNo + "'}", OnlineAppointmentAllMessageModel.class);
    }

    static View show(FragmentActivity host, Fragment fragment) {
        // commitNow runs the replace at once, so the fragment's view exists by the time it is
        // returned.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void statusRules() {
        // ifDown, ifNo, status as current appointment, status as past appointment
        String[][] cases = {{"0", "0", "受理中", "预约失败"}, {"0", "1", "已接种", "已接种"},
                {"1", "0", "预约成功", "爽约"}, {"1", "1", "已接种", "已接种"}};
        // A bare FragmentActivity hosts the fragments, so no login or server data is involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<OnlineAppointmentAllMessageModel> past = new ArrayList<>();
        for (String[] c : cases) {
            OnlineAppointmentValidFragment valid = new OnlineAppointmentValidFragment();
            valid.setModel(appointment(c[0], c[1]));
            // Each new valid fragment replaces the previous one in the same host.
            assertEquals(c[2], text(show(host, valid), R.id.online_appointment_valid_status));
            past.add(appointment(c[0], c[1]));
        }
        OnlineAppointmentInvalidFragment invalid = new OnlineAppointmentInvalidFragment();
        invalid.setModels(past);
        ListView list = (ListView) show(host, invalid).findViewById(R.id.online_appointment_invalid_listview);
        for (int i = 0; i < cases.length; i++) {
            // ifNo 1 gives the same status in both views whatever ifDown is; only with ifNo 0 does
            // the past wording differ from the current one.
            assertEquals(cases[i][3], text(list.getAdapter().getView(i, null, list), R.id.online_appointment_invalid_status));
        }
        // The list reformats appiDate from yyyy-MM-dd into the yyyy年MM月dd日 form.
        assertEquals("2015年03月09日", text(list.getAdapter().getView(0, null, list), R.id.online_appointment_invalid_date));
    }
}
