/*
 * Lets the user pick a date and time slot for a baby's appointment and submit the booking.
 * onCreate reads the baby model from the intent, shows the unit name and header, hides all six
 * slot rows and attaches a custom Caldroid fragment. That fragment's listener drives the rest:
 * once the calendar view exists, getAppointmentTime fetches the schedule, stringToModel turns it
 * into messageModels, and initViews marks those dates in the calendar. Selecting a date sets
 * appiDate and the index day, which setViewVisable and setColor use to fill and colour the rows.
 * Clicking a row stores its timeCode, and submit posts appiDate with timeCode, then reopens
 * OnlineAppointmentActivity on success.
 */
package com.ralberia.app.module.onlineappointment.cal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.onlineappointment.model.OATMModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAddModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentTimeMessageModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentTimeModel;
import com.ralberia.app.module.onlineappointment.service.OnlineAppointmentService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.AgeUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;
import com.squareup.picasso.Picasso;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;
import com.alvitia.android.zillacore.libzilla.util.UIValueUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressLint("SimpleDateFormat")
public class CaldroidSampleActivity extends BaseActivity {
    /**
     * Tag for the log lines written when a callback throws.
     */
    private static String TAG = CaldroidSampleActivity.class.getSimpleName();

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in onCreate; its state is written in onSaveInstanceState and read back in onCreate
     * under the same key.
     */
    private CaldroidFragment caldroidFragment;
    private boolean undo = false;

    @InjectView(R.id.cal_period_one)
    TextView calPeriodOne;
    @InjectView(R.id.cal_number_one)
    TextView calNumberOne;
    @InjectView(R.id.ll_one)
    LinearLayout llOne;
    @InjectView(R.id.cal_period_two)
    TextView calPeriodTwo;
    @InjectView(R.id.cal_number_two)
    TextView calNumberTwo;
    @InjectView(R.id.ll_two)
    LinearLayout llTwo;
    @InjectView(R.id.cal_period_three)
    TextView calPeriodThree;
    @InjectView(R.id.cal_number_three)
    TextView calNumberThree;
    @InjectView(R.id.ll_three)
    LinearLayout llThree;
    @InjectView(R.id.cal_period_four)
    TextView calPeriodFour;
    @InjectView(R.id.cal_number_four)
    TextView calNumberFour;
    @InjectView(R.id.ll_four)
    LinearLayout llFour;
    @InjectView(R.id.cal_period_five)
    TextView calPeriodFive;
    @InjectView(R.id.cal_number_five)
    TextView calNumberFive;
    @InjectView(R.id.ll_five)
    LinearLayout llFive;
    @InjectView(R.id.cal_period_six)
    TextView calPeriodSix;
    @InjectView(R.id.cal_number_six)
    TextView calNumberSix;
    @InjectView(R.id.ll_six)
    LinearLayout llSix;
    @InjectView(R.id.cal_scrollview)
    ScrollView calScrollView;

    @InjectView(R.id.app_no_message)
    LinearLayout appNoMessage;
    @InjectView(R.id.no_message)
    TextView noMessage;
    @InjectView(R.id.no_message_text)
    TextView noMessageText;

    @InjectView(R.id.calendar1)
    MyLinearLayout calendar1;

    @InjectView(R.id.cal_online_submit)
    Button submitButton;

    @InjectView(R.id.cal_code_unit)
    TextView calCodeUnit;
    /**
     * token and username come from shared preferences in onCreate and are sent, together with
     * sysMark and curdp, with both the schedule request and the booking request.
     */
    private String token;
    private String username;
    private String curdp;
    /**
     * Rows from the local database whose unitCode equals the baby's curdp; only the first row's
     * unit name is shown.
     */
    List<VaccinesUnit> list = new ArrayList<VaccinesUnit>();
    /**
     * Fixed first argument passed to both service calls.
     */
    private String sysMark = "YMTHOME";
    private String chilCode;
    /**
     * Retrofit interface created in onCreate; its calls complete asynchronously through the
     * callbacks below.
     */
    OnlineAppointmentService service;
    /**
     * Baby record taken from the intent; it supplies curdp, chilCode and the header values, and is
     * passed on to the next screen after a successful booking.
     */
    BabyInfoSavedModel model;
    /**
     * The latest response whose result was "1"; stringToModel reads its message.
     */
    OnlineAppointmentTimeModel timeModel;
    /**
     * One entry per bookable date, in server order; initViews fills dates in the same order, so an
     * index found in dates is also used as an index here.
     */
    List<OnlineAppointmentTimeMessageModel> messageModels = new ArrayList<OnlineAppointmentTimeMessageModel>();
    /**
     * Bookable dates as java.util.Date, compared with equals against the date the calendar reports
     * when one is tapped.
     */
    List<Date> dates = new ArrayList<Date>();

    /**
     * 当前用户点击的时间段
     */
    private String timeCode;
    /**
     * Injected by LifeCircle.inject in onCreate; it is shown before each request and dismissed in
     * both the success and failure callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * 选中日期在 messageModels 中的下标,未选中可预约日期时为 -1
     */
    int day = -1;

    /**
     * Only starts the schedule request; the calendar is marked later, in initViews, once the
     * request succeeds.
     */
    private void setCustomResourceForDates() {
        getAppointmentTime();
    }

    /**
     * Converts each messageModel's appiDate into a Date, appends it to dates, and passes the same
     * dates to every calendar page adapter so those days are drawn as bookable.
     */
    private void initViews() {
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < messageModels.size(); i++) {
            OnlineAppointmentTimeMessageModel messageModel = messageModels.get(i);
            // onSelectDate matches a tapped date with equals against these values, so the instant
            // produced here must be exactly the one the calendar passes back for that day.
            DateTime dtime = new DateTime(messageModel.getAppiDate());
            dates.add((dtime.toDate()));
        }

        cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        Date maxDate = cal.getTime();

        // Mark the bookable dates in every calendar page
        if (caldroidFragment != null) {
            caldroidFragment.getTitleLayout().setVisibility(View.VISIBLE);
            ArrayList<hirondelle.date4j.DateTime> selectedDates = new ArrayList<hirondelle.date4j.DateTime>();
            for (int i = 0; i < dates.size(); i++) {
                // Caldroid adapters take date4j DateTime values, so each Date is converted with
                // the library's helper.
                selectedDates.add(CalendarHelper.convertDateToDateTime(dates.get(i)));
            }
            try {
                // Every page of the swipeable calendar has its own adapter, and each must receive
                // the dates and be refreshed. A failure on one adapter is ignored and the loop
                // goes on to the next.
                for (CaldroidGridAdapter datePagerAdapter : caldroidFragment.getDatePagerAdapters()) {
                    try {
                        ((CaldroidSampleCustomAdapter) datePagerAdapter).setCircleDates(selectedDates);
                        datePagerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            // Gives the weekday header row a white background.
            caldroidFragment.getWeekdayGridView().setBackgroundColor(
                    getResources().getColor(R.color.white));
        }
    }

    @InjectView(R.id.online_appointment_header)
    CircleImageView headerImageView;

    @InjectView(R.id.online_appointment_name)
    TextView babyName;
    @InjectView(R.id.online_appointment_age)
    TextView babyAge;

    /**
     * Fills the header from model. The age text is left blank when the birthday is empty and
     * otherwise computed by AgeUtil. The head image is loaded by Picasso with the default baby
     * image as placeholder; if that call throws, only the default image is loaded.
     */
    private void initHeaderValue() {
        String name = model.getChilname();
        UIValueUtil.setValue(babyName, name);
        String bday = model.getBirthday();
        if (TextUtils.isEmpty(bday)) {
            babyAge.setText("");
        } else {
            babyAge.setText(AgeUtil.getBabyAge(bday));
        }
        try {
            Picasso.with(this).load(model.getHead()).placeholder(R.drawable.baby_head).into(headerImageView);
        }catch (Exception e){
            Picasso.with(this).load(R.drawable.baby_head).into(headerImageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.inject, because injection looks up the views
        // in the content that was just set; LifeCircle.inject then supplies loadingDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal);
        ButterKnife.inject(this);
        LifeCircle.inject(this);

        // The intent must carry the baby model under "babyInfoSavedModel"; every later step reads
        // curdp, chilCode or header values from it.
        model = (BabyInfoSavedModel) getIntent().getExtras().getSerializable("babyInfoSavedModel");
        // The where clause is built by putting curdp into the string, matching units whose code
        // equals the baby's unit.
        list = DBOperator2.getInstance().query(VaccinesUnit.class, "unitCode='" + model.getCurdp() + "'");
        // A null or empty result shows a fixed not-found text instead of a unit name.
        if (list == null || list.size() == 0) {
            calCodeUnit.setText("查无此单位");
        } else {
            calCodeUnit.setText(list.get(0).getUnitName());
        }
        curdp = model.getCurdp();
        chilCode = model.getChilCode();
        tvTitle.setText(getResources().getString(R.string.online_appointment_add_title));
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");
        // Builds the Retrofit service used for both the schedule and booking calls.
        service = ZillaApi.NormalRestAdapter.create(OnlineAppointmentService.class);
        initHeaderValue();
        // All six slot rows stay hidden until a date with slots is selected.
        llOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.GONE);
        llThree.setVisibility(View.GONE);
        llFour.setVisibility(View.GONE);
        llFive.setVisibility(View.GONE);
        llSix.setVisibility(View.GONE);


        // Tapped dates are formatted as "yyyy MM dd" and then the spaces become dashes, giving
        // yyyy-MM-dd with zero-padded month and day for the booking request.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd");

        // Setup caldroid fragment
        caldroidFragment = new CaldroidSampleCustomFragment();

        // If Activity is created after rotation
        if (savedInstanceState != null) {
            // After rotation the fragment restores its month and selection from the bundle written
            // in onSaveInstanceState, instead of getting fresh arguments.
            caldroidFragment.restoreStatesFromKey(savedInstanceState,
                    "CALDROID_SAVED_STATE");
        }
        // If activity is created from fresh
        else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so one is added to pass the current month as 1 to 12.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            // Six week rows are always drawn, so the grid keeps the same height from month to
            // month.
            args.putBoolean("sixWeeksInCalendar", true);

            caldroidFragment.setArguments(args);
        }

        // Attach to the activity
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The fragment is placed inside the calendar1 container from the layout.
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();

        // Setup listener

        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view, int pos) {
                // appiDate is set for any tapped date, bookable or not; submit checks timeCode as
                // well.
                appiDate = formatter.format(date);
                appiDate = appiDate.replace(" ", "-");
                // Clearing timeCode and day means a slot chosen on the previous date can't be
                // submitted with the new one.
                timeCode = "";
                day = -1;
                // Stores the tapped grid position in the adapter's static field; onChangeMonth
                // sets it back to -1.
                CaldroidSampleCustomAdapter.cur_pos = pos;
                // Linear search for the tapped date among the bookable dates; the first equal
                // entry gives day, and no match leaves -1.
                for (int i = 0; i < dates.size(); i++) {
                    if (dates.get(i).equals(date)) {
                        day = i;
                        break;
                    }
                }
                // setColor runs after day is updated, so the "full" backgrounds it applies belong
                // to the newly tapped date.
                setColor();

                if (day == -1) {
                    // A count of 0 hides every row; the submit button is hidden too, since there
                    // is no slot to book.
                    setViewVisable(0, 0);
                    submitButton.setVisibility(View.GONE);
                } else {
                    // The count is the number of slots for that date, so for example three slots
                    // show rows one to three.
                    setViewVisable(messageModels.get(day).getAppiTime().size(), day);
                    submitButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {
                // A month change clears the stored grid position, so no cell on the new page keeps
                // the old position.
                CaldroidSampleCustomAdapter.cur_pos = -1;
            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {
                // Waits until the fragment's views, including the arrow button, exist before
                // requesting the schedule and showing the title bar.
                if (caldroidFragment.getLeftArrowButton() != null) {
                    setCustomResourceForDates();
                    caldroidFragment.getTitleLayout().setVisibility(View.VISIBLE);
                }
            }
        };

        // Setup Caldroid
        caldroidFragment.setCaldroidListener(listener);
    }

    /**
     * 设置根据当前选中的日期,涌入控制器
     * 用不用的控件使其消失
     *
     * @param count
     */
    private void setViewVisable(int count, int day) {
        // All six tags start as true, meaning bookable; a slot whose remaining count is "0" turns
        // its row's tag false, and onClick reads this tag to allow or refuse the slot.
        llOne.setTag(true);
        llTwo.setTag(true);
        llThree.setTag(true);
        llFour.setTag(true);
        llFive.setTag(true);
        llSix.setTag(true);
        // With no schedule loaded, the method returns after the tag reset and leaves the rows'
        // visibility as it was.
        if (messageModels == null || messageModels.size() == 0) return;
        List<String> counts = new ArrayList<String>();
        List<OATMModel> oatmModels = messageModels.get(day).getAppiTime();
        for (int i = 0; i < oatmModels.size(); i++) {
            String num = oatmModels.get(i).getSurNum();
            // The remaining count is compared as a string; only slot indexes 0 to 5 have a row, so
            // a later slot changes no tag.
            if ("0".equals(num)) {
                counts.add(i + "");
                switch (i) {
                    case 0:
                        llOne.setTag(false);
                        break;
                    case 1:
                        llTwo.setTag(false);
                        break;
                    case 2:
                        llThree.setTag(false);
                        break;
                    case 3:
                        llFour.setTag(false);
                        break;
                    case 4:
                        llFive.setTag(false);
                        break;
                    case 5:
                        llSix.setTag(false);
                        break;
                }
            }
        }
        // The first count rows are shown. For an odd count of 1, 3 or 5, the next row is INVISIBLE
        // rather than GONE, so it still takes up its space in the layout; for example, a count of
        // 3 shows rows one to three, hides row four but keeps its space, and removes rows five and
        // six. A count above 6 matches no case and leaves the rows unchanged.
        switch (count) {
            case 0:
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                llFour.setVisibility(View.GONE);
                llFive.setVisibility(View.GONE);
                llSix.setVisibility(View.GONE);
                break;
            case 1:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.INVISIBLE);
                llThree.setVisibility(View.GONE);
                llFour.setVisibility(View.GONE);
                llFive.setVisibility(View.GONE);
                llSix.setVisibility(View.GONE);
                calPeriodOne.setText(messageModels.get(day).getAppiTime().get(0).getTimeName());
                calNumberOne.setText(messageModels.get(day).getAppiTime().get(0).getSurNum());
                break;
            case 2:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.GONE);
                llFour.setVisibility(View.GONE);
                llFive.setVisibility(View.GONE);
                llSix.setVisibility(View.GONE);
                calPeriodOne.setText(messageModels.get(day).getAppiTime().get(0).getTimeName());
                calNumberOne.setText(messageModels.get(day).getAppiTime().get(0).getSurNum());
                calPeriodTwo.setText(messageModels.get(day).getAppiTime().get(1).getTimeName());
                calNumberTwo.setText(messageModels.get(day).getAppiTime().get(1).getSurNum());
                break;
            case 3:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                llFour.setVisibility(View.INVISIBLE);
                llFive.setVisibility(View.GONE);
                llSix.setVisibility(View.GONE);
                calPeriodOne.setText(messageModels.get(day).getAppiTime().get(0).getTimeName());
                calNumberOne.setText(messageModels.get(day).getAppiTime().get(0).getSurNum());
                calPeriodTwo.setText(messageModels.get(day).getAppiTime().get(1).getTimeName());
                calNumberTwo.setText(messageModels.get(day).getAppiTime().get(1).getSurNum());
                calPeriodThree.setText(messageModels.get(day).getAppiTime().get(2).getTimeName());
                calNumberThree.setText(messageModels.get(day).getAppiTime().get(2).getSurNum());
                break;
            case 4:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                llFour.setVisibility(View.VISIBLE);
                llFive.setVisibility(View.GONE);
                llSix.setVisibility(View.GONE);
                calPeriodOne.setText(messageModels.get(day).getAppiTime().get(0).getTimeName());
                calNumberOne.setText(messageModels.get(day).getAppiTime().get(0).getSurNum());
                calPeriodTwo.setText(messageModels.get(day).getAppiTime().get(1).getTimeName());
                calNumberTwo.setText(messageModels.get(day).getAppiTime().get(1).getSurNum());
                calPeriodThree.setText(messageModels.get(day).getAppiTime().get(2).getTimeName());
                calNumberThree.setText(messageModels.get(day).getAppiTime().get(2).getSurNum());
                calPeriodFour.setText(messageModels.get(day).getAppiTime().get(3).getTimeName());
                calNumberFour.setText(messageModels.get(day).getAppiTime().get(3).getSurNum());
                break;
            case 5:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                llFour.setVisibility(View.VISIBLE);
                llFive.setVisibility(View.VISIBLE);
                llSix.setVisibility(View.INVISIBLE);
                calPeriodOne.setText(messageModels.get(day).getAppiTime().get(0).getTimeName());
                calNumberOne.setText(messageModels.get(day).getAppiTime().get(0).getSurNum());
                calPeriodTwo.setText(messageModels.get(day).getAppiTime().get(1).getTimeName());
                calNumberTwo.setText(messageModels.get(day).getAppiTime().get(1).getSurNum());
                calPeriodThree.setText(messageModels.get(day).getAppiTime().get(2).getTimeName());
                calNumberThree.setText(messageModels.get(day).getAppiTime().get(2).getSurNum());
                calPeriodFour.setText(messageModels.get(day).getAppiTime().get(3).getTimeName());
                calNumberFour.setText(messageModels.get(day).getAppiTime().get(3).getSurNum());
                calPeriodFive.setText(messageModels.get(day).getAppiTime().get(4).getTimeName());
                calNumberFive.setText(messageModels.get(day).getAppiTime().get(4).getSurNum());
                break;
            case 6:
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                llFour.setVisibility(View.VISIBLE);
                llFive.setVisibility(View.VISIBLE);
                llSix.setVisibility(View.VISIBLE);
                calPeriodOne.setText(messageModels.get(day).getAppiTime().get(0).getTimeName());
                calNumberOne.setText(messageModels.get(day).getAppiTime().get(0).getSurNum());
                calPeriodTwo.setText(messageModels.get(day).getAppiTime().get(1).getTimeName());
                calNumberTwo.setText(messageModels.get(day).getAppiTime().get(1).getSurNum());
                calPeriodThree.setText(messageModels.get(day).getAppiTime().get(2).getTimeName());
                calNumberThree.setText(messageModels.get(day).getAppiTime().get(2).getSurNum());
                calPeriodFour.setText(messageModels.get(day).getAppiTime().get(3).getTimeName());
                calNumberFour.setText(messageModels.get(day).getAppiTime().get(3).getSurNum());
                calPeriodFive.setText(messageModels.get(day).getAppiTime().get(4).getTimeName());
                calNumberFive.setText(messageModels.get(day).getAppiTime().get(4).getSurNum());
                calPeriodSix.setText(messageModels.get(day).getAppiTime().get(5).getTimeName());
                calNumberSix.setText(messageModels.get(day).getAppiTime().get(5).getSurNum());
                break;
        }
    }

    //调用接口获取时间表
    private void getAppointmentTime() {
        // The dialog blocks the screen until one of the callbacks dismisses it.
        loadingDialog.show();
        service.getAppointmentDate(sysMark, username, token, curdp, new retrofit.Callback<OnlineAppointmentTimeModel>() {
            @Override
            public void success(OnlineAppointmentTimeModel onlineAppointmentTimeModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    // The result codes are compared as strings: "-1" shows the server message and
                    // logs out, "1" loads the schedule, and "0" only shows the message.
                    if ("-1".equals(onlineAppointmentTimeModel.getResult())) {
                        Util.toastMsg((String) onlineAppointmentTimeModel.getMessage());
                        // getInstance is given this activity before the static logout call is
                        // made.
                        LogoutUtil.getInstance(CaldroidSampleActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(onlineAppointmentTimeModel.getResult())) {
                        timeModel = onlineAppointmentTimeModel;
                        stringToModel();
                        // An empty schedule leaves the calendar unmarked, so every tapped date has
                        // day -1.
                        if (messageModels == null || messageModels.size() == 0) return;
                        initViews();
                    } else if ("0".equals(onlineAppointmentTimeModel.getResult())) {
                        Util.toastMsg((String) onlineAppointmentTimeModel.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, including one thrown in
                    // stringToModel, is printed and the screen stays as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    loadingDialog.dismiss();
                    // Network and HTTP errors are turned into a user message by NetErrorUtil.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 将String类型的Message转换为Model类型
     */
    private void stringToModel() {
        // The message field holds untyped JSON content, so Gson writes it back to JSON, reads it
        // as a raw List, then writes and reads each element again to get a typed
        // OnlineAppointmentTimeMessageModel. The results are added to the end of messageModels. A
        // null message reads back as a null list, and the loop throws into the caller's catch.
        Gson gson = new Gson();
        String message = gson.toJson(timeModel.getMessage());
        List list = gson.fromJson(message, List.class);
        for (int i = 0; i < list.size(); i++) {
            String itemJson = gson.toJson(list.get(i));
            OnlineAppointmentTimeMessageModel messageModel = gson.fromJson(itemJson, OnlineAppointmentTimeMessageModel.class);
            messageModels.add(messageModel);
        }
    }

    /**
     * 保存后可以读取CalendarFragment实例内容
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the calendar's state under the key that onCreate restores from after rotation.
        super.onSaveInstanceState(outState);
        if (caldroidFragment != null) {
            caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }

    /**
     * Date chosen in the calendar as yyyy-MM-dd; it is null until the first tap, and submit
     * refuses to send while it is empty.
     */
    private String appiDate;

    /**
     * For a slot row, setColor first resets all rows, then a row whose tag is true is highlighted
     * and its slot's timeCode stored, while a tag of false shows a "slot full" toast. Row one maps
     * to slot index 0, row six to index 5. Submit checks for a date, then a slot, before sending.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.cal_online_submit, R.id.ll_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                setColor();
                // The tag is the Boolean set in setViewVisable; it is unboxed here to decide
                // whether the slot can be chosen.
                if ((boolean) llOne.getTag()) {
                    calPeriodOne.setTextColor(getResources().getColor(R.color.white));
                    llOne.setBackgroundResource(R.drawable.cal_time_click_background);
                    // day is a bookable date's index here, because rows are only visible after
                    // setViewVisable ran for that date.
                    timeCode = messageModels.get(day).getAppiTime().get(0).getTimeCode();
                } else {
                    Util.toastMsg("当前时段的预约人数已满");
                }
                break;
            case R.id.ll_two:
                setColor();
                if ((boolean) llTwo.getTag()) {
                    calPeriodTwo.setTextColor(getResources().getColor(R.color.white));
                    llTwo.setBackgroundResource(R.drawable.cal_time_click_background);
                    timeCode = messageModels.get(day).getAppiTime().get(1).getTimeCode();
                } else {
                    Util.toastMsg("当前时段的预约人数已满");
                }
                break;
            case R.id.ll_three:
                setColor();
                if ((boolean) llThree.getTag()) {
                    calPeriodThree.setTextColor(getResources().getColor(R.color.white));
                    llThree.setBackgroundResource(R.drawable.cal_time_click_background);
                    timeCode = messageModels.get(day).getAppiTime().get(2).getTimeCode();
                } else {
                    Util.toastMsg("当前时段的预约人数已满");
                }
                break;
            case R.id.ll_four:
                setColor();
                if ((boolean) llFour.getTag()) {
                    calPeriodFour.setTextColor(getResources().getColor(R.color.white));
                    llFour.setBackgroundResource(R.drawable.cal_time_click_background);
                    timeCode = messageModels.get(day).getAppiTime().get(3).getTimeCode();
                } else {
                    Util.toastMsg("当前时段的预约人数已满");
                }
                break;
            case R.id.ll_five:
                setColor();
                if ((boolean) llFive.getTag()) {
                    calPeriodFive.setTextColor(getResources().getColor(R.color.white));
                    llFive.setBackgroundResource(R.drawable.cal_time_click_background);
                    timeCode = messageModels.get(day).getAppiTime().get(4).getTimeCode();
                } else {
                    Util.toastMsg("当前时段的预约人数已满");
                }
                break;
            case R.id.ll_six:
                setColor();
                if ((boolean) llSix.getTag()) {
                    calPeriodSix.setTextColor(getResources().getColor(R.color.white));
                    llSix.setBackgroundResource(R.drawable.cal_time_click_background);
                    timeCode = messageModels.get(day).getAppiTime().get(5).getTimeCode();
                } else {
                    Util.toastMsg("当前时段的预约人数已满");
                }
                break;
            case R.id.cal_online_submit:
                // The date is checked first, then the slot, so one toast appears at a time.
                if (TextUtils.isEmpty(appiDate)) {
                    Util.toastMsg("请选择日期");
                } else if (TextUtils.isEmpty(timeCode)) {
                    Util.toastMsg("请选择时段");
                } else {
                    loadingDialog.show();
                    // The booking sends the baby's code together with the chosen date and slot
                    // code.
                    service.onlineAppointment(sysMark, username, token, curdp, chilCode, appiDate, timeCode, new retrofit.Callback<OnlineAppointmentAddModel>() {
                        @Override
                        public void success(OnlineAppointmentAddModel onlineAppointmentAddModel, Response response) {
                            try {
                                loadingDialog.dismiss();
                                // Uses the same result codes as the schedule request: "-1" logs
                                // out, "1" is success, and "0" shows the server message.
                                if ("-1".equals(onlineAppointmentAddModel.getResult())) {
                                    Util.toastMsg(onlineAppointmentAddModel.getMessage());
                                    LogoutUtil.getInstance(CaldroidSampleActivity.this);
                                    LogoutUtil.logout();
                                } else if ("1".equals(onlineAppointmentAddModel.getResult())) {
                                    Util.toastMsg("预约成功");
                                    // On success this screen finishes, any open
                                    // OnlineAppointmentActivity is closed through AppManager, and
                                    // a new one is started with the same baby model, so only one
                                    // list screen remains.
                                    CaldroidSampleActivity.this.finish();
                                    AppManager.getAppManager().finishActivity(OnlineAppointmentActivity.class);
                                    Intent intent = new Intent(CaldroidSampleActivity.this, OnlineAppointmentActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("babyInfoSavedModel", model);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if ("0".equals(onlineAppointmentAddModel.getResult())) {
                                    Util.toastMsg(onlineAppointmentAddModel.getMessage());
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            try {
                                loadingDialog.dismiss();
                                NetErrorUtil.tostError(error);
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                    });
                }
                break;
            // The back area only closes this screen.
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * 判断可以选中的颜色
     */
    private void setColor() {
        // Every row first gets the normal background, clearing the highlight from an earlier row
        // click.
        llOne.setBackgroundResource(R.drawable.cal_time_background);
        llTwo.setBackgroundResource(R.drawable.cal_time_background);
        llThree.setBackgroundResource(R.drawable.cal_time_background);
        llFour.setBackgroundResource(R.drawable.cal_time_background);
        llFive.setBackgroundResource(R.drawable.cal_time_background);
        llSix.setBackgroundResource(R.drawable.cal_time_background);

        // With a bookable date selected, each slot's remaining count is parsed as an int, and a
        // count of 0 gives its row the "full" background; for example, a count of "0" at index 1
        // greys row two. Slots beyond index 5 have no row and are skipped.
        if (day != -1) {
            for (int i = 0; i < messageModels.get(day).getAppiTime().size(); i++) {
                int surNum = Integer.valueOf(messageModels.get(day).getAppiTime().get(i).getSurNum());
                if (surNum == 0) {
                    switch (i) {
                        case 0:
                            llOne.setBackgroundResource(R.drawable.cal_time_unclick_background);
                            break;
                        case 1:
                            llTwo.setBackgroundResource(R.drawable.cal_time_unclick_background);
                            break;
                        case 2:
                            llThree.setBackgroundResource(R.drawable.cal_time_unclick_background);
                            break;
                        case 3:
                            llFour.setBackgroundResource(R.drawable.cal_time_unclick_background);
                            break;
                        case 4:
                            llFive.setBackgroundResource(R.drawable.cal_time_unclick_background);
                            break;
                        case 5:
                            llSix.setBackgroundResource(R.drawable.cal_time_unclick_background);
                            break;
                    }
                }
            }
        }
        // Every period label is set back to white, matching the text colour a selected row gets in
        // onClick.
        calPeriodOne.setTextColor(getResources().getColor(R.color.white));
        calPeriodTwo.setTextColor(getResources().getColor(R.color.white));
        calPeriodThree.setTextColor(getResources().getColor(R.color.white));
        calPeriodFour.setTextColor(getResources().getColor(R.color.white));
        calPeriodFive.setTextColor(getResources().getColor(R.color.white));
        calPeriodSix.setTextColor(getResources().getColor(R.color.white));
    }
}
