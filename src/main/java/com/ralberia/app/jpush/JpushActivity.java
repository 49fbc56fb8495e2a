/*
 * Shows a full-screen card for a push message, on top of the lock screen. onCreate binds the views
 * and starts a thread that wakes and unlocks the device for five seconds. It then reads the int
 * extra "type" (1 to 4) and the matching serializable model, and fills in texts, images and
 * colours for that type. The type and the child code read from the model stay in fields for the
 * click handler. Cancel clears the app's JPush notifications and closes. Enter checks for a stored
 * push row and a child row, opens the matching module screen with the child row, and records the
 * push as handled. The date helpers parse the server's strings with fixed patterns and return an
 * empty string when the input is empty or unparsable.
 */
package com.ralberia.app.jpush;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.jpush.model.JAppointmentNoticeModel;
import com.ralberia.app.jpush.model.JAppointmentRemindModel;
import com.ralberia.app.jpush.model.JRegisterRemindModel;
import com.ralberia.app.jpush.model.JVaccinesNoticeModel;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.vaccinesnotice.VaccinesNoticeActivity;
import com.github.snowdream.android.util.Log;
import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormat;

public class JpushActivity extends BaseActivity{


    @InjectView(R.id.jpush_background)
    ImageView jpushBackground;
    @InjectView(R.id.jpush_cancel)
    View jpushCancel;
    @InjectView(R.id.jpush_know_icon)
    ImageView jpushKnowIcon;
    @InjectView(R.id.jpush_know_text)
    TextView jpushKnowText;
    @InjectView(R.id.jpush_enter)
    View jpushEnter;
    @InjectView(R.id.jpush_enter_icon)
    ImageView jpushEnterIcon;
    @InjectView(R.id.jpush_enter_text)
    TextView jpushEnterText;
    @InjectView(R.id.jpush_title)
    TextView jpushTitle;
    @InjectView(R.id.jpush_company)
    TextView jpushCompany;
    @InjectView(R.id.jpush_module_icon)
    ImageView jpushModuleIcon;
    @InjectView(R.id.jpush_child_name)
    TextView jpushChildName;
    @InjectView(R.id.jpush_time)
    TextView jpushTime;
    @InjectView(R.id.jpush_day)
    TextView jpushDay;
    @InjectView(R.id.jpush_need)
    TextView jpushNeed;
    @InjectView(R.id.jpush_module_name)
    TextView jpushModuleName;

    /**
     * Only the model that matches type is filled in; the other three stay null.
     */
    private JAppointmentNoticeModel jAppointmentNoticeModel;
    private JVaccinesNoticeModel jVaccinesNoticeModel;
    private JAppointmentRemindModel jAppointmentRemindModel;
    private JRegisterRemindModel jRegisterRemindModel;
    /**
     * Read by goSpecActivity to find the push row and the child row. It stays null when type is
     * not 1 to 4.
     */
    private String childCode;

    /**
     * Set by wakeAndUnlock(true) and read by releaseLock, both on the background thread from
     * onCreate.
     */
    private KeyguardManager.KeyguardLock kl;
    private KeyguardManager km;
    private PowerManager.WakeLock wl;
    private PowerManager pm;

    /**
     * Holds -1 when the intent has no "type" extra. It picks both the card's look here and the
     * target screen in goSpecActivity.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets the window show above the keyguard, and FLAG_TURN_SCREEN_ON
        // switches the screen on when the window appears.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_jpush_new);
        // Must follow setContentView, because the views are found in the inflated layout; the
        // switch below uses the bound fields.
        ButterKnife.inject(this);
        // Sleeps on its own thread so the UI is not blocked. The wake lock and the disabled
        // keyguard are held for about 5000 ms and then released. If the sleep is interrupted, the
        // stack trace is printed and the release happens early.
        new Thread(new Runnable() {
            public void run() {
                wakeAndUnlock(true);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                releaseLock();
            }
        }).start();
        // The value -1, or any value other than 1 to 4, falls to the default branch. The layout
        // then keeps its static content and childCode stays null.
        type = getIntent().getIntExtra("type",-1);
        switch (type){
            case 1:
                jpushTitle.setText("接种通知");
                // The sender must put the model under this exact key; the following lines call its
                // getters directly.
                jAppointmentNoticeModel = (JAppointmentNoticeModel) getIntent().getExtras().getSerializable("jAppointmentNoticeModel");
                jpushCompany.setText(jAppointmentNoticeModel.getTitle());
                Picasso.with(this).load(R.drawable.toast_jiezhong_bg).into(jpushBackground);
                Picasso.with(this).load(R.drawable.toast_jiezhong_icon).into(jpushModuleIcon);
                jpushChildName.setText(jAppointmentNoticeModel.getChilName());
                // appiDate holds a full yyyy-MM-dd HH:mm:ss timestamp. The time slot shows only
                // the date part as yyyy.MM.dd, and the day slot shows the weekday name from
                // getWeekString.
                jpushTime.setText(getDateFormate(jAppointmentNoticeModel.getAppiDate(), "yyyy.MM.dd"));
                jpushDay.setText(getDayofWeek(jAppointmentNoticeModel.getAppiDate()));
                jpushNeed.setText("需接种");
                jpushModuleName.setText("接种通知");
                childCode = jAppointmentNoticeModel.getChilCode();
                Picasso.with(this).load(R.drawable.toast_jiezhong_know).into(jpushKnowIcon);
                Picasso.with(this).load(R.drawable.toast_jiezhong_enter).into(jpushEnterIcon);
                jpushKnowText.setTextColor(getResources().getColor(R.color.toast_color_jiezhong));
                jpushEnterText.setTextColor(getResources().getColor(R.color.toast_color_jiezhong));
                break;
            case 2:
                jpushTitle.setText("接种告知");
                jVaccinesNoticeModel = (JVaccinesNoticeModel) getIntent().getExtras().getSerializable("jVaccinesNoticeModel");
                jpushCompany.setText(jVaccinesNoticeModel.getTitle());
                Picasso.with(this).load(R.drawable.toast_gaozhi_bg).into(jpushBackground);
                Picasso.with(this).load(R.drawable.toast_gaozhi_icon).into(jpushModuleIcon);
                jpushChildName.setText(jVaccinesNoticeModel.getChilName());
                jpushTime.setText(getDateFormate(jVaccinesNoticeModel.getInocDate(), "yyyy.MM.dd"));
                // Type 2 puts the clock time in the day slot instead of a weekday: a time part of
                // 14:05:00 shows as 14:05.
                jpushDay.setText(getDateFormate(jVaccinesNoticeModel.getInocDate(),"HH:mm"));
                jpushNeed.setText("完成接种");
                jpushModuleName.setText("接种告知");
                childCode = jVaccinesNoticeModel.getChilCode();
                Picasso.with(this).load(R.drawable.toast_gaozhi_know).into(jpushKnowIcon);
                Picasso.with(this).load(R.drawable.toast_gaozhi_enter).into(jpushEnterIcon);
                jpushKnowText.setTextColor(getResources().getColor(R.color.toast_color_gaozhi));
                jpushEnterText.setTextColor(getResources().getColor(R.color.toast_color_gaozhi));
                break;
            case 3:
                jpushTitle.setText("接种提醒");
                jAppointmentRemindModel = (JAppointmentRemindModel) getIntent().getExtras().getSerializable("jAppointmentRemindModel");
                jpushCompany.setText(jAppointmentRemindModel.getTitle());
                Picasso.with(this).load(R.drawable.toast_tip_bg).into(jpushBackground);
                Picasso.with(this).load(R.drawable.toast_tip_icon).into(jpushModuleIcon);
                jpushChildName.setText(jAppointmentRemindModel.getChilName());
                // Type 3 shows fixed texts in the time and day slots; from its model it reads only
                // the title, the child name and chilCode.
                jpushTime.setText("已预约");
                jpushDay.setText("明天");
                jpushDay.setTextColor(getResources().getColor(R.color.toast_color_yuyue_light));
                jpushNeed.setText("接种");
                jpushNeed.setTextSize(16);
                jpushModuleName.setText("接种通知");
                childCode = jAppointmentRemindModel.getChilCode();
                Picasso.with(this).load(R.drawable.toast_tip_know).into(jpushKnowIcon);
                Picasso.with(this).load(R.drawable.toast_tip_enter).into(jpushEnterIcon);
                jpushKnowText.setTextColor(getResources().getColor(R.color.toast_color_tip));
                jpushEnterText.setTextColor(getResources().getColor(R.color.toast_color_tip));
                break;
            case 4:
                jpushTitle.setText("网上预约提醒");
                jRegisterRemindModel = (JRegisterRemindModel) getIntent().getExtras().getSerializable("jRegisterRemindModel");
                jpushCompany.setText(jRegisterRemindModel.getTitle());
                Picasso.with(this).load(R.drawable.toast_yuyue_bg).into(jpushBackground);
                Picasso.with(this).load(R.drawable.toast_yuyue_icon).into(jpushModuleIcon);
                jpushChildName.setText(jRegisterRemindModel.getChilName());
                // pointDate is date-only, so it goes through getSimpleDateFormate; the
                // full-timestamp pattern would fail to parse it and return "".
                jpushTime.setText(getSimpleDateFormate(jRegisterRemindModel.getPointDate(), "yyyy.MM.dd"));
                jpushDay.setText(jRegisterRemindModel.getTimeName());
                // The one-argument setTextSize takes scaled-pixel units, so 13 here means 13sp.
                jpushDay.setTextSize(13);
                jpushDay.setTextColor(getResources().getColor(R.color.toast_color_yuyue_light));
                jpushNeed.setText("预约");
                jpushNeed.setTextSize(13);
                jpushModuleName.setText("在线预约");
                childCode = jRegisterRemindModel.getChilCode();
                Picasso.with(this).load(R.drawable.toast_yuyue_know).into(jpushKnowIcon);
                Picasso.with(this).load(R.drawable.toast_yuyue_enter).into(jpushEnterIcon);
                jpushKnowText.setTextColor(getResources().getColor(R.color.toast_color_yuyue));
                jpushEnterText.setTextColor(getResources().getColor(R.color.toast_color_yuyue));
                break;
            default:
                break;
        }
    }

    /**
     * Cancel clears every JPush notification of the app, not only the one shown on this card.
     */
    @OnClick({R.id.jpush_cancel,R.id.jpush_enter})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.jpush_cancel:
                JPushInterface.clearAllNotifications(getApplicationContext());
                finish();
                break;
            case R.id.jpush_enter:
                goSpecActivity();
                break;
        }
    }

    /**
     * 点亮和解锁屏幕
     */
    private void wakeAndUnlock(boolean unlock) {
        // The false branch relies on kl and wl from an earlier true call on this same instance.
        if (unlock) {
            //获取电源管理器对象
            pm = (PowerManager) this.getSystemService(POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
            // SCREEN_BRIGHT keeps it at full brightness while held.
            wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            //点亮屏幕
            wl.acquire();
            //得到键盘锁管理器对象
            km = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
            kl = km.newKeyguardLock("unLock");
            //解锁
            kl.disableKeyguard();
        } else {
            //锁屏
            kl.reenableKeyguard();
            //释放wakeLock，关灯
            wl.release();
        }
    }

    /**
     * 释放唤醒锁
     */
    private void releaseLock() {
        // Guarded so a second call, or a call after the lock already timed out, does nothing. Runs
        // on the background thread started in onCreate, and turns the keyguard disabled with the
        // wake lock back on.
        if (wl != null && wl.isHeld()) {
            kl.reenableKeyguard();
            wl.release();
            wl = null;
        }
    }

    /**
     * 唤醒屏幕并解锁
     *
     * @param context
     */
    public static KeyguardManager.KeyguardLock wakeUpAndUnlock(Context context) {
        // Standalone variant that keeps no references: the caller turns the keyguard back on with
        // the returned lock's reenableKeyguard.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard stays disabled until the caller calls reenableKeyguard on the returned
        // lock.
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        //获取电源管理器对象，ACQUIRE_CAUSES_WAKEUP这个参数能从黑屏唤醒屏幕
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The wake lock is acquired and then released at once, so it only switches the screen on
        // and does not keep it on.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();
        return kl;
    }


    /**
     * Opens the screen for this message. It needs both a JpushSaveModel row of this type and a
     * BabyInfoSavedModel row for childCode; if either is missing it shows a toast and closes.
     */
    private void goSpecActivity(){
        SharedPreferenceService.getInstance().get("username", "");
        // A push row must match both childCode and type, with type passed as its decimal string. A
        // null result means no such row exists, and the card shows a toast and closes.
        JpushSaveModel jpushSaveModel = DBOperator.getInstance().query(JpushSaveModel.class,"chilCode = ? and type = ?",new String[]{childCode, String.valueOf(type)});
        if(jpushSaveModel == null){
            Util.toastMsg("通知格式异常");
            finish();
        }else{
            // The status change is only in memory until one of the update calls below writes it
            // back.
            jpushSaveModel.setStatus("1");
            BabyInfoSavedModel babyInfoSavedModel = DBOperator.getInstance().query(BabyInfoSavedModel.class,"chilCode = ?",new String[]{childCode});
            if(babyInfoSavedModel == null){
                Util.toastMsg("通知格式异常");
                finish();
            }else{
                // Types 1 and 3 open the same screen; each case saves the push row only after
                // starting its screen.
                switch (type){
                    case 1:
                    case 3:
                        goActivity(AppointmentNoticeActivity.class,getResources().getString(R.string.appointment_notice),babyInfoSavedModel);
                        // goActivity has already called finish, but finish only schedules the
                        // close, so this update still runs.
                        DBOperator.getInstance().update(jpushSaveModel);
                        break;
                    case 2:
                        goActivity(VaccinesNoticeActivity.class,getResources().getString(R.string.vaccines_notice_title),babyInfoSavedModel);
                        DBOperator.getInstance().update(jpushSaveModel);
                        break;
                    case 4:
                        goActivity(OnlineAppointmentActivity.class,getResources().getString(R.string.online_appointment_add_title),babyInfoSavedModel);
                        DBOperator.getInstance().update(jpushSaveModel);
                        break;
                }
            }
        }
    }

    /**
     * Passes the child row as a serializable extra under "babyInfoSavedModel", starts the screen,
     * then finishes this card so Back does not return to it.
     */
    private void goActivity(Class targetClass, String defaultActivityName,BabyInfoSavedModel babyInfoSavedModel) {
        Intent intent = new Intent(this, targetClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("babyInfoSavedModel", babyInfoSavedModel);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Expects a full yyyy-MM-dd HH:mm:ss string and reformats it with the given pattern. Any parse
     * failure is logged and gives "", so the view shows blank text instead of the activity
     * crashing.
     */
    private String getDateFormate(String datetimeStr, String formate) {
        if (TextUtils.isEmpty(datetimeStr)) {
            return "";
        } else {
            try {
                DateTime dateTime = DateTime.parse(datetimeStr, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                return dateTime.toString(formate);
            } catch (Exception e) {
                Log.e(e.getMessage());
                return "";
            }
        }
    }


    /**
     * Same as getDateFormate, but for date-only yyyy-MM-dd input. With "yyyy.MM.dd" only the
     * separators change.
     */
    private String getSimpleDateFormate(String datetimeStr, String formate) {
        if (TextUtils.isEmpty(datetimeStr)) {
            return "";
        } else {
            try {
                DateTime dateTime = DateTime.parse(datetimeStr, DateTimeFormat.forPattern("yyyy-MM-dd"));
                return dateTime.toString(formate);
            } catch (Exception e) {
                Log.e(e.getMessage());
                return "";
            }
        }
    }


    /**
     * Joda numbers days 1 (Monday) to 7 (Sunday); getWeekString maps that number to the label
     * shown in the day slot.
     */
    private String getDayofWeek(String datetimeStr) {
        if (TextUtils.isEmpty(datetimeStr)) {
            return "";
        } else {
            try {
                DateTime dateTime = DateTime.parse(datetimeStr, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                return getWeekString(dateTime.getDayOfWeek());
            } catch (Exception e) {
                Log.e(e.getMessage());
                return "";
            }
        }
    }

    /**
     * Returns "" for any number outside the seven day constants.
     */
    private String getWeekString(int day) {
        String week = "";
        switch (day) {
            case DateTimeConstants.MONDAY:
                week = "周一";
                break;
            case DateTimeConstants.TUESDAY:
                week = "周二";
                break;
            case DateTimeConstants.WEDNESDAY:
                week = "周三";
                break;
            case DateTimeConstants.THURSDAY:
                week = "周四";
                break;
            case DateTimeConstants.FRIDAY:
                week = "周五";
                break;
            case DateTimeConstants.SATURDAY:
                week = "周六";
                break;
            case DateTimeConstants.SUNDAY:
                week = "周日";
                break;
        }
        return week;
    }

}
