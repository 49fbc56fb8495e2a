/*
 * Shows the single current appointment, if any, with one button whose action depends on it. The
 * caller sets the appointment record and baby information before the view is made; onCreateView
 * binds the views, builds the loading dialog and REST service, reads the stored token and
 * username, then fills either the detail panel or the empty panel. With no record the button opens
 * the calendar screen to book; with a record it asks for confirmation and then calls the cancel
 * service, whose callback chooses between logging out, restarting the appointment screen and
 * showing the server message.
 */
package com.ralberia.app.module.onlineappointment.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.onlineappointment.cal.CaldroidSampleActivity;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAllMessageModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentCancelModel;
import com.ralberia.app.module.onlineappointment.service.OnlineAppointmentService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.AgeUtil;
import com.ralberia.app.util.LogoutUtil;
import com.alvitia.android.lib.ui.dialog.LoadingDialogEntity;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineAppointmentValidFragment extends Fragment {

    View convertView;
    @InjectView(R.id.online_appointment_valid_date)
    TextView onlineAppointmentValidDate;
    @InjectView(R.id.online_appointment_valid_time)
    TextView onlineAppointmentValidTime;
    @InjectView(R.id.online_appointment_valid_code_unit)
    TextView onlineAppointmentValidCodeUnit;
    @InjectView(R.id.online_appointment_valid_name)
    TextView onlineAppointmentValidName;
    @InjectView(R.id.online_appointment_valid_days)
    TextView onlineAppointmentValidDays;
    @InjectView(R.id.online_appointment_valid_status)
    TextView onlineAppointmentValidStatus;
    @InjectView(R.id.online_appointment_valid_want)
    Button onlineAppointmentValidWant;
    @InjectView(R.id.online_appointment_valid_detail)
    LinearLayout onlineAppointmentValidDetail;
    @InjectView(R.id.online_appointment_valid_delay)
    TextView onlineAppointmentValidDelay;
    @InjectView(R.id.app_no_message)
    LinearLayout appNoMessage;
    /**
     * Current appointment; null means none, which switches both the display and the button's
     * action.
     */
    OnlineAppointmentAllMessageModel model;
    BabyInfoSavedModel babyInfoSavedModel;
    LoadingDialogEntity dialogEntity;
    OnlineAppointmentService service;
    /**
     * Constant system mark sent as the first argument of the cancel call.
     */
    private String sysMark = "YMTHOME";
    private String token;
    private String username;
    /**
     * Code of the shown appointment, copied in initViews and sent to identify it when cancelling.
     */
    private String appiCode;

    public void setModel(OnlineAppointmentAllMessageModel model) {
        this.model = model;
    }

    public void setBabyInfoSavedModel(BabyInfoSavedModel babyInfoSavedModel) {
        this.babyInfoSavedModel = babyInfoSavedModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_online_appointment_valid, null);
        ButterKnife.inject(this, convertView);
        dialogEntity = new LoadingDialogEntity(getActivity(), R.style.CustomProgressDialog);
        // The service comes from the library's shared REST adapter; cancelAppointment is its only
        // user here.
        service = ZillaApi.NormalRestAdapter.create(OnlineAppointmentService.class);
        // Both values default to empty strings when nothing is stored, and they are read once per
        // view creation, so a later change is only seen when the view is made again.
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");
        initViews();
        return convertView;
    }

    private void initViews() {
        // No record: hide the details, show the empty panel and style the button with the green
        // selector; the button keeps the text the layout gives it.
        if (model == null) {
            onlineAppointmentValidDetail.setVisibility(View.GONE);
            appNoMessage.setVisibility(View.VISIBLE);
            onlineAppointmentValidWant.setClickable(true);
            onlineAppointmentValidWant.setBackgroundResource(R.drawable.button_green_selector);
        } else {
            // onClick picks the action from model, not from this label.
            onlineAppointmentValidWant.setText("取消预约");
            appiCode = model.getAppiCode();
            appNoMessage.setVisibility(View.GONE);
            onlineAppointmentValidDetail.setVisibility(View.VISIBLE);
            onlineAppointmentValidDate.setText(model.getAppiDate());
            onlineAppointmentValidTime.setText(model.getTimeName());
            // A getIfNo of "1" shows "已接种" under either known getIfDown; otherwise "0" shows "受理中"
            // and "1" shows "预约成功". Any other getIfDown leaves the status text as the layout set
            // it.
            if ("0".equals(model.getIfDown())) {
                if ("1".equals(model.getIfNo())) {
                    onlineAppointmentValidStatus.setText("已接种");
                } else {
                    onlineAppointmentValidStatus.setText("受理中");
                }
            } else if ("1".equals(model.getIfDown())) {
                if ("1".equals(model.getIfNo())) {
                    onlineAppointmentValidStatus.setText("已接种");
                } else {
                    onlineAppointmentValidStatus.setText("预约成功");
                }
            }
            // Only an empty getAppela falls back to the user name; a null getAppela goes to
            // setText and shows as empty text.
            if ("".equals(model.getAppela())) {
                onlineAppointmentValidName.setText(model.getUserName());
            } else {
                onlineAppointmentValidName.setText(model.getAppela());
            }
            // No unit with this code leaves the unit text as the layout set it.
            VaccinesUnit unit = DBOperator2.getInstance().query(VaccinesUnit.class, "unitCode = ?", new String[]{model.getCurdp()});
            if (unit != null) {
                onlineAppointmentValidCodeUnit.setText(unit.getUnitName());
            }
            // Appending an empty string turns the day count into a String, so setText takes it as
            // text and not as a resource id.
            onlineAppointmentValidDays.setText(AgeUtil.dayBetweenNow(model.getAppiDate()) + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.online_appointment_valid_want)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.online_appointment_valid_want:
                if (model == null) {
                    // Booking path: the baby information goes as a Serializable extra under
                    // "babyInfoSavedModel", and is null if setBabyInfoSavedModel was never called.
                    Intent intent = new Intent(getActivity(), CaldroidSampleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("babyInfoSavedModel", babyInfoSavedModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Cancelling needs confirmation; only the positive button reaches
                    // cancelAppointment, after dismissing the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("确定取消？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cancelAppointment();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }

    private void cancelAppointment() {
        // The loading dialog stays up until success or failure dismisses it.
        dialogEntity.show();
        service.cancelOnlineAppointment(sysMark, username, token, appiCode, new Callback<OnlineAppointmentCancelModel>() {
            @Override
            public void success(OnlineAppointmentCancelModel onlineAppointmentCancelModel, Response response) {
                // If the fragment has detached by the time the response arrives, getActivity
                // returns null and the resulting exception is caught and printed below.
                try {
                    dialogEntity.dismiss();
                    // "-1": show the server message and log out. "1": finish this activity and
                    // start a fresh OnlineAppointmentActivity with the same baby information. "0":
                    // only show the message. Any other result does nothing beyond dismissing the
                    // loading dialog, and a null response body throws and is caught.
                    if ("-1".equals(onlineAppointmentCancelModel.getResult())) {
                        Util.toastMsg(onlineAppointmentCancelModel.getMessage());
                        LogoutUtil.getInstance(getActivity());
                        LogoutUtil.logout();
                    } else if ("1".equals(onlineAppointmentCancelModel.getResult())) {
                        // finish does not detach the fragment at once, so getActivity still
                        // returns the activity while the intent is built and started.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), OnlineAppointmentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("babyInfoSavedModel", babyInfoSavedModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("0".equals(onlineAppointmentCancelModel.getResult())) {
                        Util.toastMsg(onlineAppointmentCancelModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogEntity.dismiss();
                    // The loading dialog is dismissed before the error is reported, so it does not
                    // stay up after a failed call.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
