/*
 * Receives JPush broadcasts, logs them, and turns the JSON extras of received and tapped
 * notifications into typed models, local database rows and screen launches. When a notification
 * arrives, onReceive hands the extras to initModel. initModel reads the numeric type, parses the
 * matching model and stores one unread JpushSaveModel row for that type; for types 1 to 4 it also
 * opens JpushActivity with the model. After that, initSharedPreference sets a flag for each parsed
 * model and a JpushEvent is posted on the bus. When a notification is tapped, type 5 opens the
 * message center and other types go through goSpecActivity, which finds the stored row and the
 * child's saved info, marks the row read and opens the page for that type. mContext and the model
 * fields are filled in by onReceive and initModel, so the helpers rely on those running first.
 */
package com.ralberia.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.ralberia.app.R;
import com.ralberia.app.jpush.event.JpushEvent;
import com.ralberia.app.jpush.model.JAppointmentNoticeModel;
import com.ralberia.app.jpush.model.JAppointmentRemindModel;
import com.ralberia.app.jpush.model.JMessageCenterModel;
import com.ralberia.app.jpush.model.JRegisterRemindModel;
import com.ralberia.app.jpush.model.JVaccinesNoticeModel;
import com.ralberia.app.jpush.model.JpushModel;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.messageCenter.MessageCenterActivity;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.vaccinesnotice.VaccinesNoticeActivity;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.Util;

import org.joda.time.DateTime;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private boolean isMessage = false;

    /**
     * Set at the start of each onReceive and read by goSpecActivity and goActivity, so those
     * helpers only work after onReceive has stored it.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        BusProvider.getInstance().register(this);//注册事件

        mContext = context;
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The action is compared in turn against the JPush action constants; an action that
        // matches none of them is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接受推送通知
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            String jpushModelStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Only non-empty extras are parsed, but the preference flags and the bus event below
            // run for every received notification, with or without extras.
            if (jpushModelStr != null && !"".equals(jpushModelStr)) {
                initModel(jpushModelStr, context);
            }
            // Must come after initModel, because the flags depend on the model fields that
            // initModel has just set.
            initSharedPreference();
            BusProvider.getInstance().post(new JpushEvent());

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//点击推送通知信息
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // initType returns RECEIVE_NONE (0) when the type is missing or not numeric, so such
            // taps fall through to goSpecActivity.
            int type = initType(bundle.getString(JPushInterface.EXTRA_EXTRA));//通知类型
            if (type == JREGISTER_MESSAGE) {//进入消息中心
                Intent i = new Intent(context, MessageCenterActivity.class);
                // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required
                // to start one; CLEAR_TOP reuses an existing instance by removing the activities
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else {
                String jpushmodel = bundle.getString(JPushInterface.EXTRA_EXTRA);
                goSpecActivity(jpushmodel);//跳转通知对应页面
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // These two extras hold an int and a boolean, so they are read with typed getters;
        // getString would return null for them instead of their values.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Each field is set only by initModel for the matching type, and initSharedPreference checks
     * which ones are non-null.
     */
    private JVaccinesNoticeModel jVaccinesNoticeModel;//疫苗
    private JAppointmentNoticeModel jAppointmentNoticeModel;//预约挂号资料调取
    private JAppointmentRemindModel jAppointmentRemindModel;//预约提醒
    private JRegisterRemindModel jRegisterRemindModel;//挂号提醒
    private JMessageCenterModel jMessageCenterModel;

    /**
     * Each code equals the numeric "type" in the push extras and the string "1"–"5" that
     * saveJpushSaveModel stores, and goSpecActivity compares the stored type against it, so all
     * three must change together.
     */
    private static final int RECEIVE_NONE = 0;
    private static final int JAPPOINTMENT_NOTICE = 1;
    private static final int JVACCINES_NOTICE = 2;
    private static final int JAPPOINTMENT_REMIND = 3;
    private static final int JREGISTER_REMIND = 4;
    private static final int JREGISTER_MESSAGE = 5;

    /**
     * The intent is launched only for types 1–4. Type 5 only stores a row, and 0 or any other
     * value does nothing. For example, extras with type "2" are parsed as JVaccinesNoticeModel,
     * saved with inocDate as the notice time, and sent to JpushActivity with type 2 and the model
     * under "jVaccinesNoticeModel".
     */
    private void initModel(String extra, Context context) {
        Intent intent = new Intent(context, JpushActivity.class);//页面跳转使用
        Bundle bundle = new Bundle();

        switch (initType(extra)) {
            case JAPPOINTMENT_NOTICE://预约挂号资料调取
                jAppointmentNoticeModel = initJAppointmentNoticeModel(extra);
                saveJpushSaveModel("1", jAppointmentNoticeModel.getChilCode(),
                        jAppointmentNoticeModel.getChilName(), jAppointmentNoticeModel.getAppiDate());

                intent.putExtra("type", JAPPOINTMENT_NOTICE);
                bundle.putSerializable("jAppointmentNoticeModel", jAppointmentNoticeModel);
                intent.putExtras(bundle);//存储通知相关信息
                // Needed because the activity is started from the receiver's context rather than
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case JVACCINES_NOTICE://疫苗接种
                jVaccinesNoticeModel = initJVaccinesNoticeModel(extra);
                saveJpushSaveModel("2", jVaccinesNoticeModel.getChilCode(),
                        jVaccinesNoticeModel.getChilName(), jVaccinesNoticeModel.getInocDate());

                intent.putExtra("type", JVACCINES_NOTICE);
                bundle.putSerializable("jVaccinesNoticeModel", jVaccinesNoticeModel);
                intent.putExtras(bundle);//存储通知相关信息
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case JAPPOINTMENT_REMIND://预约提醒
                jAppointmentRemindModel = initJAppointmentRemindModel(extra);
                saveJpushSaveModel("3", jAppointmentRemindModel.getChilCode(),
                        jAppointmentRemindModel.getChilName(), jAppointmentRemindModel.getAppiDate());

                intent.putExtra("type", JAPPOINTMENT_REMIND);
                bundle.putSerializable("jAppointmentRemindModel", jAppointmentRemindModel);
                intent.putExtras(bundle);//存储通知相关信息
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case JREGISTER_REMIND://挂号提醒
                jRegisterRemindModel = initJRegisterRemindModel(extra);
                saveJpushSaveModel("4", jRegisterRemindModel.getChilCode(),
                        jRegisterRemindModel.getChilName(), jRegisterRemindModel.getPointDate());

                intent.putExtra("type", JREGISTER_REMIND);
                bundle.putSerializable("jRegisterRemindModel", jRegisterRemindModel);
                intent.putExtras(bundle);//存储通知相关信息
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case JREGISTER_MESSAGE://消息中心
                jMessageCenterModel = initJMessageCenterModel(extra);
                // Message-center notices carry no child, so the row stores empty code, name and
                // time, but it still replaces the previous type "5" row.
                saveJpushSaveModel("5", "", "", "");
                break;
        }
    }

    private String getSystemTime() {
        DateTime nowDateTime = new DateTime();
        // Current local time in the default zone, formatted to the minute with a 24-hour clock,
        // recorded as the time the notice was stored.
        return nowDateTime.toString("yyyy-MM-dd HH:mm");
    }

    /**
     * 保存检查接种,挂号通知
     *
     * @param type       通知类型
     * @param chilCode   孩子编号
     * @param chilName   孩子名字
     * @param noticeTime 通知时间
     *                   <p/>
     *                   status：0 未读;1 已读
     */
    private void saveJpushSaveModel(String type, String chilCode, String chilName, String noticeTime) {
        JpushSaveModel jpushSaveModel = new JpushSaveModel();
        jpushSaveModel.setChilCode(chilCode);
        jpushSaveModel.setType(type);
        jpushSaveModel.setName(chilName);
        jpushSaveModel.setTime(noticeTime);
        jpushSaveModel.setNowTime(getSystemTime());
        jpushSaveModel.setStatus("0");
        // The row is tagged with the stored username, or an empty string if none has been saved.
        jpushSaveModel.setUsername(SharedPreferenceService.getInstance().get("username", ""));
        // 加入之前先删除之前保存的相同类型的通知(检查接种和挂号通知每种只会保存最新的一条信息)
        try {
            // The delete filter uses only the type, not the child or the username, so a new notice
            // replaces any earlier row of that type for every child. A failed delete is printed
            // and ignored, so the save below still runs.
            DBOperator.getInstance().delete(JpushSaveModel.class, "type = ?", new String[]{type});
        } catch (Exception e) {
            e.printStackTrace();
        }
        DBOperator.getInstance().save(jpushSaveModel);
    }

    /**
     * 判断是哪种通知
     */
    private int initType(String extra) {
        int type = RECEIVE_NONE;
        Gson gson = new Gson();
        // Gson returns null for null input. Only the integer conversion is guarded, so a
        // non-numeric type such as "abc" logs an error and leaves RECEIVE_NONE.
        JpushModel jpushModel = gson.fromJson(extra, JpushModel.class);
        if (jpushModel != null && !"".equals(jpushModel)) {
            try {
                type = Integer.valueOf(jpushModel.getType());
            } catch (Exception e) {
                Log.e("获取通知类型错误：" + e.getMessage());
            }
        }
        return type;
    }

    /**
     * 解析预约挂号资料调取
     */
    private JAppointmentNoticeModel initJAppointmentNoticeModel(String extra) {
        Gson gson = new Gson();
        return gson.fromJson(extra, JAppointmentNoticeModel.class);
    }

    /**
     * 解析疫苗接种提醒资料
     */
    private JVaccinesNoticeModel initJVaccinesNoticeModel(String extra) {
        Gson gson = new Gson();
        return gson.fromJson(extra, JVaccinesNoticeModel.class);
    }

    /**
     * 解析预约提醒资料
     */
    private JAppointmentRemindModel initJAppointmentRemindModel(String extra) {
        Gson gson = new Gson();
        return gson.fromJson(extra, JAppointmentRemindModel.class);
    }

    /**
     * 解析挂号提醒资料
     */
    private JRegisterRemindModel initJRegisterRemindModel(String extra) {
        Gson gson = new Gson();
        return gson.fromJson(extra, JRegisterRemindModel.class);
    }

    /**
     * 解析消息中心资料
     */
    private JMessageCenterModel initJMessageCenterModel(String extra) {
        Gson gson = new Gson();
        return gson.fromJson(extra, JMessageCenterModel.class);
    }

    /**
     * 标记已收到的通知类型
     */
    private void initSharedPreference() {
        // The stored value is always "1", a marker rather than a count, and is set only for models
        // parsed by initModel on this receiver instance.
        if (jVaccinesNoticeModel != null) {//疫苗接种
            SharedPreferenceService.getInstance().put("jVaccinesNoticeModelCount", "1");
        }
        if (jAppointmentNoticeModel != null) {//可预约资料调取
            SharedPreferenceService.getInstance().put("jAppointmentNoticeModelCount", "1");
        }
        if (jAppointmentRemindModel != null) {//预约提醒
            SharedPreferenceService.getInstance().put("jAppointmentRemindModelCount", "1");
        }
        if (jRegisterRemindModel != null) {//挂号提醒
            SharedPreferenceService.getInstance().put("jRegisterRemindModelCount", "1");
        }
    }

    /**
     * 跳转对应通知页面
     */
    private void goSpecActivity(String jpushSaveModelStr) {
        Gson gson = new Gson();
        // The extras JSON is read as a JpushSaveModel, so it must carry chilCode and type. The
        // child must have both a notice row of that type and a BabyInfoSavedModel row; if the
        // extras or either row is missing, a toast is shown and nothing opens.
        JpushSaveModel jpushSaveModel = gson.fromJson(jpushSaveModelStr, JpushSaveModel.class);
        if (jpushSaveModel == null) {
            Util.toastMsg("通知格式异常");
            return;
        }
        String chilCode = jpushSaveModel.getChilCode();
        SharedPreferenceService.getInstance().get("username", "");
        JpushSaveModel saveModel = DBOperator.getInstance().query(JpushSaveModel.class, "chilCode = ? and type = ?",
            new String[]{chilCode, jpushSaveModel.getType()});
        if (saveModel == null) {
            Util.toastMsg("通知格式异常");
            return;
        }
        // The read status is changed only in memory until one of the update calls below. A type
        // outside 1–4 leaves the row unread and opens nothing.
        saveModel.setStatus("1");//修改通知为已读的状态
        BabyInfoSavedModel model = DBOperator.getInstance().query(BabyInfoSavedModel.class, "chilCode = ?",
            new String[]{chilCode});
        if (model == null) {
            Util.toastMsg("通知格式异常");
            return;
        }
        // Types 1 and 3 both open the appointment page; each listed case saves the row as read
        // after launching its screen.
        int type = Integer.valueOf(jpushSaveModel.getType());
        //类型有1：预约挂号资料调取, 2：疫苗接种, 3：预约提醒, 4：挂号提醒
        switch (type) {
            case JAPPOINTMENT_NOTICE://预约信息
            case JAPPOINTMENT_REMIND:
                goActivity(AppointmentNoticeActivity.class, mContext.getResources().getString(R.string.appointment_notice), model);
                DBOperator.getInstance().update(saveModel);
                break;
            case JVACCINES_NOTICE://疫苗接种
                goActivity(VaccinesNoticeActivity.class, mContext.getString(R.string.vaccines_notice_title), model);
                DBOperator.getInstance().update(saveModel);
                break;
            case JREGISTER_REMIND://挂号提醒
                goActivity(OnlineAppointmentActivity.class, mContext.getString(R.string.online_appointment_add_title), model);
                DBOperator.getInstance().update(saveModel);
                break;
        }
    }

    /**
     * 打开指定页面并传入宝宝信息
     */
    private void goActivity(Class<?> activity, String defaultActivityName, BabyInfoSavedModel model) {
        // The target screen receives only the child record, under the key "babyInfoSavedModel".
        // The flags follow the same receiver-context rule as the message-center launch.
        Intent i = new Intent(mContext, activity);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("babyInfoSavedModel", model);
        i.putExtras(bundle);
        mContext.startActivity(i);
    }
}
