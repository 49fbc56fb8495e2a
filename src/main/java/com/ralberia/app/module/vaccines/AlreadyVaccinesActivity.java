/*
 * Shows the vaccinations a chosen child has received, with the child's name, age and photo in a
 * header and a badge counting unread notices. onCreate reads the child passed in the intent,
 * builds the REST service and reads the token and username from shared preferences. initValues
 * then fills the header, and initViews loads this child's cached rows from the local database into
 * the XListView's adapter. A pull to refresh, or an empty cache, calls initDatas, which fetches
 * the list from the server and, on success, replaces both the cached rows and the adapter's list.
 * onResume recounts unread notices.
 */
package com.ralberia.app.module.vaccines;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ralberia.app.module.vaccines.adapter.AlreadyVaccinesAdapter;
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesMessageItemModel;
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesModel;
import com.ralberia.app.module.vaccines.service.AlreadyVaccinesService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.AgeUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.dialog.DialogUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 已接种疫苗
 */
public class AlreadyVaccinesActivity extends BaseActivity {
    private static String TAG = AlreadyVaccinesActivity.class.getSimpleName();


    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.already_vaccines_xlistview)
    XListView alreadyVaccinesXlistview;
    @InjectView(R.id.app_no_message)
    LinearLayout appNoMessage;

    @InjectView(R.id.head_baby_layout_name)
    TextView headBabyLayoutName;
    @InjectView(R.id.head_baby_layout_age)
    TextView headBabyLayoutAge;
    @InjectView(R.id.head_baby_layout_header)
    CircleImageView headBabyLayoutHeader;
    @InjectView(R.id.fragment_home_new_home_name_bottom)
    LinearLayout homeNameBottom;

    @InjectView(R.id.fragment_home_new_home_notice_dot)
    RelativeLayout homeNoticeDot;
    @InjectView(R.id.fragment_home_new_home_notice_number)
    TextView homeNoticeNumber;

    int dbsize;

    AlreadyVaccinesService service;
    List<AlreadyVaccinesMessageItemModel> lists ;
    /**
     * Unread notice rows for the current user, reloaded on each resume; only their count is shown.
     */
    List<JpushSaveModel> jpushModels = new ArrayList<>();

    /**
     * Sent as the first argument of the vaccines request.
     */
    private String sysMark = "YMTHOME";
    AlreadyVaccinesAdapter adapter;
    /**
     * The child whose records are shown; set once in onCreate from the intent and passed on to the
     * message screen and the choose-baby dialog.
     */
    private BabyInfoSavedModel model;
    private String zoneCode;
    private String chilCode;
    private String updateTime;
    private String token;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_vaccines);
        // Views are bound right after the layout is set, since every later step writes to them.
        ButterKnife.inject(this);
        homeNameBottom.setVisibility(View.VISIBLE);
        // The launching intent must carry a serializable child under this key; with no extras at
        // all this line throws.
        model = (BabyInfoSavedModel) getIntent().getExtras().get("babyInfoSavedModel");
        tvTitle.setText(getResources().getString(R.string.already_vaccines_content_title));
        service = ZillaApi.NormalRestAdapter.create(AlreadyVaccinesService.class);
        updateTime = getSystemTime();
        // Token and username default to empty strings when not stored, and must be read before
        // initValues and initViews, which use them for the header query and a possible immediate
        // fetch.
        token = SharedPreferenceService.getInstance().get("token","");
        username = SharedPreferenceService.getInstance().get("username","");
        // initValues sets zoneCode and chilCode, which initViews needs at once if it calls
        // initDatas.
        initValues();
        initViews();
    }

    /** Doubles single quotes so the value is safe inside a quoted SQL literal. */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void initViews() {
        // Cached rows are matched by the child's name, the same key used when the cache is
        // replaced after a fetch.
        lists = DBOperator.getInstance().query(AlreadyVaccinesMessageItemModel.class,"chilName='"+escapeSql(model.getChilname())+"'");
        // The adapter is given this same list object, which initDatas later clears and refills.
        adapter = new AlreadyVaccinesAdapter(this,lists,R.layout.activity_already_vaccines_item);
        alreadyVaccinesXlistview.setAdapter(adapter);
        // Only pull to refresh is on; load more stays off, which is why onLoadMore is empty.
        alreadyVaccinesXlistview.setPullRefreshEnable(true);
        alreadyVaccinesXlistview.setPullLoadEnable(false);
        alreadyVaccinesXlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // With no cached rows the list is fetched at once and the refresh indicator shown as if
        // the user had pulled; otherwise the cache is shown until the user refreshes.
        if(lists == null || lists.size() == 0){
            initDatas();
            alreadyVaccinesXlistview.showRefreshProgress();
        }
    }

    @Override
    public void initValues() {
        // These codes identify the child in the request made by initDatas.
        zoneCode = model.getZoneCode();
        chilCode = model.getChilCode();
        headBabyLayoutName.setText(model.getChilname());
        headBabyLayoutAge.setText(AgeUtil.getBabyAge(model.getBirthday()));
        if(model != null){
            // The photo is looked up by both the signed-in user and the child code; with no
            // matching row the image view keeps its layout default.
            MyBabyHeaderModel headerModel =  DBOperator.getInstance().query(MyBabyHeaderModel.class,"username = ? and chilCode = ?",new String[]{username,model.getChilCode()});
            if(headerModel !=null){
                try {
                    Picasso.with(this).load(headerModel.getHeader()).placeholder(R.drawable.baby_head).into(headBabyLayoutHeader);
                }catch (Exception e){
                    Picasso.with(this).load(R.drawable.baby_head).into(headBabyLayoutHeader);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on every resume, not only on create, updates the badge when the user comes
        // back from another screen.
        initJpushModel();
    }
    private void initJpushModel() {
        // Rows with status '0' for this user are counted; for example three such rows show the dot
        // with the text 3, and none hides it.
        jpushModels = DBOperator.getInstance().query(JpushSaveModel.class,"username = '" + escapeSql(username) + "'and status ='0'");
        if(jpushModels != null && jpushModels.size()!= 0){
            homeNoticeDot.setVisibility(View.VISIBLE);
            homeNoticeNumber.setText(jpushModels.size()+"");
        }else{
            homeNoticeDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {
        // The request sends the child's birthday as its time argument, or an empty string when
        // there is no model.
        String updateTime = "";
        if(model !=null){
            updateTime = model.getBirthday();
        }
        service.getAlreadyVaccines(sysMark,username,token,zoneCode,chilCode,updateTime,new Callback<AlreadyVaccinesModel>() {
            @Override
            public void success(AlreadyVaccinesModel alreadyVaccinesModel, Response response) {
                try {
                    // The result code picks the branch: -1 shows the message and logs the user
                    // out, 0 shows it and stops the refresh, 1 replaces the list, 2 only stops the
                    // refresh; any other code leaves the refresh indicator running.
                    if( "-1" .equals(alreadyVaccinesModel.getResult())){
                        Util.toastMsg((String)alreadyVaccinesModel.getMessage());
                        LogoutUtil.getInstance(AlreadyVaccinesActivity.this);
                        LogoutUtil.logout();
                    }else if("0".equals(alreadyVaccinesModel.getResult())){
                        Util.toastMsg((String)alreadyVaccinesModel.getMessage());
                        alreadyVaccinesXlistview.stopRefresh();
                    }
                    else if("1".equals(alreadyVaccinesModel.getResult())){

                        // The in-memory list and this child's cached rows are both cleared before
                        // new rows are added, so a refresh does not duplicate entries.
                        lists.clear();
                        DBOperator.getInstance().delete(AlreadyVaccinesMessageItemModel.class,"chilName=?",new String[]{model.getChilname()});
                        Gson gson = new Gson();
                        // The message field is read as text for codes -1 and 0 but holds a list
                        // here, so it is turned back into JSON, parsed as a generic list, and each
                        // element converted again into an item model.
                        String messageJson = gson.toJson(alreadyVaccinesModel.getMessage());
                        List items = gson.fromJson(messageJson,List.class);
                        // An empty list shows the no-message layout in place of the list.
                        if(items == null || items.size() == 0){
                            appNoMessage.setVisibility(View.VISIBLE);
                            alreadyVaccinesXlistview.setVisibility(View.GONE);
                        }else {
                            appNoMessage.setVisibility(View.GONE);
                            alreadyVaccinesXlistview.setVisibility(View.VISIBLE);
                            for (int i = 0; i < items.size(); i++) {
                                String itemJson = gson.toJson(items.get(i));
                                AlreadyVaccinesMessageItemModel itemModel = gson.fromJson(itemJson, AlreadyVaccinesMessageItemModel.class);
                                // Ids restart at 0 on each fetch, so three items get ids 0, 1 and
                                // 2; each is tagged with the child's name so the cache query in
                                // initViews finds it again.
                                itemModel.setId(i);
                                itemModel.setChilName(model.getChilname());
                                itemModel.setUpdateTime(alreadyVaccinesModel.getUpdateTime());
                                lists.add(itemModel);
                            }
                            // The new rows are saved to the database, then the adapter is pointed
                            // at the refilled list before it redraws.
                            DBOperator.getInstance().saveList(lists);
                            adapter.setList(lists);
                            adapter.notifyDataSetChanged();
                        }
                        alreadyVaccinesXlistview.stopRefresh();
                    }else if( "2".equals(alreadyVaccinesModel.getResult()) ){
                        alreadyVaccinesXlistview.stopRefresh();
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The refresh indicator is stopped before the error toast, so it stops even if
                    // showing the error throws.
                    alreadyVaccinesXlistview.stopRefresh();
                    NetErrorUtil.tostError(error);
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });
    }

    /**
     * Formats the current time as year-month-day with 24-hour time and seconds, in the device's
     * default time zone.
     */
    private String getSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
    /**
     * One handler serves five views; the name row, name label and age label all open the dialog
     * for choosing a child.
     */
    @OnClick({ R.id.head_baby_layout_name,R.id.fragment_home_new_home_name_bottom,R.id.head_baby_layout_age,R.id.fragment_home_new_home_notice,R.id.ll_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_new_home_name_bottom:
            case R.id.head_baby_layout_name:
            case R.id.head_baby_layout_age:
                new DialogUtil(AlreadyVaccinesActivity.this).showChooseBabyDialog(model);
                break;
            case R.id.fragment_home_new_home_notice:
                // The message screen receives the same child under the same key that onCreate
                // reads here.
                Intent messageIntent = new Intent(AlreadyVaccinesActivity.this,MessageActivtiy.class);
                Bundle bundleMessage = new Bundle();
                bundleMessage.putSerializable("babyInfoSavedModel",model);
                messageIntent.putExtras(bundleMessage);
                startActivity(messageIntent);
                break;
            case R.id.ll_left:
                // The back area closes this screen.
                this.finish();
                break;
            default:
                break;
        }
    }


}
