/*
 * Shows the signed-in user's submitted comments in a pull-to-refresh list and opens a dialog with
 * one comment's details when a row is tapped. onCreate registers on the event bus, injects views
 * and builds the REST service, then reads the stored token and username, attaches the adapter to
 * the shared lists and prepares the reusable dialog. Loading happens in initDatas, which runs on
 * every resume, on pull-to-refresh and on an upload-comment event. Its callback parses the
 * response, refills lists in place and notifies the adapter. The back area finishes the activity.
 */
package com.ralberia.app.module.mycomment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.mycomment.adapter.MyCommentListAdapter;
import com.ralberia.app.module.mycomment.event.UploadCommentEvent;
import com.ralberia.app.module.mycomment.model.MyCommentMessageItemModel;
import com.ralberia.app.module.mycomment.model.MyCommentModel;
import com.ralberia.app.module.mycomment.service.MyCommentService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyCommentListActivity extends BaseActivity {

    private static String TAG = "MyCommentListActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.app_no_message)
    LinearLayout noMessage;
    @InjectView(R.id.my_comment_list_listview)
    XListView myCommentListListview;
    /**
     * The adapter reads straight from lists, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    MyCommentListAdapter adapter;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.iv_right)
    ImageView ivRight;


    /**
     * Child views of the detail dialog, looked up once in initDialog and refilled on each row tap.
     */
    TextView title, content, reply;
    RatingBar score;
    LinearLayout llReply;
    Dialog dialog;
    View dialogView;


    private String token;
    private String username;
    private String updateTime;
    /**
     * Sent unchanged as the system mark on every comment request.
     */
    private String sysMark = "YMTHOME";
    private MyCommentService service;
    List<MyCommentMessageItemModel> lists = new ArrayList<>();
    /**
     * Added to each item's position to form its id; nothing in this class assigns it, so it keeps
     * its default of 0.
     */
    private int dbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment_list);
        // This registration is balanced by unregister in onDestroy; while registered, an
        // UploadCommentEvent reloads the list.
        BusProvider.getInstance().register(this);
        // Views must be injected before initTitle and initValues, which use tvTitle and the list
        // view.
        ButterKnife.inject(this);
        // The service must exist before onResume, which calls initDatas right after onCreate.
        service = ZillaApi.NormalRestAdapter.create(MyCommentService.class);
        initTitle();
        initValues();
        initDialog();
    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.my_comment_list_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onUploadComment(UploadCommentEvent event) {
        initDatas();
    }

    @Override
    public void initValues() {

        // Empty strings are used when no login values are stored, and they are sent as they are.
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");

        adapter = new MyCommentListAdapter(this, lists, R.layout.activity_my_comment_list_item);
        myCommentListListview.setAdapter(adapter);
        // Only pull-down refresh is enabled; load-more is off and its callback does nothing.
        myCommentListListview.setPullRefreshEnable(true);
        myCommentListListview.setPullLoadEnable(false);
        myCommentListListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }


    public void initDialog() {
        // Inflated once with no parent and reused for every dialog shown.
        dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_my_comment_list_dialog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);

        title = (TextView) dialogView.findViewById(R.id.my_comment_dialog_time);
        score = (RatingBar) dialogView.findViewById(R.id.my_comment_dialog_type);
        content = (TextView) dialogView.findViewById(R.id.my_comment_dialog_comment);
        llReply = (LinearLayout) dialogView.findViewById(R.id.my_comment_dialog_ll_reply);
        reply = (TextView) dialogView.findViewById(R.id.my_comment_dialog_reply);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the foreground, including right after onCreate,
        // and shows the spinner until stopRefresh runs in the callback.
        myCommentListListview.showRefreshProgress();
        initDatas();
    }

    @OnItemClick(R.id.my_comment_list_listview)
    void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        MyCommentMessageItemModel listModel = (MyCommentMessageItemModel) parent.getAdapter().getItem(position);
        // Keeps the text before the first dot, dropping fractional seconds; for example, a value
        // ending in 10:05:30.0 is shown ending in 10:05:30.
        title.setText(listModel.getBack_time().split("\\.")[0]);
        score.setRating(Float.valueOf(listModel.getPjtype()));
        String suggestion = listModel.getSuggestion();
        // The suggestion arrives URL-encoded; decoding turns %xx sequences back into characters
        // and '+' into spaces.
        String decodedSuggestion = URLDecoder.decode(suggestion);
        // An empty reply string hides the reply section; any other value shows the section with
        // that text.
        if ("".equals(listModel.getReply_cont())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            reply.setText(listModel.getReply_cont());
        }
        content.setText(decodedSuggestion);

        dialog.show();
        // The custom view is set after show(), once the dialog's window exists, and it replaces
        // the default AlertDialog content.
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // The dialog is made 100 pixels narrower than the screen; for example, it is 980 pixels
        // wide on a 1080-pixel display.
        lp.width = dm.widthPixels - 100;
        dialog.getWindow().setAttributes(lp);
    }

    private String getSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    @Override
    public void initDatas() {
        // The same fixed starting timestamp is sent on every load, so every call makes the same
        // request and the list is rebuilt from the full response.
        updateTime = "1900-01-01 00:00:00";
        service.getAllMyComment(token, sysMark, username, updateTime, new Callback<MyCommentModel>() {

            @Override
            public void success(MyCommentModel allMyCommentModel, Response response) {
                try {
                    // The result codes work as follows: "-1" shows the message and logs out, "0"
                    // shows the message and ends the refresh, "1" carries the comment list, and
                    // "2" only ends the refresh. Any other value changes nothing.
                    if ("-1".equals(allMyCommentModel.getResult())) {
                        Util.toastMsg((String) allMyCommentModel.getMessage());
                        LogoutUtil.getInstance(MyCommentListActivity.this);
                        LogoutUtil.logout();

                    } else if ("0".equals(allMyCommentModel.getResult())) {
                        Util.toastMsg((String) allMyCommentModel.getMessage());
                        myCommentListListview.stopRefresh();
                    } else if ("1".equals(allMyCommentModel.getResult())) {

                        // The list is cleared before parsing so that it is replaced rather than
                        // appended to.
                        lists.clear();
                        Gson gson = new Gson();
                        // The message is a generic object, so it is turned back into JSON and read
                        // as a List; each element is then re-serialized and parsed into the item
                        // model.
                        String gsonString = gson.toJson(allMyCommentModel.getMessage());
                        List gsonList = gson.fromJson(gsonString, List.class);
                        if (gsonList != null && gsonList.size() != 0) {
                            noMessage.setVisibility(View.GONE);
                            myCommentListListview.setVisibility(View.VISIBLE);
                            List newItems = new ArrayList<MyCommentMessageItemModel>();
                            for (int i = 0; i < gsonList.size(); i++) {
                                String itemJson = gson.toJson(gsonList.get(i));
                                MyCommentMessageItemModel item = gson.fromJson(itemJson, MyCommentMessageItemModel.class);

                                // Ids run upward from dbSize in response order; with dbSize at 0,
                                // the third item gets id 2.
                                item.setId(dbSize + i);
                                newItems.add(item);
                            }

                            lists.addAll(newItems);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Because lists was just cleared, this holds whenever the response
                            // list is empty or missing, and the placeholder then replaces the list
                            // view.
                            if (lists == null || lists.size() == 0) {
                                noMessage.setVisibility(View.VISIBLE);
                                myCommentListListview.setVisibility(View.GONE);
                            }
                        }
                        // Ends the spinner on both the filled and the empty paths.
                        myCommentListListview.stopRefresh();
                    } else if ("2".equals(allMyCommentModel.getResult())) {
                        myCommentListListview.stopRefresh();
                    }

                } catch (Exception e) {
                    // Any exception while handling the response, such as a cast or parse error, is
                    // only logged.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The refresh stops before the error is reported, so the spinner ends even if
                    // reporting throws.
                    myCommentListListview.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.ll_left)
    void onClick(View view) {
        // Only the back area is bound here, and tapping it closes the screen.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
        }
    }
}
