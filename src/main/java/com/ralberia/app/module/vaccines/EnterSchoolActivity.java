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
import com.ralberia.app.module.vaccines.adapter.EnterSchoolAdapter;
import com.ralberia.app.module.vaccines.model.EnterSchoolMessageItemModel;
import com.ralberia.app.module.vaccines.model.EnterSchoolModel;
import com.ralberia.app.module.vaccines.service.EnterSchoolService;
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

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 入学预防接种页面
 */
public class EnterSchoolActivity extends BaseActivity{

    /**
     * Tag for the error logs written when a network callback fails.
     */
    private static String TAG=EnterSchoolActivity.class.getSimpleName();
    EnterSchoolService service ; //入学预防接种接口
    private BabyInfoSavedModel model;
    private String zoneCode;
    private String chilCode;
    private String token;
    private String updateTime;
    private String username;
    List<EnterSchoolMessageItemModel> lists;
    EnterSchoolAdapter adapter;
    int dbsize;
    List<JpushSaveModel> jpushModels = new ArrayList<>();
    private String sysMark = "YMTHOME";

    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.app_no_message)
    LinearLayout appNoMessage; //无内容提示页面
    @InjectView(R.id.enter_school_xlistview)
    XListView enterSchoolXlistview; //入学预防接种列表
    @InjectView(R.id.enter_school_xlistview_header)
    LinearLayout enterSchoolXlistviewHeader;

    @InjectView(R.id.head_baby_layout_name)
    TextView headBabyLayoutName; //宝宝昵称
    @InjectView(R.id.head_baby_layout_age)
    TextView headBabyLayoutAge; //宝宝年龄
    @InjectView(R.id.head_baby_layout_header)
    CircleImageView headBabyLayoutHeader; //宝宝头像
    @InjectView(R.id.fragment_home_new_home_notice_dot)
    RelativeLayout homeNoticeDot; //消息小红点
    @InjectView(R.id.fragment_home_new_home_notice_number)
    TextView homeNoticeNumber; //消息小红点数字
    @InjectView(R.id.fragment_home_new_home_name_bottom)
    LinearLayout homeNameBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_school);
        ButterKnife.inject(this);

        homeNameBottom.setVisibility(View.VISIBLE);
        // Needs a "babyInfoSavedModel" extra; every later step reads this model, so the activity
        // cannot start without it. The same key is passed on to MessageActivtiy.
        model = (BabyInfoSavedModel) getIntent().getExtras().get("babyInfoSavedModel");
        tvTitle.setText(getResources().getString(R.string.enter_school_title));
        service = ZillaApi.NormalRestAdapter.create(EnterSchoolService.class);
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");

        // initValues must run first: it sets zoneCode and chilCode, which initViews may send
        // straight away through initDatas.
        initValues();
        initViews();
    }

    private void initViews() {

        // Cached rows are keyed by the child's name. escapeSql doubles single quotes so a name
        // like O'Neil still forms a valid where clause.
        lists = DBOperator.getInstance().query(EnterSchoolMessageItemModel.class, "chilName='"+escapeSql(model.getChilname())+"'");
        adapter = new EnterSchoolAdapter(EnterSchoolActivity.this,lists,R.layout.activity_enter_school_item,model.getBirthday());
        enterSchoolXlistview.setAdapter(adapter);
        //下拉刷新
        enterSchoolXlistview.setPullRefreshEnable(true);
        //上拉加载
        enterSchoolXlistview.setPullLoadEnable(false);
        enterSchoolXlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }

            @Override
            public void onLoadMore() { }
        });
        //判断是否加载过数据，如果没有再次加载
        if (lists == null || lists.size() == 0){
            initDatas();
            enterSchoolXlistview.showRefreshProgress();//下拉刷新动画显示
        }
    }

    /**
     * 初始化值
     */
    @Override
    public void initValues() {
        zoneCode = model.getZoneCode();
        chilCode = model.getChilCode();
        headBabyLayoutName.setText(model.getChilname());
        headBabyLayoutAge.setText(AgeUtil.getBabyAge(model.getBirthday()));
        if (model != null){
            MyBabyHeaderModel headerModel = DBOperator.getInstance().query(MyBabyHeaderModel.class, "username = ? and chilCode = ?", new String[]{username, model.getChilCode()});
            if (headerModel != null){
                try {
                    Picasso.with(EnterSchoolActivity.this)
                            .load(headerModel.getHeader())
                            .placeholder(R.drawable.baby_head)
                            .into(headBabyLayoutHeader);
                }catch (Exception e){
                    Picasso.with(this).load(R.drawable.baby_head).into(headBabyLayoutHeader);
                }
            }
        }
    }

    /**
     * 获取数据
     */
    @Override
    public void initDatas() {
        // The birthday is sent as updateTime, not the time of the last sync.
        updateTime = model.getBirthday();
        // Result codes: -1 logs out, 0 shows the server message, 1 replaces the list, 2 only ends
        // the refresh.
        service.getEnterSchool(sysMark,username,token,zoneCode,chilCode, updateTime, new Callback<EnterSchoolModel>() {
            @Override
            public void success(EnterSchoolModel enterSchoolModel, Response response) {
                try {
                    if ("-1".equals(enterSchoolModel.getResult())) {
                        Util.toastMsg((String) enterSchoolModel.getMessage());
                        LogoutUtil.getInstance(EnterSchoolActivity.this);
                        LogoutUtil.logout();
                    } else if ("0".equals(enterSchoolModel.getResult())) {
                        Util.toastMsg((String) enterSchoolModel.getMessage());
                        enterSchoolXlistview.stopRefresh();
                    } else if ("1".equals(enterSchoolModel.getResult())) {
                        // Clearing both the in-memory list and the stored rows makes a successful
                        // reply replace the data instead of appending to it.
                        lists.clear();
                        DBOperator.getInstance().delete(EnterSchoolMessageItemModel.class, "chilName=?", new String[]{model.getChilname()});
                        Gson gson = new Gson();
                        // The message field is untyped; turning it back into JSON and parsing each
                        // element lets it be read as EnterSchoolMessageItemModel.
                        String message = gson.toJson(enterSchoolModel.getMessage());
                        List list = gson.fromJson(message, List.class);
                        if (list != null && list.size() != 0) {
                            appNoMessage.setVisibility(View.GONE); //无内容不显示
                            enterSchoolXlistviewHeader.setVisibility(View.VISIBLE); //表头显示
                            enterSchoolXlistview.setVisibility(View.VISIBLE); //列表显示
                            for (int i = 0; i < list.size(); i++) {
                                String modelMessage = gson.toJson(list.get(i));
                                EnterSchoolMessageItemModel itemModel = gson.fromJson(modelMessage, EnterSchoolMessageItemModel.class);
                                // The id is the element's position in the server list, taken
                                // before filtering, so stored ids can have gaps: if item 2 of 0..4
                                // is dropped, the ids kept are 0, 1, 3, 4.
                                itemModel.setId(i);
                                itemModel.setChilName(model.getChilname());
                                itemModel.setUpdateTime(enterSchoolModel.getUpdateTime());
                                String detail = getDetail(itemModel.getInocDate(), itemModel.getShouldDate());
                                //返回“”过滤
                                if (!"".equals(detail))
                                    lists.add(itemModel);
                            }
                            // Only the rows that passed the filter are stored. On an empty reply
                            // the old rows are already deleted, so the next open starts empty and
                            // fetches again.
                            DBOperator.getInstance().saveList(lists);
                            adapter.setList(lists);
                            adapter.notifyDataSetChanged();
                        } else {
                            appNoMessage.setVisibility(View.VISIBLE); //无内容显示
                            enterSchoolXlistview.setVisibility(View.GONE); //列表不显示
                            enterSchoolXlistviewHeader.setVisibility(View.GONE); //表头不显示
                        }
                        //刷新结束
                        enterSchoolXlistview.stopRefresh();
                    } else if ("2".equals(enterSchoolModel.getResult())) {
                        //刷新结束
                        enterSchoolXlistview.stopRefresh();
                    }
                }catch (Exception e){
                    // Any exception while handling the reply, including an unparseable date, is
                    // only logged.
                    Log.e(TAG,e.getMessage());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                try {
                    enterSchoolXlistview.stopRefresh();
                    NetErrorUtil.tostError(error);
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        });
    }

    /**
     * shouldDate大于当前时间，返回"";
     * shouldDate小于当前时间，inocDate存在，返回"已完成"；shouldDate小于当前时间，inocDate不存在，返回"需补种"
     */
    public String getDetail(String inocDate , String shouldDate){
        // A null shouldDate, or one exactly equal to now, gives "".
        String detail = "";
        if (shouldDate!=null){
            //计划疫苗接种时间
            DateTime should = new DateTime(shouldDate.replace(" ","T"));
            //判断计划接种时 是否在当前时间之后
            if (should.isAfterNow()) { //如果计划接种时间在当前时间之后，则显示“”
                detail="";
            }
            //判断计划接种时 是否在当前时间之前
            else if(should.isBeforeNow()){ //如果计划接种时间在当前时间之前
                //实际接种时间
                if (inocDate != null && !"".equals(inocDate)){
                    // An empty inocDate counts as not vaccinated, the same as null.
                    detail="已完成";
                }else{
                    detail="需补种";
                }
            }
        }
        return detail;
    }

    /**
     * The name, the age and the bottom name strip all open the baby chooser; the notice area opens
     * the message list.
     */
    @OnClick({R.id.ll_left,R.id.head_baby_layout_name,R.id.head_baby_layout_age,R.id.fragment_home_new_home_name_bottom,R.id.fragment_home_new_home_notice})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.fragment_home_new_home_name_bottom:
            case R.id.head_baby_layout_name:
            case R.id.head_baby_layout_age:
            {
                new DialogUtil(this).showChooseBabyDialog(model);
                break;
            }
            case R.id.fragment_home_new_home_notice:
            {
                Intent messageIntent = new Intent(this, MessageActivtiy.class);
                Bundle bundleMessage = new Bundle();
                // The same model is passed on under the key this activity reads in onCreate.
                bundleMessage.putSerializable("babyInfoSavedModel",model);
                messageIntent.putExtras(bundleMessage);
                startActivity(messageIntent);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is rebuilt on every resume, so the count updates after returning from the
        // message list.
        initJpushModel();//初始化小红点和数量
    }

    /**
     * 初始化小红点和数量
     */
    private void initJpushModel(){
        // Counts this user's push rows whose status is '0'. username is escaped the same way as
        // the child name above.
        jpushModels = DBOperator.getInstance().query(JpushSaveModel.class, "username = '"+escapeSql(username)+"'and status ='0'");
        if (jpushModels == null || jpushModels.size() == 0){
            homeNoticeDot.setVisibility(View.GONE);
        }else{
            homeNoticeDot.setVisibility(View.VISIBLE);
            // Concatenating with "" makes sure the String overload of setText is used, not the
            // resource-id overload.
            homeNoticeNumber.setText(""+jpushModels.size());
        }
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value){
        // Null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取当前系统时间为String类型
     */
    private String getSystemTime(){
        // Formats in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();//获取当前的系统时间
        return formatter.format(curDate);//系统时间
    }
}
