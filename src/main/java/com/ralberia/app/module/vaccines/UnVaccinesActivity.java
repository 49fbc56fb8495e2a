/*
 * Shows one child's list of UnVaccinesMessageItemModel entries, kept in a local database cache and
 * refreshed through a Retrofit service. onCreate reads the BabyInfoSavedModel from the intent and
 * the stored username and token, fills the header, and then loads cached rows for the child's
 * name. If the cache is empty, or the user pulls to refresh, initDatas calls the service; on
 * result "1" it replaces both the cache and the adapter's list. onResume recounts push records for
 * the notice badge. Clicks go back, open a choose-baby dialog, or open the message screen.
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
import com.ralberia.app.module.vaccines.adapter.UnVaccinesAdapter;
import com.ralberia.app.module.vaccines.model.UnVaccinesMessageItemModel;
import com.ralberia.app.module.vaccines.model.UnVaccinesModel;
import com.ralberia.app.module.vaccines.service.UnVaccinesService;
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

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UnVaccinesActivity extends BaseActivity {

    /**
     * Tag passed to Log.e when handling a service reply fails.
     */
    private static String TAG = UnVaccinesActivity.class.getSimpleName();

    /**
     * Created in onCreate before initViews, which may call initDatas at once and needs the service
     * to exist.
     */
    UnVaccinesService service;
    @InjectView(R.id.ll_left)
    LinearLayout llLeft;              //返回
    @InjectView(R.id.tv_title)
    TextView tvTitle;                 //title
    @InjectView(R.id.un_vaccines_xlistview)
    XListView unVaccinesXlistview;

    @InjectView(R.id.app_no_message) //没有消息提示
            LinearLayout appNoMessage;

    //head的姓名title
    @InjectView(R.id.head_baby_layout_name)
    TextView headBabyLayoutName;        //姓名
    //head年龄title
    @InjectView(R.id.head_baby_layout_age)
    TextView headBabyLayoutAge;
    //head的宝宝头像
    @InjectView(R.id.head_baby_layout_header)
    CircleImageView headBabyLayoutHeader;
    //选择宝宝入口
    @InjectView(R.id.fragment_home_new_home_name_bottom)
    LinearLayout homeNameBottom;

    //获取宝宝信息的model
    private BabyInfoSavedModel model;
    //获取未接种疫苗的数据源
    List<UnVaccinesMessageItemModel> lists;
    //条目id偏移
    int dbsize;
    //获取未接种疫苗的适配器
    UnVaccinesAdapter adapter;

    /**
     * zoneCode and chilCode are copied from the model in initValues and sent with every
     * getUnVaccines request.
     */
    private String zoneCode; //区域编码
    private String chilCode;
    private String username;
    private String token;
    private String updateTime;
    /**
     * Replaced with a fresh query result on each onResume; only its size is shown.
     */
    List<JpushSaveModel> jpushModels = new ArrayList<JpushSaveModel>();
    //提醒数量
    @InjectView(R.id.fragment_home_new_home_notice_number)
    TextView homeNoticeNumber;

    @InjectView(R.id.fragment_home_new_home_notice_dot) //提醒灰度点
            RelativeLayout homeNoticeDot;

    /**
     * Sent as the first argument of every getUnVaccines request.
     */
    private String sysMark="YMTHOME"; //接口限制信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_vaccines);
        ButterKnife.inject(this);

        // Makes the choose-baby entry visible on this screen; its clicks open the same dialog as
        // the name and age.
        homeNameBottom.setVisibility(View.VISIBLE);

        // Precondition: the intent must carry extras holding "babyInfoSavedModel"; without extras
        // getExtras() returns null and this line throws NullPointerException.
        model = (BabyInfoSavedModel)getIntent().getExtras().get("babyInfoSavedModel");
        tvTitle.setText(getResources().getString(R.string.un_vaccines_title));

        service = ZillaApi.NormalRestAdapter.create(UnVaccinesService.class);

        //获取用户名和token
        token=SharedPreferenceService.getInstance().get("token","");
        // Read before initValues because the header-image lookup filters rows by username.
        username=SharedPreferenceService.getInstance().get("username","");
        // Must run before initViews: it sets zoneCode and chilCode, which initDatas sends if the
        // cache turns out to be empty.
        initValues();//初始化页眉信息
        //xlistview
        initViews();
    }

    //数据库数据填充
    private void initViews(){
        // Cached rows are matched by child name; single quotes are doubled so a name such as
        // O'Neil becomes the SQL literal 'O''Neil', and String.valueOf turns a null name into the
        // text "null".
        lists=DBOperator.getInstance().query(UnVaccinesMessageItemModel.class, "chilName='"+ String.valueOf(model.getChilname()).replace("'", "''") + "'");
        // The adapter gets this same list instance; the success handler clears and refills it in
        // place and then hands it back through setList.
        adapter=new UnVaccinesAdapter(this,lists, R.layout.activity_un_vaccines_item,model.getBirthday());
        unVaccinesXlistview.setAdapter(adapter);

        // Pull-to-refresh is on and load-more is off, so the empty onLoadMore is never needed.
        unVaccinesXlistview.setPullRefreshEnable(true);
        unVaccinesXlistview.setPullLoadEnable(false);
        unVaccinesXlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // With nothing cached, the screen fetches from the network straight away and shows the
        // refresh indicator; the reply handlers stop it for codes "0", "1" and "2" and on failure.
        if(lists==null||lists.size()==0){
            initDatas();
            unVaccinesXlistview.showRefreshProgress();
        }
    }
    //初始化页眉宝宝信息
    @Override
    public void initValues() {
        // Stored in fields so the request in initDatas can send them.
        zoneCode=model.getZoneCode();
        chilCode=model.getChilCode();
        headBabyLayoutName.setText(model.getChilname());
        headBabyLayoutAge.setText(AgeUtil.getBabyAge(model.getBirthday()));

        //查询数据库宝宝头像
        if(model!=null) {
            // The header image is looked up with bound parameters for the user and child; if no
            // row matches, the layout's own image stays.
            MyBabyHeaderModel myBabyHeaderModel=DBOperator.getInstance().query(MyBabyHeaderModel.class,"username = ? and chilCode = ?",new String[]{username,model.getChilCode()});
            if (myBabyHeaderModel != null) {
                try{
                    // If loading the stored header throws, the catch below loads the default
                    // baby_head drawable instead.
                    Picasso.with(UnVaccinesActivity.this).load(myBabyHeaderModel.getHeader()).placeholder(R.drawable.baby_head).into(headBabyLayoutHeader);
                }catch(Exception e){
                    Picasso.with(UnVaccinesActivity.this).load(R.drawable.baby_head).into(headBabyLayoutHeader);
                }
            }
        }

    }

    @Override
    public void initDatas() {
        // The birthday is sent in the updateTime slot of the request; it stays empty only when
        // model is null.
        String updateTime="";

        if(model!=null){
            updateTime=model.getBirthday();
        }

        //设置请求数据
        service.getUnVaccines(sysMark,username,token,zoneCode,chilCode,updateTime, new retrofit.Callback<UnVaccinesModel>() {
            @Override
            public void success(UnVaccinesModel unVaccinesModel, Response response) {
                try {
                    // Result codes: "-1" shows the message and logs out; "0" shows the message;
                    // "1" replaces the data; "2" only stops the refresh. Any other code matches no
                    // branch, so nothing happens.
                    if ("-1".equals(unVaccinesModel.getResult())) {
                        Util.toastMsg((String) unVaccinesModel.getMessage());
                        LogoutUtil.getInstance(UnVaccinesActivity.this);
                        LogoutUtil.logout();
                    }else if ("0".equals(unVaccinesModel.getResult())) {
                        Util.toastMsg((String) unVaccinesModel.getMessage());
                        unVaccinesXlistview.stopRefresh();  //停止刷新
                    }else if ("1".equals(unVaccinesModel.getResult())) {
                        // The in-memory list and this child's cached rows are both cleared before
                        // refilling, so entries from an earlier fetch don't mix with the new ones.
                        lists.clear();
                        DBOperator.getInstance().delete(UnVaccinesMessageItemModel.class,"chilName=?",new String[]{model.getChilname()});
                        Gson gson=new Gson();

                        // getMessage() is untyped, so it is written back to JSON and parsed as a
                        // List of generic values; each element is then turned into JSON again and
                        // parsed into UnVaccinesMessageItemModel.
                        String messageJson=gson.toJson(unVaccinesModel.getMessage());
                        List list=gson.fromJson(messageJson,List.class);
                        if(list!=null&&list.size()!=0){
                            appNoMessage.setVisibility(View.GONE);
                            unVaccinesXlistview.setVisibility(View.VISIBLE);
                            for(int i=0;i<list.size();i++){
                                String modelJson=gson.toJson(list.get(i));
                                UnVaccinesMessageItemModel unVaccinesMessageItemModel=gson.fromJson(modelJson,UnVaccinesMessageItemModel.class);
                                // Ids count up from dbsize; for example, three items with dbsize 0
                                // get ids 0, 1 and 2.
                                unVaccinesMessageItemModel.setId(dbsize+i);
                                // Tagging each row with the child name lets the delete above and
                                // the query in initViews find it again.
                                unVaccinesMessageItemModel.setChilName(model.getChilname());
                                unVaccinesMessageItemModel.setUpdateTime(unVaccinesModel.getUpdateTime());
                                lists.add(unVaccinesMessageItemModel);
                            }
                            // The whole refilled list is saved at once, after every item has been
                            // parsed and tagged.
                            DBOperator.getInstance().saveList(lists);
                            // The birthday is passed to the adapter again along with the new list
                            // before it redraws.
                            adapter.setBirthday(model.getBirthday());
                            adapter.setList(lists);
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty reply shows the no-message view; the cache has already been
                            // cleared, so a later visit fetches again.
                            appNoMessage.setVisibility(View.VISIBLE);
                            unVaccinesXlistview.setVisibility(View.GONE);
                        }
                        //停止刷新
                        unVaccinesXlistview.stopRefresh();
                    }else if ("2".equals(unVaccinesModel.getResult())) {
                        //停止刷新
                        unVaccinesXlistview.stopRefresh();
                    }
                } catch (Exception e) {
                    // Failures while handling the reply are logged and end the refresh.
                    Log.e(TAG, e.getMessage());
                    // Stopping here ends the refresh indicator even when parsing or saving threw
                    // partway through.
                    unVaccinesXlistview.stopRefresh();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The refresh indicator is stopped before the error is shown; an exception
                    // from either call is only logged.
                    unVaccinesXlistview.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume updates the badge when the user returns, for example from the
        // message screen.
        initJpushModel();
    }

    //初始化提醒
    private void initJpushModel(){
        //查找推送数据库数据是否存在数据
        jpushModels=DBOperator.getInstance().query(JpushSaveModel.class,"username = '"+String.valueOf(username).replace("'", "''")+"'and status ='0'");
        //提醒数据库数据
        if(jpushModels ==null||jpushModels.size()==0){
            // With no status '0' rows for this username the badge is hidden; for example, three
            // rows show the badge with the text "3".
            homeNoticeDot.setVisibility(View.GONE);
        }else{
            homeNoticeDot.setVisibility(View.VISIBLE);
            homeNoticeNumber.setText(jpushModels.size()+"");
        }

    }

    //获取系统时间
    private String getSystemTime(){
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate=new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
    /**
     * These five ids are the same views the injector wires, and each arrives here with its clicked
     * view.
     */
    @OnClick({R.id.fragment_home_new_home_name_bottom, R.id.ll_left, R.id.head_baby_layout_name, R.id.head_baby_layout_age,
            R.id.fragment_home_new_home_notice})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            // Name, age and the bottom entry all open the same choose-baby dialog for the current
            // model.
            case R.id.head_baby_layout_name:
            case R.id.fragment_home_new_home_name_bottom:
            case R.id.head_baby_layout_age:
                DialogUtil dialogUtil=new DialogUtil(UnVaccinesActivity.this);
                dialogUtil.showChooseBabyDialog(model);
                break;
            case R.id.fragment_home_new_home_notice:
                //消息界面
                Intent messageIntent = new Intent(UnVaccinesActivity.this, MessageActivtiy.class);
                Bundle bundleMessage = new Bundle();
                // The model is passed under the same key this activity reads its own model from in
                // onCreate.
                bundleMessage.putSerializable("babyInfoSavedModel", model);
                messageIntent.putExtras(bundleMessage);
                startActivity(messageIntent);
                break;
            default:
                break;
        }
    }
}
