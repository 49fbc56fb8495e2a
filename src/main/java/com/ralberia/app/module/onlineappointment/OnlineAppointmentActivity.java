/*
 * Shows one child's online appointments, split into upcoming and past entries shown under two
 * tabs. onCreate reads the logged-in username and token from shared preferences and the child from
 * the intent extras, then initDatas fills the header with the name, age and cached photo, and
 * initValues asks the appointment service for the list. The success callback puts each entry into
 * validLists or invalidLists depending on whether its date is before today, then shows the
 * upcoming tab; later tab clicks reuse those lists. onResume refreshes the unread push-message
 * badge from the local database, and onRestart reloads the appointments.
 */
package com.ralberia.app.module.onlineappointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.model.MyBabyHeaderModel;
import com.ralberia.app.module.noticemessage.MessageActivtiy;
import com.ralberia.app.module.onlineappointment.fragment.OnlineAppointmentInvalidFragment;
import com.ralberia.app.module.onlineappointment.fragment.OnlineAppointmentValidFragment;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAllMessageModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentModel;
import com.ralberia.app.module.onlineappointment.service.OnlineAppointmentService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.AgeUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.dialog.DialogUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.UIValueUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 在线预约信息列表
 */
public class OnlineAppointmentActivity extends BaseActivity {
    /**
     * Fields are package-visible so the generated view injector can assign them; they are null
     * until ButterKnife.inject runs.
     */
    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.online_appointment_name)
    TextView onlineAppointmentName;
    @InjectView(R.id.online_appointment_age)
    TextView onlineAppointmentAge;
    @InjectView(R.id.online_appointment_header)
    CircleImageView onlineAppointmentHeader;
    @InjectView(R.id.online_appointment_content)
    FrameLayout onlineAppointmentContent;
    // 消息推送
    @InjectView(R.id.fragment_home_new_home_notice_dot)
    RelativeLayout homeNoticeDot;
    @InjectView(R.id.fragment_home_new_home_notice_number)
    TextView homeNoticeNumber;
    @InjectView(R.id.online_appointment_valid)
    RadioButton onlineAppointmentValid;
    /**
     * Fixed system mark sent with every appointment request.
     */
    private String sysMark = "YMTHOME";
    private String username;
    private String token;
    private static String TAG = "OnlineAppointmentActivity";
    /**
     * The child whose appointments are shown; it is read from the intent and used for the header,
     * the request and the extras passed on to other screens.
     */
    BabyInfoSavedModel model;
    /**
     * Replaced by each query in initJpushModel; only its size is used, for the badge.
     */
    List<JpushSaveModel> jpushModels = new ArrayList<>();

    // 弹框
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Built in onCreate, so initValues must not run before onCreate.
     */
    OnlineAppointmentService service;

    /**
     * Refilled on each successful load; upcoming entries go in validLists and entries dated before
     * today go in invalidLists.
     */
    List<OnlineAppointmentAllMessageModel> validLists = new ArrayList<>();
    List<OnlineAppointmentAllMessageModel> invalidLists = new ArrayList<>();

    /**
     * The order matters: the layout must be set before ButterKnife.inject can find the views, and
     * LifeCircle.inject supplies loadingDialog before initValues shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_appointment);
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        // Registering with the bus is paired with unregistering in onDestroy.
        BusProvider.getInstance().register(this);

        service = ZillaApi.NormalRestAdapter.create(OnlineAppointmentService.class);
        username = SharedPreferenceService.getInstance().get("username", "");
        // Opening this screen resets the stored count under this key to "0".
        SharedPreferenceService.getInstance().put("jRegisterRemindModelCount", "0");

        token = SharedPreferenceService.getInstance().get("token", "");

        // The intent must carry extras with a "babyInfoSavedModel" entry; getExtras() returns null
        // otherwise, and this line then throws NullPointerException.
        model = (BabyInfoSavedModel) getIntent().getExtras().getSerializable("babyInfoSavedModel");

        initDatas();
    }

    @Override
    public void initDatas() {
        tvTitle.setText(getResources().getString(R.string.online_appointment));

        // UIValueUtil sets the name, and an empty birthday leaves the age blank instead of calling
        // AgeUtil.
        String name = model.getChilname();
        UIValueUtil.setValue(onlineAppointmentName, name);
        String birthday = model.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            onlineAppointmentAge.setText("");
        } else {
            String age = AgeUtil.getBabyAge(birthday);
            onlineAppointmentAge.setText(age);
        }

        if (model != null) {
            // The photo URL is looked up by the current username and the child's code; with no
            // matching row, the header keeps whatever the layout shows.
            MyBabyHeaderModel myBabyHeaderModel = DBOperator.getInstance().query(MyBabyHeaderModel.class,
                    "username = ? and chilCode = ?",
                    new String[]{username, model.getChilCode()});
            if (myBabyHeaderModel != null) {
                // If loading by URL throws, the default baby_head drawable is loaded instead.
                try {
                    Picasso.with(OnlineAppointmentActivity.this).
                            load(myBabyHeaderModel.getHeader()).
                            placeholder(R.drawable.baby_head).into(onlineAppointmentHeader);
                } catch (Exception e) {
                    Picasso.with(OnlineAppointmentActivity.this).load(R.drawable.baby_head)
                            .into(onlineAppointmentHeader);
                }
            }
        }

        initValues();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, so a booking made in OnlineAppointmentAddActivity shows.
        initValues();
    }

    /**
     * The badge is recounted each time the screen becomes visible, so messages read elsewhere are
     * reflected on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initJpushModel();
    }

    @Override
    public void initValues() {
        // setChecked does not fire the click listener, so this only resets the tab state; the
        // fragment itself is shown by initViews after the response.
        onlineAppointmentValid.setChecked(true);

        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        loadingDialog.show();
        // 宝宝预约
        service.getBabyAppointment(sysMark, username, token, model.getChilCode(), new retrofit.Callback<OnlineAppointmentModel>() {
            @Override
            public void success(OnlineAppointmentModel onlineAppointmentModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    // The result "-1" means the login is no longer valid: the server message is
                    // shown as a toast and the user is logged out. A result that is neither "-1"
                    // nor "1" only closes the dialog.
                    if ("-1".equals(onlineAppointmentModel.getResult())) {
                        Util.toastMsg((String) onlineAppointmentModel.getMessage());
                        // 登录状态失效需要重新登录
                        LogoutUtil.getInstance(OnlineAppointmentActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(onlineAppointmentModel.getResult())) {
                        // The lists are cleared before refilling so a reload on restart does not
                        // duplicate entries.
                        invalidLists.clear();
                        validLists.clear();
                        Gson gson = new Gson();
                        // getMessage is untyped, so it is serialized back to JSON and parsed as a
                        // List, and each element is re-serialized and parsed into
                        // OnlineAppointmentAllMessageModel.
                        String json = gson.toJson(onlineAppointmentModel.getMessage());
                        List<Object> lists = gson.fromJson(json, List.class);
                        if (null != lists) {
                            for (int i = 0; i < lists.size(); i++) {
                                String itemJson = gson.toJson(lists.get(i));
                                OnlineAppointmentAllMessageModel messageModel = gson.fromJson(itemJson, OnlineAppointmentAllMessageModel.class);
                                // Only the part of appiDate before the first space is compared, so
                                // an appiDate of "D T" checks just "D"; an entry dated before
                                // today goes in invalidLists, and today or later goes in
                                // validLists.
                                if (AgeUtil.isBeforeToday(messageModel.getAppiDate().split(" ")[0])) {
                                    invalidLists.add(messageModel);
                                } else {
                                    validLists.add(messageModel);
                                }
                            }
                        }

                        initViews();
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

    private void initJpushModel() {
        // Counts this user's stored push messages whose status is '0', which are the same records
        // the message adapter draws in normal colors rather than gray.
        jpushModels = DBOperator.getInstance().query(JpushSaveModel.class, "username = '" + username + "'and status ='0'");
        // With no rows the badge is hidden; with, for example, three rows it shows and displays
        // "3".
        if (jpushModels == null || jpushModels.size() == 0) {
            homeNoticeDot.setVisibility(View.GONE);
        } else {
            homeNoticeDot.setVisibility(View.VISIBLE);
            homeNoticeNumber.setText(jpushModels.size() + "");
        }
    }

    /**
     * The upcoming tab only receives the first entry of validLists; an empty list leaves the
     * fragment with no model set.
     */
    private void initViews() {
        OnlineAppointmentValidFragment fragment = new OnlineAppointmentValidFragment();
        if (null != validLists && validLists.size() != 0) {
            fragment.setModel(validLists.get(0));
        }
        fragment.setBabyInfoSavedModel(model);
        replaceFragment(fragment);
    }

    /**
     * All eight ids come through here from the injector's listeners and are dispatched by view id.
     */
    @OnClick({R.id.online_appointment_name, R.id.online_appointment_age, R.id.online_appointment_name_bottom,
            R.id.fragment_home_new_home_notice, R.id.online_appointment_valid, R.id.online_appointment_invalid,
            R.id.ll_left, R.id.online_appointment_choose_child_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.online_appointment_choose_child_btn:
                startActivity(new Intent(this, OnlineAppointmentChooseChildActivity.class));
                break;
            case R.id.online_appointment_name:
            case R.id.online_appointment_name_bottom:
            case R.id.online_appointment_age:
                // Tapping the name, the lower name area or the age opens a dialog for choosing a
                // different child, passing the current child.
                DialogUtil util = new DialogUtil(this);
                util.showChooseBabyDialog(model);
                break;
            case R.id.fragment_home_new_home_notice:
                // 跳转消息
                Intent intent = new Intent(OnlineAppointmentActivity.this, MessageActivtiy.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("babyInfoSavedModel", model);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.online_appointment_valid:
                // This builds the same fragment as initViews, so switching back to the upcoming
                // tab shows the first valid entry again.
                OnlineAppointmentValidFragment validFragment = new OnlineAppointmentValidFragment();
                if (null != validLists && validLists.size() != 0) {
                    validFragment.setModel(validLists.get(0));
                }
                validFragment.setBabyInfoSavedModel(model);
                replaceFragment(validFragment);
                break;
            case R.id.online_appointment_invalid:
                OnlineAppointmentInvalidFragment invalidFragment = new OnlineAppointmentInvalidFragment();
                // The past tab gets the invalidLists object itself, so a later reload changes the
                // list the fragment holds.
                invalidFragment.setModels(invalidLists);
                replaceFragment(invalidFragment);
                break;
        }
    }

    /**
     * Each tab switch replaces the content frame's fragment with a new instance and commits the
     * change.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.online_appointment_content, fragment)
                .commit();
    }
}
