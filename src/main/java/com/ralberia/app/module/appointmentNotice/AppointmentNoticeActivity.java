package com.ralberia.app.module.appointmentNotice;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.appointmentNotice.adapter.AppointmentNoticeAdapter;
import com.ralberia.app.module.appointmentNotice.model.AppointmentNoticeMessageDataItemModel;
import com.ralberia.app.module.appointmentNotice.model.AppointmentNoticeMessageModel;
import com.ralberia.app.module.appointmentNotice.model.AppointmentNoticeModel;
import com.ralberia.app.module.appointmentNotice.service.AppointmentNoticeService;
import com.ralberia.app.module.bactinfo.BactInfoDetailActivity;
import com.ralberia.app.module.bactinfo.model.BactInfoModel;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.model.MyBabyHeaderModel;
import com.ralberia.app.module.noticemessage.MessageActivtiy;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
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
import com.alvitia.android.zillacore.libzilla.util.UIValueUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 接种提醒
 */
public class AppointmentNoticeActivity extends BaseActivity {

    private static String TAG = AppointmentNoticeActivity.class.getSimpleName();
    @InjectView(R.id.ll_left)
    LinearLayout llLeft;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.appointment_notice_date)
    TextView appointmentNoticeDate;
    @InjectView(R.id.appointment_notice_unit)
    TextView appointmentNoticeUnit;
    @InjectView(R.id.appointment_notice_listview)
    MyListView appointmentNoticeListview;
    @InjectView(R.id.appointment_notice_online)
    Button appointmentNoticeOnline;
    @InjectView(R.id.appointment_notice_detail)
    LinearLayout appointmentNoticeDetail;
    @InjectView(R.id.head_baby_layout_name)
    TextView headBabyLayoutName;
    @InjectView(R.id.head_baby_layout_age)
    TextView headBabyLayoutAge;
    @InjectView(R.id.head_baby_layout_header)
    CircleImageView headBabyLayoutHeader;
    @InjectView(R.id.app_no_message)
    LinearLayout noMessage;
    @InjectView(R.id.fragment_home_new_home_notice_dot)
    RelativeLayout homeNoticeDot;
    @InjectView(R.id.fragment_home_new_home_notice_number)
    TextView homeNoticeNumber;
    @InjectView(R.id.fragment_home_new_home_name_bottom)
    LinearLayout homeNameBottom;
    @InjectView(R.id.appointment_notice_online_notice)
    TextView content;
    private BabyInfoSavedModel model;
    private List<AppointmentNoticeMessageDataItemModel> lists = new ArrayList<AppointmentNoticeMessageDataItemModel>();
    AppointmentNoticeAdapter adapter;
    private String sysMark = "YMTHOME";
    AppointmentNoticeService service;
    private String username;
    private String token;
    private String chilCode;
    private String zoneCode;
    private String updateTime;
    static float density;
    static Point size;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    List<JpushSaveModel> jpushModels = new ArrayList<>();
    private boolean ifInvalid;

    /**
     * Views must be injected before anything touches them, and username and token are read before
     * initValues and initDatas because both use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_notice);
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        homeNameBottom.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.appointment_notice));
        // Opening this screen clears both counters. They are stored as the string "0", not as a
        // number.
        SharedPreferenceService.getInstance().put("jAppointmentNoticeModelCount", "0");
        SharedPreferenceService.getInstance().put("jAppointmentRemindModelCount", "0");

        service = ZillaApi.NormalRestAdapter.create(AppointmentNoticeService.class);

        username = SharedPreferenceService.getInstance().get("username", "");
        token = SharedPreferenceService.getInstance().get("token", "");
        // 初始化孩子数据
        model = (BabyInfoSavedModel) this.getIntent().getExtras().get("babyInfoSavedModel");
        // 初始化传值
        initValues();
        // 请求消息
        initDatas();
    }

    /**
     * The unread count is read again on every resume, so the badge reflects messages read in
     * MessageActivtiy after the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initJpushModel();
    }


    @Override
    public void initValues() {
        // Null or empty codes become "", so the request sends an empty value rather than null.
        zoneCode = model.getZoneCode();
        if (TextUtils.isEmpty(zoneCode)) zoneCode = "";
        chilCode = model.getChilCode();
        if (TextUtils.isEmpty(chilCode)) chilCode = "";
        // After this, lists is only cleared and refilled in place, never reassigned, so the
        // adapter's reference keeps pointing at it.
        adapter = new AppointmentNoticeAdapter(lists, this, R.layout.activity_appointment_notice_item);
        appointmentNoticeListview.setAdapter(adapter);
        // 获取孩子姓名
        String childName = model.getChilname();
        UIValueUtil.setValue(headBabyLayoutName, childName);
        // 获取密度
        Display display = getWindowManager().getDefaultDisplay();
        // density and size are static, so each instance overwrites the values every other reader
        // of these fields sees.
        size = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;

        display.getSize(size);
        // 获取年龄
        String birthday = model.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            headBabyLayoutAge.setText("");
        } else {
            headBabyLayoutAge.setText(AgeUtil.getBabyAge(birthday));
        }
        // 数据库获取头像
        if (model != null) {
            MyBabyHeaderModel headerModel = DBOperator.getInstance().query(
                    MyBabyHeaderModel.class, "username = ? and chilCode = ?", new String[]{username, model.getChilCode()}
            );
            if (headerModel != null) {
                try {
                    Picasso.with(this).load(headerModel.getHeader()).placeholder(R.drawable.baby_head).into(headBabyLayoutHeader);
                } catch (Exception e) {
                    Picasso.with(this).load(R.drawable.baby_head).into(headBabyLayoutHeader);
                }
            }
        }
    }

    @Override
    public void initDatas() {
        //获取时间,得到1900-1-1
        updateTime = "1900-01-01 00:00:00";
        // Both callbacks dismiss the dialog as their first step, so it does not stay up when the
        // later handling throws.
        loadingDialog.show();
        service.getAppointmentNotice(sysMark, username, token, zoneCode, chilCode, updateTime, new Callback<AppointmentNoticeModel>() {
            @Override
            public void success(AppointmentNoticeModel appointmentNoticeModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    // For "-1" the message is cast to String, shown, and the user is logged out.
                    // "1" shows the data. "2" and any other result leave the screen unchanged.
                    if ("-1".equals(appointmentNoticeModel.getResult())) {
                        Util.toastMsg((String) appointmentNoticeModel.getMessage());
                        LogoutUtil.getInstance(AppointmentNoticeActivity.this);
                        //清除退出
                        LogoutUtil.logout();
                    } else if ("1".equals(appointmentNoticeModel.getResult())) {
                        // A null message means there is no notice to show, so the detail block is
                        // hidden and the empty view is shown.
                        if (appointmentNoticeModel.getMessage() != null) {
                            lists.clear();
                            Gson gson = new Gson();
                            // The message is untyped, so it is written back to JSON and parsed
                            // again to map it onto AppointmentNoticeMessageModel.
                            AppointmentNoticeMessageModel model = gson.fromJson(gson.toJson(appointmentNoticeModel.getMessage()), AppointmentNoticeMessageModel.class);
                            // Only the text before the first space is kept, so "yyyy-MM-dd
                            // HH:mm:ss" shows as "yyyy-MM-dd". If there is no space, the whole
                            // string is used.
                            String date = model.getInocDate().split(" ")[0];
                            appointmentNoticeDate.setText(date);
                            //判断预约日期是否失效
                            if (!TextUtils.isEmpty(date)) {
                                if (AgeUtil.isBeforeToday(date)) {
                                    ifInvalid = true;
                                    appointmentNoticeDate.setText(date + "(已失效)");
                                    appointmentNoticeDate.setTextColor(getResources().getColor(R.color.orange));
                                    appointmentNoticeOnline.setBackgroundColor(getResources().getColor(R.color.app_gray));
                                } else {
                                    ifInvalid = false;
                                    appointmentNoticeDate.setTextColor(getResources().getColor(R.color.text_normal));
                                    appointmentNoticeOnline.setBackgroundResource(R.drawable.button_green_selector);
                                }
                            }
                            // Clearing first means a repeated success replaces the rows instead of
                            // appending duplicates.
                            lists.addAll(model.getData());
                            // The adapter gets the same expired flag as the button, so rows and
                            // button agree.
                            adapter.setIfInvalid(ifInvalid);
                            adapter.notifyDataSetChanged();
                            // The unit name comes from the local DBOperator2 table keyed by curdp.
                            // An unknown code leaves the label as it was.
                            VaccinesUnit unit = DBOperator2.getInstance().query(VaccinesUnit.class, "unitCode = ?", new String[]{model.getCurdp()});
                            if (unit != null) {
                                appointmentNoticeUnit.setText(unit.getUnitName());
                            }
                            appointmentNoticeDetail.setVisibility(View.VISIBLE);
                            noMessage.setVisibility(View.GONE);
                        } else {
                            appointmentNoticeDetail.setVisibility(View.GONE);
                            noMessage.setVisibility(View.VISIBLE);
                        }
                    } else if ("2".equals(appointmentNoticeModel.getResult())) {

                    }
                } catch (Exception e) {
                    // Any exception here, such as a payload missing fields, is only logged, and
                    // the views keep whatever state they had reached.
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

    private void checkYZ() {
        if (lists != null && lists.size() > 0) {
            // 转义单引号，防止拼接的查询条件被破坏
            String chilName = String.valueOf(model.getChilname()).replace("'", "''");
            List<BabyInfoSavedModel> models = DBOperator.getInstance().query(BabyInfoSavedModel.class, "chilName='" + chilName + "'");
            for (int i = 0; i < lists.size(); i++) {
                for (int j = 0; j < models.size(); j++) {
                    if (lists.get(i).getBactCode().equals(models.get(j).getBactCode()) && lists.get(i).getInocTime().equals(models.get(j).getInocTime())) {
                        //判断是否已种
                        lists.get(i).setIfYZ(true);
                    }
                }
            }
        }
    }


    private void initJpushModel() {
        // 转义单引号，防止拼接的查询条件被破坏
        String escapedUsername = String.valueOf(username).replace("'", "''");
        // This counts this user's rows with status '0'. Doubling single quotes keeps the
        // concatenated clause intact, and String.valueOf turns a null username into "null".
        jpushModels = DBOperator.getInstance().query(JpushSaveModel.class, "username = '" + escapedUsername + "'and status ='0'");
        // A null or empty result hides the badge. Otherwise the badge shows the row count.
        if (jpushModels == null || jpushModels.size() == 0) {
            //隐藏提示
            homeNoticeDot.setVisibility(View.GONE);
        } else {
            //显示提示
            homeNoticeDot.setVisibility(View.VISIBLE);
            homeNoticeNumber.setText("" + jpushModels.size());
        }
    }

    @OnClick({R.id.ll_go_code_unit, R.id.appointment_notice_online, R.id.fragment_home_new_home_name_bottom, R.id.fragment_home_new_home_notice, R.id.ll_left, R.id.head_baby_layout_name,
            R.id.head_baby_layout_age})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_code_unit:
                Intent intent = new Intent(this, CodeUnitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("babyInfoSavedModel", model);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.appointment_notice_online:
                // An expired appointment stops here with a toast. The gray background set earlier
                // only signals this and does not disable the button.
                if (ifInvalid) {
                    Util.toastMsg("预约日期已失效，已不支持预约");
                    break;
                }
                Intent online = new Intent(this, OnlineAppointmentActivity.class);
                Bundle online_bundle = new Bundle();
                online_bundle.putSerializable("babyInfoSavedModel", model);
                online.putExtras(online_bundle);
                startActivity(online);
                break;
            // The bottom name bar, the name and the age all open the same baby chooser for the
            // current model.
            case R.id.fragment_home_new_home_name_bottom:
            case R.id.head_baby_layout_name:
            case R.id.head_baby_layout_age:
                new DialogUtil(this).showChooseBabyDialog(model);
                break;
            case R.id.fragment_home_new_home_notice:
                Intent inform_intent = new Intent(this, MessageActivtiy.class);
                Bundle inform_bundle = new Bundle();
                inform_bundle.putSerializable("babyInfoSavedModel", model);
                inform_intent.putExtras(inform_bundle);
                startActivity(inform_intent);
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.appointment_notice_listview)
    void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The row is taken from the adapter at the clicked position, and its bactCode is resolved
        // against the local vaccine table. A code the table lacks opens nothing.
        AppointmentNoticeMessageDataItemModel appointmentNoticeMessageDataItemModel = (AppointmentNoticeMessageDataItemModel) parent.getAdapter().getItem(position);
        BactInfoModel model = getBactInfoModel(appointmentNoticeMessageDataItemModel.getBactCode());
        if (model == null) {
            Util.toastMsg("暂无该疫苗信息");
            return;
        }
        Intent intent = new Intent(this, BactInfoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Returns null when no BactInfo row exists for bactCode. Only these six fields are copied into
     * the model passed to BactInfoDetailActivity.
     */
    private BactInfoModel getBactInfoModel(String bactCode) {
        // 疫苗信息：防治疾病、接种前及接种后的注意事项
        BactInfo bactInfo = DBOperator2.getInstance().query(BactInfo.class, "bactCode=?", new String[]{bactCode});
        if (bactInfo == null) {
            return null;
        }
        BactInfoModel model = new BactInfoModel();
        model.setBactCode(bactInfo.getBactCode());
        model.setBactName(bactInfo.getBactName());
        model.setBactShort(bactInfo.getBactShort());
        model.setPreventSick(bactInfo.getPreventSick());
        model.setAttentionBefore(bactInfo.getAttentionBefore());
        model.setAttentionAfter(bactInfo.getAttentionAfter());
        return model;
    }
}
