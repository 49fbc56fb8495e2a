/*
 * Lets the user book an appointment for the child passed in by the previous screen. On creation it
 * fetches the available dates and time slots, offers them in two pick lists, and after validation
 * submits the child code, date and time code. State passes through fields: the fetch fills
 * messageModels, picking a date fills oatmModel and appiDate, and picking a slot sets timeCode, so
 * a date must be chosen before a time. Each server reply is handled by its result string: "-1"
 * logs the user out, "1" proceeds and "0" shows the server's message.
 */
package com.ralberia.app.module.onlineappointment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.onlineappointment.model.OATMModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAddModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentTimeMessageModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentTimeModel;
import com.ralberia.app.module.onlineappointment.service.OnlineAppointmentService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineAppointmentAddActivity extends BaseActivity implements Validator.ValidationListener {

    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Required checks the text shown in these two views, not appiDate or timeCode; order makes a
     * missing date be reported before a missing time.
     */
    @Required(message = "请选择预约日期", order = 1)
    @InjectView(R.id.online_appointment_add_choose_date)
    TextView onlineAppointmentAddChooseDate;
    @Required(message = "请选择预约时间段", order = 2)
    @InjectView(R.id.online_appointment_add_choose_time)
    TextView onlineAppointmentAddChooseTime;
    @InjectView(R.id.online_appointment_add_confirm)
    Button onlineAppointmentAddConfirm;

    /**
     * Sent as the first argument of both service calls.
     */
    private String sysMark = "YMTHOME";
    private String token, username, curdp;
    private static String TAG = "OnlineAppointmentAddActivity";

    @LifeCircleInject
    LoadingDialog loadingDialog;
    OnlineAppointmentService service;
    BabyInfoSavedModel model;
    OnlineAppointmentTimeModel timeModel;
    Validator validator;

    /**
     * chilCode comes from the incoming model; appiDate and timeCode are set by the pick dialogs
     * and sent with the booking.
     */
    private String chilCode, appiDate, timeCode;
    String[] appiDates;
    String[] timeNames;

    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog;
    /**
     * messageModels holds every offered date with its slots; oatmModel holds the slots of the
     * chosen date and stays empty until a date is picked.
     */
    List<OnlineAppointmentTimeMessageModel> messageModels = new ArrayList<>();
    List<OATMModel> oatmModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_appointment_add);

        // ButterKnife.inject must run before initValues, which writes tvTitle. LifeCircle.inject
        // also comes first, because initValues ends by showing loadingDialog.
        ButterKnife.inject(this);
        LifeCircle.inject(this);

        initValues();
        initViews();
    }

    @Override
    public void initValues() {
        tvTitle.setText(getResources().getString(R.string.online_appointment_add_title));
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");
        // Needs a Serializable "model" extra, which OnlineAppointmentChooseChildActivity adds when
        // a child row is tapped; curdp and chilCode are both read from it.
        model = (BabyInfoSavedModel) getIntent().getExtras().getSerializable("model");
        curdp = model.getCurdp();
        chilCode = model.getChilCode();
        validator = ValidatorControllor.initValidator(this);
        service = ZillaApi.NormalRestAdapter.create(OnlineAppointmentService.class);
        // The fetch runs last, after service has been created and curdp read, since the request
        // uses both.
        getAppointmentTime();
    }

    private void initViews() {

    }

    @OnClick({R.id.ll_left, R.id.online_appointment_add_choose_date, R.id.online_appointment_add_choose_time, R.id.online_appointment_add_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.online_appointment_add_choose_date:
                pickDate();
                break;
            case R.id.online_appointment_add_choose_time:
                pickTime();
                break;
            case R.id.online_appointment_add_confirm:
                // The validator calls onValidationSucceeded or onValidationFailed, so the booking
                // request is sent only when both pickers have text.
                validator.validate();
                break;
        }
    }

    //先将json对象转化为String类型，然后再将String类型字符串转化为集合
    private void stringToModel() {
        Gson gson = new Gson();
        // message is loosely typed, so it is written back to JSON and read as a plain List whose
        // object elements come back as generic maps. Each element is then serialized again and
        // parsed into OnlineAppointmentTimeMessageModel. For example, a message array of two date
        // entries appends two models, each with its own appiTime list.
        String message = gson.toJson(timeModel.getMessage());
        List lists = gson.fromJson(message, List.class);
        for (int i = 0; i < lists.size(); i++) {
            String modelMessage = gson.toJson(lists.get(i));
            OnlineAppointmentTimeMessageModel messageModel = gson.fromJson(modelMessage, OnlineAppointmentTimeMessageModel.class);
            messageModels.add(messageModel);
        }
    }

    private void pickDate() {
        // The names are rebuilt from messageModels on every tap; until the fetch succeeds the list
        // is empty and the dialog shows no items.
        appiDates = new String[messageModels.size()];
        for (int i = 0; i < appiDates.length; i++) {
            appiDates[i] = messageModels.get(i).getAppiDate();
        }
        new AlertDialog.Builder(OnlineAppointmentAddActivity.this).setTitle(getResources().getString(R.string.online_appointment_add_choose_date)).setItems(appiDates, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which indexes both appiDates and messageModels, because the array was
                        // filled from that list in the same order.
                        onlineAppointmentAddChooseDate.setText(appiDates[which]);
                        oatmModel = messageModels.get(which).getAppiTime();
                        appiDate = messageModels.get(which).getAppiDate();
                        // Clearing the time text makes the Required rule on the time view fail
                        // until a slot of the new date is picked, so a timeCode left from an
                        // earlier date cannot be submitted.
                        onlineAppointmentAddChooseTime.setVisibility(View.VISIBLE);
                        onlineAppointmentAddChooseTime.setText("");
                    }
                }).show();
    }

    private void pickTime() {

        // Before any date is picked, oatmModel is empty and this dialog lists nothing.
        timeNames = new String[oatmModel.size()];
        for (int i = 0; i < timeNames.length; i++) {
            timeNames[i] = oatmModel.get(i).getTimeName();
        }

        new AlertDialog.Builder(OnlineAppointmentAddActivity.this).setTitle(getResources().getString(R.string.online_appointment_add_choose_time)).setItems(timeNames, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onlineAppointmentAddChooseTime.setText(timeNames[which]);
                        // The booking sends the slot's code, not the name shown to the user.
                        timeCode = oatmModel.get(which).getTimeCode();
                    }
                }).show();
    }

    /**
     * 获取预约时间
     */
    private void getAppointmentTime() {
        loadingDialog.show();
        service.getAppointmentDate(sysMark, username, token, curdp, new Callback<OnlineAppointmentTimeModel>() {
            @Override
            public void success(OnlineAppointmentTimeModel onlineAppointmentTimeModel, Response response) {
                try {
                    // The loading dialog is dismissed first in both callbacks, before the result
                    // is examined.
                    loadingDialog.dismiss();
                    if ("-1".equals(onlineAppointmentTimeModel.getResult())) {
                        // For "-1" and "0" the message is treated as text and cast to String; for
                        // "1" it holds the date list instead.
                        Util.toastMsg((String) onlineAppointmentTimeModel.getMessage());
                        LogoutUtil.getInstance(OnlineAppointmentAddActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(onlineAppointmentTimeModel.getResult())) {
                        // timeModel is stored before stringToModel runs, because stringToModel
                        // reads it.
                        timeModel = onlineAppointmentTimeModel;
                        stringToModel();
                    } else if ("0".equals(onlineAppointmentTimeModel.getResult())) {
                        Util.toastMsg((String) onlineAppointmentTimeModel.getMessage());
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

    /**
     * 预约
     */
    @Override
    public void onValidationSucceeded() {
        loadingDialog.show();

        // chilCode comes from the incoming model, appiDate from the date dialog and timeCode from
        // the time dialog.
        service.onlineAppointment(sysMark, username, token, curdp, chilCode, appiDate, timeCode, new Callback<OnlineAppointmentAddModel>() {
            @Override
            public void success(OnlineAppointmentAddModel onlineAppointmentAddModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    if ("-1".equals(onlineAppointmentAddModel.getResult())) {
                        Util.toastMsg(onlineAppointmentAddModel.getMessage());
                        LogoutUtil.getInstance(OnlineAppointmentAddActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(onlineAppointmentAddModel.getResult())) {
                        Util.toastMsg(onlineAppointmentAddModel.getMessage());
                        // Closes this screen and, through AppManager, the child chooser that
                        // opened it, so the user does not return to either screen.
                        finish();
                        AppManager.getAppManager().finishActivity(OnlineAppointmentChooseChildActivity.class);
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

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
