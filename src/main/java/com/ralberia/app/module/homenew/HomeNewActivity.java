/*
 * Runs the home screen: a sliding side menu around a fragment container, with the selected baby's
 * header, unread badges and buttons that open feature screens. onCreate wires the views and
 * registers on the event bus. When a token is stored it loads babies either from the local
 * database or from the server through getAllBabyInfo, and both paths end in initDatas. initDatas
 * picks the current baby into the shared field model and rebuilds the fragment, the header and the
 * appela dialog. Actions that need a baby check model and fall back when it is null, and the
 * badges come from database rows refreshed on resume, on push events and when the menu opens.
 */
package com.ralberia.app.module.homenew;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.jpush.event.JpushEvent;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity;
import com.ralberia.app.module.baby.focus.FocusBabyActivity;
import com.ralberia.app.module.bactinfo.BactInfoActivity;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.diseaseinfo.DiseaseInfoActivity;
import com.ralberia.app.module.homenew.event.ChangeBabyEvent;
import com.ralberia.app.module.homenew.event.GetBabyEvent;
import com.ralberia.app.module.homenew.fragment.HomeNewHomeFragment;
import com.ralberia.app.module.homenew.model.AllBabyModel;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.homenew.model.BabyModel;
import com.ralberia.app.module.homenew.model.BactModel;
import com.ralberia.app.module.homenew.service.HomeService;
import com.ralberia.app.module.messageCenter.MessageCenterActivity;
import com.ralberia.app.module.messageCenter.model.MessageCenterItemModel;
import com.ralberia.app.module.messageCenter.model.MessageCenterModel;
import com.ralberia.app.module.messageCenter.service.MessageCenterService;
import com.ralberia.app.module.motherclassroom.MotherClassroomActivity;
import com.ralberia.app.module.mycomment.MyCommentActivity;
import com.ralberia.app.module.mybaby.model.ChangeAppelaModel;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.mybaby.model.MyBabyHeaderModel;
import com.ralberia.app.module.mybaby.service.MyBabyService;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.passer.PasserActivity;
import com.ralberia.app.module.personalCenter.ModifyActivity;
import com.ralberia.app.module.personalCenter.MyInfoDetailActivity;
import com.ralberia.app.module.recommendbact.RecommendBactActivity;
import com.ralberia.app.module.vaccines.AlreadyVaccinesActivity;
import com.ralberia.app.module.vaccines.EnterSchoolActivity;
import com.ralberia.app.module.vaccines.UnVaccinesActivity;
import com.ralberia.app.module.vaccinesnotice.VaccinesNoticeActivity;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.AgeUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.dialog.DialogUtil;
import com.ralberia.app.welcome.CenterGuideActivity;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.umeng.update.UmengUpdateAgent;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the open/close listener of its own SlidingMenu: onCreate passes this to
 * menu.setListener, after which doOpen and doClose follow the menu.
 */
public class HomeNewActivity extends BaseActivity implements SlidingMenu.SlidingMenuOpenListener {


    /**
     * Tag passed to Log.e in the network callbacks.
     */
    private static String TAG = "HomeNewActivity";
    /**
     * Overlay shown while the menu is open (doOpen) and hidden on close. A tap on it closes the
     * menu.
     */
    @InjectView(R.id.ll_hint)
    LinearLayout llHint;

    /**
     * First and second panels of a guide overlay, shown once per install through the stepCount
     * preference.
     */
    @InjectView(R.id.step_one)
    LinearLayout stepOne;//第一步
    @InjectView(R.id.step_two)
    LinearLayout stepTwo;//第二步

    /**
     * Set by ButterKnife.inject; onCreate must inject before calling menu.setListener or it would
     * be null.
     */
    @InjectView(R.id.id_menu)
    public SlidingMenu menu;

    @InjectView(R.id.menu_my_appela)
    TextView menuMyAppela;

    /**
     * Badge shown when an unread push of type 2 exists for the selected baby.
     */
    @InjectView(R.id.menu_vaccines_notice_number)
    RelativeLayout menuVaccinesNoticeNumber;

    /**
     * Badge shown for unread push types 1 or 3, and hidden when the appointment screen is opened.
     */
    @InjectView(R.id.menu_appointment_notice_number)
    RelativeLayout menuAppointNoticeNumber;

    @InjectView(R.id.menu_online_appointment_number)
    RelativeLayout menuOnlineAppointmentNumber;
    @InjectView(R.id.home_activity_scrollview)
    ScrollView homeActivityScrollView;
    /**
     * Visible while any stored message-center row of this user has isRead 0.
     */
    @InjectView(R.id.menu_message_center_number)
    RelativeLayout menuMessageCenterNumber;

    /**
     * Filled by LifeCircle.inject rather than ButterKnife. Every network call shows it and each
     * callback dismisses it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Currently selected baby, null until initDatas finds a matching row. Header, dialog, badges
     * and goActivity all branch on it.
     */
    private BabyInfoSavedModel model;

    /**
     * Rows built from the last successful server fetch, cleared before each rebuild.
     */
    List<BabyInfoSavedModel> savedModels = new ArrayList<BabyInfoSavedModel>();


    /**
     * The three Retrofit services are created once in onCreate from the same ZillaApi adapter.
     */
    private HomeService service;

    private MyBabyService babyService;

    MessageCenterService centerService;

    /* 左边菜单 */
    @InjectView(R.id.img_left_head)
    ImageView leftHeadImage;

    @InjectView(R.id.text_left_name)
    TextView leftName;

    @InjectView(R.id.img_left_gender)
    ImageView leftGenderImage;

    @InjectView(R.id.text_left_yellow_bot)
    LinearLayout leftYellowBot;

    @InjectView(R.id.text_left_birthday)
    TextView leftBirthday;


    /**
     * Read once in onCreate; an empty string means no login, which skips the baby fetch and sends
     * goActivity to PasserActivity.
     */
    private String token;

    /**
     * Rebuilt by initDialog each time it runs. The ll_top click shows it and relies on initDialog
     * having run, which happens whenever initDatas selects a baby.
     */
    Dialog changeAppelaDialog;
    View changeAppelaDialogView;

    /**
     * Choices shown in the appela dialog; the picked string is uploaded and stored as is.
     */
    private String[] appelas = new String[]{"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他"};

    private String username;

    /**
     * Code of the selected baby, persisted under the preference key dbChildCode so the choice
     * survives restarts.
     */
    private String dbChildCode;

    private DialogUtil dialogUtil;

    private List<Fragment> mTabs = new ArrayList<>();


    private FragmentPagerAdapter mAdapter;
    /**
     * -1 when the launching intent carries no loginType extra; any other value makes
     * getAllBabyInfo skip the local cache.
     */
    private int loginType;


    /**
     * Unread push rows of the selected baby, reloaded by each initVisiable call.
     */
    List<JpushSaveModel> jpushModels = new ArrayList<>();

    /**
     * Message-center rows of this user; onResume and doOpen reload it and the handler reads it to
     * set the badge.
     */
    List<MessageCenterItemModel> list = new ArrayList<>();
    /**
     * Constant system mark sent with each server request.
     */
    private String sysMark = "YMTHOME";
    int currentItem;
    public static boolean isShowBangding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.inject looks views up, and
        // injection must finish before menu, dialogs or badges are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        // Registration lets the @Subscribe methods receive GetBabyEvent, ChangeBabyEvent and
        // JpushEvent; onDestroy unregisters.
        BusProvider.getInstance().register(this);
        dialogUtil = new DialogUtil(this);

        // model is still null here, so this call only sets the version label.
        initVisiable();

        token = SharedPreferenceService.getInstance().get("token", "");
        service = ZillaApi.NormalRestAdapter.create(HomeService.class);
        babyService = ZillaApi.NormalRestAdapter.create(MyBabyService.class);
        centerService = ZillaApi.NormalRestAdapter.create(MessageCenterService.class);
        username = SharedPreferenceService.getInstance().get("username", "");
        menu.setListener(this);
        // A fragment without a model is shown at once, so the container is not empty while babies
        // load.
        HomeNewHomeFragment homeNewFragment = new HomeNewHomeFragment();
        homeNewFragment.setActivity(this);
        replaceFragment(homeNewFragment);
        // Read before getAllBabyInfo, which checks loginType to decide between cache and server.
        loginType = getIntent().getIntExtra("loginType",-1);
        // Without a token there is no alias registration and no baby loading; the screen keeps the
        // empty fragment.
        if (!"".equals(token)) {
            initAlias(username);
            getAllBabyInfo(false);
        }
        // Lets the update check run on any network type, not just Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        ImageView menuBg = (ImageView) findViewById(R.id.menu_bg);
        Picasso.with(this).load(R.drawable.home_left_bg).into(menuBg);

    }

    /**
     * 将值转义为SQL字符串字面量
     */
    private static String quote(String value) {
        // Wraps the text in single quotes and doubles inner quotes, so "o'k" becomes 'o''k'. A
        // null value turns into the four-letter text null through String.valueOf.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * 初始化显示
     */
    public void initVisiable() {
        // Sets the version label from the installed package; the lookup is for this app's own
        // package name.
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            TextView versionTextView = (TextView) findViewById(R.id.tv_version);
            versionTextView.setText("版本号：V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Badges are only recomputed once a baby is selected; before that they keep their layout
        // state.
        if (model != null) {
            // Only status '0' rows of this user and the selected baby count, so reading a notice
            // (status 1) removes it from the badge.
            jpushModels = DBOperator.getInstance().query(JpushSaveModel.class, "username = " + quote(username) + " and status ='0' and chilCode = " + quote(model.getChilCode()));
            menuVaccinesNoticeNumber.setVisibility(View.INVISIBLE);
            menuAppointNoticeNumber.setVisibility(View.INVISIBLE);
            if (jpushModels != null && jpushModels.size() != 0) {
                for (int i = 0; i < jpushModels.size(); i++) {
                    // Type strings map to badges: 1 and 3 light the appointment badge, 2 lights
                    // the vaccination badge, and other types are ignored. Both badges are hidden
                    // first, so only the current baby's unread types stay lit.
                    int type = Integer.valueOf(jpushModels.get(i).getType());
                    switch (type) {
                        case 1:
                            menuAppointNoticeNumber.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            menuVaccinesNoticeNumber.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            menuAppointNoticeNumber.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }

        }
    }

    /**
     * Caller must have set model. Shows the first stored appela for this baby and user; with no
     * row the label keeps its previous text.
     */
    private void initAppela() {
        List<MyAppelaMessageItemModel> itemModels = DBOperator.getInstance().query(MyAppelaMessageItemModel.class, "chilCode = " + quote(model.getChilCode()) + " and userName = " + quote(username));
        if (itemModels != null && itemModels.size() != 0) {
            menuMyAppela.setText(itemModels.get(0).getAppela());
        }
    }


    /**
     * Replaces this user's stored header images. Other users' rows are kept, and new ids continue
     * after the last id returned by queryAll: if that is 7 and models has three rows, the ids are
     * 8, 9 and 10. One row is saved per element, so a baby with several vaccine rows gets several
     * header rows.
     */
    private void initBabyHearder(List<BabyInfoSavedModel> models) {
        DBOperator.getInstance().delete(MyBabyHeaderModel.class, "username = ?", new String[]{username});
        List<MyBabyHeaderModel> lists = DBOperator.getInstance().queryAll(MyBabyHeaderModel.class);
        int id = 0;
        if (lists.size() != 0 && lists != null) {
            id = lists.get(lists.size() - 1).getId() + 1;
        }
        for (int i = 0; i < models.size(); i++) {
            BabyInfoSavedModel babyInfoSavedModel = models.get(i);
            MyBabyHeaderModel itemModel = new MyBabyHeaderModel();
            itemModel.setId(id + i);
            itemModel.setHeader(babyInfoSavedModel.getHead());
            itemModel.setUsername(username);
            itemModel.setChilCode(babyInfoSavedModel.getChilCode());
            DBOperator.getInstance().save(itemModel);
        }

    }

    /**
     * Registers the username as the push alias for this device; the result callback is empty, so
     * failures are not reported.
     */
    private void initAlias(String alias) {
        JPushInterface.setAlias(this, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> strings) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header, dialog, appela and badges are refreshed only when a baby is selected and a
        // token exists; the message badge below is handled either way.
        if (model != null && !"".equals(token)) {
            initAppela();
            initDialog();
            initHeaderValue();
            initVisiable();
        }
        // Newest first by infoTime; the loop below needs only presence of an unread row, not the
        // order.
        list = DBOperator.getInstance().query(MessageCenterItemModel.class, "userName = ?", new String[]{username}, "infoTime desc", null);
        if (list.size() != 0) {
            // Stops at the first unread row to show the badge. It is hidden only when the loop
            // reaches the last index without one, for example rows read as 1, 1, 0 shows it on the
            // third row.
            for (int i = 0; i < list.size(); i++) {
                MessageCenterItemModel model = list.get(i);
                if (model.getIsRead() == 0) {
                    menuMessageCenterNumber.setVisibility(View.VISIBLE);
                    break;
                } else if (i == (list.size() - 1)) {
                    menuMessageCenterNumber.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            menuMessageCenterNumber.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this activity after
        // it is destroyed.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onGetBaby(GetBabyEvent event) {
        try {
            // Closes whatever dialog DialogUtil has open; a failure there is only logged.
            dialogUtil.dismissDialog();
        } catch (Exception e) {
            Log.e(e.getMessage());
        } finally {
            // In finally so the reload still happens if dismissing throws. Passing true forces the
            // server fetch and skips the local cache.
            getAllBabyInfo(true);
        }

    }

    @Subscribe
    public void onChangeBaby(ChangeBabyEvent event) {
        try {
            dialogUtil.dismissDialog();
        } catch (Exception e) {
            Log.e(e.getMessage());
        } finally {
            // initDatas re-reads the selected code from preferences, and the header and badges are
            // then redrawn for the new model.
            initDatas();
            initHeaderValue();
            initVisiable();
        }
    }

    @Subscribe
    public void onGetJpushEvent(JpushEvent event) {
        // A new push may have stored an unread row, so the badges are recomputed for the selected
        // baby.
        initVisiable();
    }

    /**
     * 初始化修改宝宝称谓的dlalog
     */
    public void initDialog() {
        // This view is set as the window content in onClick after show(). The cast requires the
        // layout root to be a LinearLayout.
        changeAppelaDialogView = (LinearLayout) LayoutInflater.from(HomeNewActivity.this).inflate(R.layout.dialog_home_change_appela_dialog, null);
        // A fresh dialog replaces any earlier one each call; the old one is not dismissed here.
        changeAppelaDialog = new AlertDialog.Builder(this).create();
        changeAppelaDialog.setCanceledOnTouchOutside(true);

        ListView appelasListView = (ListView) changeAppelaDialogView.findViewById(R.id.home_choose_appela_dialog_listview);

        // The item layout supplies each row and the given TextView id receives the appela string.
        ArrayAdapter arrayAdapter = new ArrayAdapter(HomeNewActivity.this,
                R.layout.dialog_home_change_appela_dialog_item, R.id.dialog_home_change_appela_item_appela, appelas);
        appelasListView.setAdapter(arrayAdapter);
        appelasListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Read from the adapter by position, so it is one of the appelas entries.
                String appela = (String) parent.getAdapter().getItem(position);
                changeAppelaDialog.dismiss();
                loadingDialog.show();
                // Sends the chosen appela for model's chilCode; model is read when the callback
                // runs, so a baby switch meanwhile applies it to the new baby.
                babyService.uploadMyAppela(sysMark, username, token, model.getChilCode(), appela, new retrofit.Callback<ChangeAppelaModel>() {

                    @Override
                    public void success(ChangeAppelaModel changeAppelaModel, Response response) {
                        try {
                            loadingDialog.dismiss();
                            // Result codes: -1 logs the user out, 0 shows the server message, 1
                            // means saved. Other values only close the loading dialog.
                            if ("-1".equals(changeAppelaModel.getResult())) {
                                Util.toastMsg(changeAppelaModel.getMessage());
                                LogoutUtil.getInstance(HomeNewActivity.this);
                                LogoutUtil.logout();
                            } else if ("0".equals(changeAppelaModel.getResult())) {
                                Util.toastMsg(changeAppelaModel.getMessage());
                            } else if ("1".equals(changeAppelaModel.getResult())) {
                                Util.toastMsg(getResources().getString(R.string.my_baby_change_appela_success));
                                // Replaces this baby's stored appela row for the user instead of
                                // adding a second one.
                                DBOperator.getInstance().delete(MyAppelaMessageItemModel.class, "chilCode=? and userName = ?", new String[]{model.getChilCode(), username});
                                List<MyAppelaMessageItemModel> lists = DBOperator.getInstance().queryAll(MyAppelaMessageItemModel.class);
                                // The new id is the last returned id plus one, or 0 when the table
                                // is empty, the same scheme as initBabyHearder.
                                int id = 0;
                                if (lists.size() != 0 && lists != null) {
                                    id = lists.get(lists.size() - 1).getId() + 1;
                                }
                                MyAppelaMessageItemModel itemModel = new MyAppelaMessageItemModel();
                                itemModel.setId(id);
                                itemModel.setAppela(appela);
                                itemModel.setChilCode(model.getChilCode());
                                itemModel.setUserName(username);
                                DBOperator.getInstance().save(itemModel);
                                // Redraws the menu label from the row just saved.
                                initAppela();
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
        });
    }

    /*
    初始化fragment数据
     */
    @Override
    public void initDatas() {
        // Loads this user's baby rows; the result also replaces the modelList field.
        modelList = DBOperator.getInstance().query(BabyInfoSavedModel.class,
                new String[]{"*"},
                "chilCode",
                "username=" + quote(username), true);

        if (modelList != null && modelList.size() != 0) {
            dbChildCode = SharedPreferenceService.getInstance().get("dbChildCode", "");
            // First run with no stored code: the first row becomes the selection and its code is
            // saved so later loads pick the same baby.
            if ("".equals(dbChildCode)) {
                model = modelList.get(0);
                SharedPreferenceService.getInstance().put("dbChildCode", model.getChilCode());
            } else {
                // No break, so the last row with the stored code wins. If none matches, model
                // keeps its previous value, which is null on a first load.
                for (int i = 0; i < modelList.size(); i++) {
                    if (dbChildCode.equals(modelList.get(i).getChilCode())) {
                        model = modelList.get(i);
                    }
                }
            }
        }
        // With a baby, the fragment is rebuilt with it and the appela, header and dialog are
        // refreshed in that order.
        if (model != null) {
            HomeNewHomeFragment homeNewFragment = new HomeNewHomeFragment();
            homeNewFragment.setModel(model);
            homeNewFragment.setActivity(this);
            replaceFragment(homeNewFragment);
            initAppela();
            initHeaderValue();
            initDialog();
        } else {
            HomeNewHomeFragment homeNewFragment = new HomeNewHomeFragment();
            homeNewFragment.setActivity(this);
            replaceFragment(homeNewFragment);
            // No baby for this user: the empty fragment is shown along with DialogUtil's binding
            // dialog.
            dialogUtil.showBDDialog();
        }
    }

    List<BabyInfoSavedModel> modelList = new ArrayList<>();

    /**
     * Uses the local rows only when some exist, the caller did not force a refresh and the intent
     * had no loginType; any other case shows the loading dialog and asks the server.
     */
    public void getAllBabyInfo(boolean isGetInfoFromService) {
        //1.querySQLite
        List<BabyInfoSavedModel> models = DBOperator.getInstance().query(BabyInfoSavedModel.class, "username=" + quote(username));
        if (models != null && models.size() != 0 && !isGetInfoFromService && loginType == -1) {
            initDatas();
        } else {
            loadingDialog.show();
            service.getAllBaby(token, sysMark, username, new retrofit.Callback<AllBabyModel>() {

                @Override
                public void success(AllBabyModel allBabyModel, Response response) {
                    try {
                        loadingDialog.dismiss();
                        // Result -1 logs out, 1 replaces the stored babies and 0 only shows the
                        // server message.
                        if ("-1".equals(allBabyModel.getResult())) {
                            Util.toastMsg((String) allBabyModel.getMessage());
                            LogoutUtil.getInstance(HomeNewActivity.this);
                            LogoutUtil.logout();
                        } else if ("1".equals(allBabyModel.getResult())) {
                            // This user's old rows are deleted before the new ones are saved, so
                            // removed babies disappear.
                            DBOperator.getInstance().delete(BabyInfoSavedModel.class, "username=?", new String[]{username});
                            //gson
                            Gson gson = new Gson();
                            // The message is untyped: it is turned back into JSON, parsed as a
                            // List, and each element is re-serialized and parsed into a BabyModel.
                            String message = gson.toJson(allBabyModel.getMessage());
                            List lists = gson.fromJson(message, List.class);
                            if (lists != null) {
                                savedModels.clear();
                                for (int i = 0; i < lists.size(); i++) {
                                    String modelMessage = gson.toJson(lists.get(i));
                                    BabyModel babyModel = gson.fromJson(modelMessage, BabyModel.class);
                                    // A baby can add several rows, one per vaccine record.
                                    savedModels.addAll(saveModel(babyModel));
                                }

                                // Ids are the list positions, 0 to size-1, set just before each
                                // save.
                                for (int i = 0; i < savedModels.size(); i++) {
                                    BabyInfoSavedModel model = savedModels.get(i);
                                    model.setId(i);
                                    DBOperator.getInstance().save(model);
                                }
                                initBabyHearder(savedModels);
                            }
                        } else if ("0".equals(allBabyModel.getResult())) {
                            Util.toastMsg((String) allBabyModel.getMessage());
                        }
                        // Runs after every result code, so after 0 the screen is rebuilt from the
                        // rows that were already stored.
                        initDatas();
                        // Default 1 means the guide has not been shown; it is shown now and 2 is
                        // stored, so later fetches hide both panels.
                        int stepCount = SharedPreferenceService.getInstance().get("stepCount", 1);
                        if (stepCount == 1) {
                            stepOne.setVisibility(View.VISIBLE);
                            stepTwo.setVisibility(View.GONE);
                            SharedPreferenceService.getInstance().put("stepCount", 2);
                        } else {
                            stepOne.setVisibility(View.GONE);
                            stepTwo.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    try {
                        loadingDialog.dismiss();
                        // Same one-time guide logic as on success, but initDatas is not called, so
                        // the screen keeps its current fragment.
                        int stepCount = SharedPreferenceService.getInstance().get("stepCount", 1);
                        if (stepCount == 1) {
                            stepOne.setVisibility(View.VISIBLE);
                            stepTwo.setVisibility(View.GONE);
                            SharedPreferenceService.getInstance().put("stepCount", 2);
                        } else {
                            stepOne.setVisibility(View.GONE);
                            stepTwo.setVisibility(View.GONE);
                        }
                        NetErrorUtil.tostError(error);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Expands one server baby into rows: with no vaccine records a single row holding only the
     * baby fields; otherwise one row per record, each copying the baby fields. Three records give
     * three rows sharing one chilCode.
     */
    private List<BabyInfoSavedModel> saveModel(BabyModel babyModel) {
        List<BactModel> models = babyModel.getYz();
        List<BabyInfoSavedModel> lists = new ArrayList<>();
        // getYz must not return null here; an empty list is the only no-record case.
        if (models.size() == 0) {
            BabyInfoSavedModel savedModel = new BabyInfoSavedModel();
            savedModel.setUsername(username);
            savedModel.setBirthday(babyModel.getJb().getBirthday());
            savedModel.setChilCode(babyModel.getJb().getChilCode());
            savedModel.setChilname(babyModel.getJb().getChilname());
            savedModel.setCurdp(babyModel.getJb().getCurdp());
            savedModel.setFname(babyModel.getJb().getFname());
            savedModel.setHead(babyModel.getJb().getHead());
            savedModel.setMname(babyModel.getJb().getMname());
            savedModel.setPredp(babyModel.getJb().getPredp());
            savedModel.setSex(babyModel.getJb().getSex());
            savedModel.setZoneCode(babyModel.getJb().getZoneCode());
            savedModel.setJbupdateTime(babyModel.getJbupdateTime());
            savedModel.setYzdateTime(babyModel.getYzdateTime());
            lists.add(savedModel);
        } else {
            for (int i = 0; i < models.size(); i++) {
                BactModel model = models.get(i);
                BabyInfoSavedModel savedModel = new BabyInfoSavedModel();
                savedModel.setUsername(username);
                savedModel.setBirthday(babyModel.getJb().getBirthday());
                savedModel.setChilCode(babyModel.getJb().getChilCode());
                savedModel.setChilname(babyModel.getJb().getChilname());
                savedModel.setCurdp(babyModel.getJb().getCurdp());
                savedModel.setFname(babyModel.getJb().getFname());
                savedModel.setHead(babyModel.getJb().getHead());
                savedModel.setMname(babyModel.getJb().getMname());
                savedModel.setPredp(babyModel.getJb().getPredp());
                savedModel.setSex(babyModel.getJb().getSex());
                savedModel.setZoneCode(babyModel.getJb().getZoneCode());
                savedModel.setJbupdateTime(babyModel.getJbupdateTime());
                savedModel.setYzdateTime(babyModel.getYzdateTime());
                savedModel.setInocTime(model.getInocTime());
                savedModel.setBactCode(model.getBactCode());
                savedModel.setBigCode(model.getBigCode());
                savedModel.setInocDate(model.getInocDate());
                lists.add(savedModel);
            }
        }
        return lists;
    }

    private void replaceFragment(Fragment targetFragment) {
        // commitAllowingStateLoss lets this run from network callbacks even after the activity's
        // state was saved; the tag "fragment" is reused on each replace.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_new_content, targetFragment, "fragment")
                .commitAllowingStateLoss();
    }

    /*
    点击事件
     */
    @OnClick({R.id.fl_home_change_baby, R.id.message_center_btn, R.id.appointment_notice_btn, R.id.vaccines_notice_btn, R.id.un_vaccines_btn, R.id.code_unit_btn,
            R.id.enter_school_btn, R.id.already_vaccines_btn, R.id.online_appointment_btn, R.id.bact_info_btn, R.id.recommend_bact_btn,
            R.id.disease_info_btn, R.id.ll_top, R.id.step_one, R.id.step_two, R.id.ll_home_change_baby, R.id.ll_hint, R.id.head_ll_bottom,
            R.id.my_info_btn, R.id.modify_password_btn, R.id.my_comment_btn, R.id.mother_classroom_btn, R.id.my_baby_btn, R.id.center_guide_btn})
    void onClick(View view) {
        // Ids follow the @OnClick list; a click with an id not handled here falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_top:
                // Without a selected baby initDialog has not run, so the dialog is never shown and
                // a toast is given instead.
                if (model == null) {
                    Util.toastMsg("请先关注宝宝，再修改称谓");
                } else {
                    changeAppelaDialog.show();
                    // Content is set after show(), since AlertDialog installs its own layout on
                    // first show and would otherwise replace this view.
                    changeAppelaDialog.getWindow().setContentView(changeAppelaDialogView);
                    WindowManager.LayoutParams params = changeAppelaDialog.getWindow().getAttributes();
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // Width is the screen width minus 100 pixels, for example 1080 gives 980.
                    params.width = dm.widthPixels - 100;
                    changeAppelaDialog.getWindow().setAttributes(params);
                }
                break;
            case R.id.ll_hint:
                menu.closeMenu();
                break;
            case R.id.step_two:
                stepTwo.setVisibility(View.GONE);
                break;
            case R.id.step_one:
                stepOne.setVisibility(View.GONE);
                stepTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.head_ll_bottom:
                // Posted so the scroll runs after pending layout, when the full content height is
                // known.
                homeActivityScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        homeActivityScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.fl_home_change_baby:
            case R.id.ll_home_change_baby:
                // With no baby the user is sent to follow one; otherwise the chooser opens with
                // the current selection.
                if (model == null) {
                    Intent intent = new Intent();
                    intent.setClass(this, FocusBabyActivity.class);
                    startActivity(intent);
                } else {
                    new DialogUtil(this).showChooseBabyDialog(model);
                }
                break;
            case R.id.message_center_btn://消息中心
                goActivityWithoutBabyInfo(MessageCenterActivity.class, getResources().getString(R.string.message_center_detail_title));
                break;
            case R.id.appointment_notice_btn://预约提醒
                // Types 1 and 3 are marked read together, matching the two types that light this
                // badge.
                goActivity(AppointmentNoticeActivity.class, 1, getResources().getString(R.string.appointment_notice));
                menuAppointNoticeNumber.setVisibility(View.INVISIBLE);
                updateModel("1");
                updateModel("3");
                break;
            case R.id.vaccines_notice_btn://接种提醒
                goActivity(VaccinesNoticeActivity.class, 2, getResources().getString(R.string.vaccines_notice_title));
                menuVaccinesNoticeNumber.setVisibility(View.INVISIBLE);
                updateModel("2");
                break;
            case R.id.online_appointment_btn://在线预约
                // Marks type 4 read; no badge shown by this screen depends on it.
                goActivity(OnlineAppointmentActivity.class, 5, getResources().getString(R.string.online_appointment_add_title));
                updateModel("4");
                break;
            case R.id.already_vaccines_btn://已接种疫苗
                goActivity(AlreadyVaccinesActivity.class, 3, getResources().getString(R.string.already_vaccines_title));
                break;
            case R.id.un_vaccines_btn://未接种疫苗
                goActivity(UnVaccinesActivity.class, 4, getResources().getString(R.string.un_vaccines_title));
                break;
            case R.id.enter_school_btn://入学证明
                goActivity(EnterSchoolActivity.class, 7, getResources().getString(R.string.enter_school_title));
                break;
            case R.id.code_unit_btn://入托单位
                goActivity(CodeUnitActivity.class, 6, getResources().getString(R.string.code_unit_title));
                break;
            case R.id.bact_info_btn:
                goActivityWithoutBabyInfo(BactInfoActivity.class, getResources().getString(R.string.bact_info_title));
                break;
            case R.id.recommend_bact_btn:
                goActivityWithoutBabyInfo(RecommendBactActivity.class, getResources().getString(R.string.recommend_bact_title));
                break;
            case R.id.disease_info_btn:
                goActivityWithoutBabyInfo(DiseaseInfoActivity.class, getResources().getString(R.string.disease_info_title));
                break;
            case R.id.my_info_btn://个人信息
                goActivityWithoutBabyInfo(MyInfoDetailActivity.class, getResources().getString(R.string.center_my_information));
                break;
            case R.id.modify_password_btn://修改密码
                goActivityWithoutBabyInfo(ModifyActivity.class, getResources().getString(R.string.center_my_mima));
                break;
            case R.id.my_comment_btn://我的点评
                goActivityWithoutBabyInfo(MyCommentActivity.class, getResources().getString(R.string.my_comment_title));
                break;
            case R.id.mother_classroom_btn://孕妈课堂
                goActivityWithoutBabyInfo(MotherClassroomActivity.class, getResources().getString(R.string.mother_classroom_title));
                break;
            case R.id.my_baby_btn://我的宝宝
                new DialogUtil(this).showMyBabyDialog();
                break;
            case R.id.center_guide_btn://使用指南
                goActivityWithoutBabyInfo(CenterGuideActivity.class, getResources().getString(R.string.center_guide_title));
                break;
            default:
                break;


        }
    }

    /**
     * 修改推送表的状态
     *
     * @param type 推送类型
     */
    private void updateModel(String type) {
        // Filters by username and status only, so matching unread rows of every baby of this user
        // are marked read, not just the selected one.
        List<JpushSaveModel> saveModels = DBOperator.getInstance().query(JpushSaveModel.class, "username = " + quote(username) + " and status ='0'");
        for (int i = 0; i < saveModels.size(); i++) {
            if (type.equals(saveModels.get(i).getType())) {
                JpushSaveModel jpushSaveModel = saveModels.get(i);
                jpushSaveModel.setStatus("1");
                DBOperator.getInstance().update(jpushSaveModel);
            }
        }
    }

    @Override
    public void doOpen() {
        // Shows the overlay, then reloads stored messages before the network call so the handler
        // always sees at least the local rows.
        llHint.setVisibility(View.VISIBLE);
        list = DBOperator.getInstance().query(MessageCenterItemModel.class, "userName = ?", new String[]{username}, "infoTime desc", null);
        centerService.getMessageCenter(sysMark, username, token, new retrofit.Callback<MessageCenterModel>() {
            @Override
            public void success(MessageCenterModel messageCenterModel, Response response) {
                try {
                    if ("-1".equals(messageCenterModel.getResult())) {
                        LogoutUtil.getInstance(HomeNewActivity.this);
                        LogoutUtil.logout();
                    } else if ("0".equals(messageCenterModel.getResult())) {
                        // Result 0 adds nothing but still recomputes the badge from the stored
                        // rows.
                        handler.sendEmptyMessage(0);
                    } else if ("1".equals(messageCenterModel.getResult())) {
                        Gson gson = new Gson();
                        String jsonMessage = gson.toJson(messageCenterModel.getMessage());
                        List lists = gson.fromJson(jsonMessage, List.class);
                        List<MessageCenterItemModel> result = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {
                            String modelMessage = gson.toJson(lists.get(i));
                            MessageCenterItemModel itemModel = gson.fromJson(modelMessage, MessageCenterItemModel.class);
                            result.add(itemModel);
                        }
                        if (result != null && result.size() != 0) {
                            for (MessageCenterItemModel model : result) {
                                // Each fetched message is stored as unread and appended to list,
                                // so any new message lights the badge.
                                model.setIsRead(0);
                                model.setUserName(username);
                                DBOperator.getInstance().save(model);
                                list.add(model);
                            }
                        }
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                }
            }

            // Network failures are ignored; the badge keeps its previous state.
            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });


    }


    @Override
    public void doClose() {
        // Hides the overlay that doOpen showed.
        llHint.setVisibility(View.GONE);
    }


    /**
     * 界面跳转判断
     */
    private void goActivity(Class clazz, int type, String defaultActivityName) {
        // A missing token or baby opens PasserActivity with the screen title and its type number
        // instead of the real screen.
        if (token == null || "".equals(token) || model == null) {
            Intent intent = new Intent(this, PasserActivity.class);
            intent.putExtra("title", defaultActivityName);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, clazz);
            Bundle bundle = new Bundle();
            // The target screen receives the selected baby as a Serializable extra under the key
            // babyInfoSavedModel.
            bundle.putSerializable("babyInfoSavedModel", model);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 界面跳转不需要判断
     */
    private void goActivityWithoutBabyInfo(Class clazz, String defaultActivityName) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }


    /*
    初始化头部宝宝及时间
     */
    private void initHeaderValue() {
        // Fills the menu header from model; with no baby nothing changes.
        if (model != null) {
            MyBabyHeaderModel headerModel = DBOperator.getInstance().query(
                    MyBabyHeaderModel.class,
                    "username = ? and chilCode = ?",
                    new String[]{username, model.getChilCode()}
            );
            leftYellowBot.setVisibility(View.VISIBLE);
            // With no stored header row the image keeps what it showed before.
            if (headerModel != null) {
                try {
                    Picasso.with(this).load(headerModel.getHeader()).placeholder(R.drawable.baby_head_white).into(leftHeadImage);
                } catch (Exception e) {
                    // If loading the stored header throws, the default baby head image is loaded
                    // instead.
                    Picasso.with(this).load(R.drawable.baby_head_white).into(leftHeadImage);
                }
            }
            leftName.setText(model.getChilname());
            // Sex 1 shows sex_a, any other non-empty value sex_b; an empty value leaves the image
            // as it was.
            if (!TextUtils.isEmpty(model.getSex())) {
                if ("1".equals(model.getSex())) {
                    Picasso.with(this).load(R.drawable.sex_a).into(leftGenderImage);
                } else {
                    Picasso.with(this).load(R.drawable.sex_b).into(leftGenderImage);
                }
            }
            try {
                // AgeUtil turns the birthday into the age text; a parse failure is only logged and
                // the old text stays.
                leftBirthday.setText(AgeUtil.getBabyAge(model.getBirthday()));
            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = true;
        // Back is intercepted and handle stays true, so the activity is not finished by the key;
        // confirming calls AppManager.AppExit and cancelling only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("确认退出" + getResources().getString(R.string.app_name) + "?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    AppManager.getAppManager().AppExit(getApplicationContext());
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
            dialog.create().show();

        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    /**
     * Created on the main thread with the activity, so handleMessage can touch views even when
     * sent from a network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Same rule as onResume: shown on the first unread row and hidden only at the
                    // last index. An empty list runs no iteration, so the badge stays as it was.
                    for (int i = 0; i < list.size(); i++) {
                        MessageCenterItemModel model = list.get(i);
                        if (model.getIsRead() == 0) {
                            menuMessageCenterNumber.setVisibility(View.VISIBLE);
                            break;
                        } else if (i == (list.size() - 1)) {
                            menuMessageCenterNumber.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        }
    };


}
