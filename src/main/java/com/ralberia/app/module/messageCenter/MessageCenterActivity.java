/*
 * Shows the signed-in user's message-centre items from the local database and fetches new ones on
 * open. onCreate injects views and the loading dialog, reads username and token from preferences,
 * marks the saved type "5" push notice as read, wires item clicks, then calls initDatas. initDatas
 * fetches messages, stores each as unread for this user and redraws. initViews rereads the table
 * newest first and swaps between the list and the empty view; onResume calls it so read marks show
 * after returning. Tapping an item marks it read and opens its detail.
 */
package com.ralberia.app.module.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.messageCenter.adapter.MessageCenterAdapter;
import com.ralberia.app.module.messageCenter.model.MessageCenterItemModel;
import com.ralberia.app.module.messageCenter.model.MessageCenterModel;
import com.ralberia.app.module.messageCenter.service.MessageCenterService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 消息中心：保存在本地的消息，打开时获取新消息；点击标为已读并查看详情
 */
public class MessageCenterActivity extends BaseActivity {

    private static String TAG = "MessageCenterActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.message_center_listview)
    ListView messageCenterListview;
    @InjectView(R.id.app_no_message)
    LinearLayout noMessage;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * System mark sent with each message-centre request.
     */
    private String sysMark = "YMTHOME";
    private String username;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Views must be injected before tvTitle and the list are used below.
        ButterKnife.inject(this);
        // Fills the @LifeCircleInject loadingDialog field, which initDatas shows.
        LifeCircle.inject(this);
        tvTitle.setText(getResources().getString(R.string.message_center_detail_title));
        // Both default to empty strings when not stored.
        username = SharedPreferenceService.getInstance().get("username", "");
        token = SharedPreferenceService.getInstance().get("token", "");
        // 消息中心的推送通知在打开时标为已读
        JpushSaveModel notice = DBOperator.getInstance().query(JpushSaveModel.class, "username = ? and type = ? and status = ?", new String[]{username, "5", "0"});
        // Nothing to update when no unread notice of that type exists.
        if (notice != null) {
            notice.setStatus("1");
            DBOperator.getInstance().update(notice);
        }
        messageCenterListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageCenterItemModel model = (MessageCenterItemModel) parent.getAdapter().getItem(position);
                // The item is saved as read before the detail opens, so the list shows it read
                // when it is rebuilt in onResume.
                model.setIsRead(1);
                DBOperator.getInstance().update(model);
                Intent intent = new Intent(MessageCenterActivity.this, MessageCenterDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        initDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, rebuilding the list from the database.
        initViews();
    }

    private void initViews() {
        // Only this user's rows, ordered by infoTime descending so the newest come first.
        List<MessageCenterItemModel> list = DBOperator.getInstance().query(MessageCenterItemModel.class, "userName = ?", new String[]{username}, "infoTime desc", null);
        messageCenterListview.setAdapter(new MessageCenterAdapter(this, list, R.layout.activity_message_center_item));
        // An empty result shows the no-message view and hides the list, and the reverse otherwise.
        noMessage.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        messageCenterListview.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initDatas() {
        // The dialog is dismissed in both callbacks.
        loadingDialog.show();
        ZillaApi.NormalRestAdapter.create(MessageCenterService.class).getMessageCenter(sysMark, username, token, new Callback<MessageCenterModel>() {
            @Override
            public void success(MessageCenterModel messageCenterModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    // "-1" shows the server's message and logs the user out; any other code
                    // besides "1" changes nothing.
                    if ("-1".equals(messageCenterModel.getResult())) {
                        Util.toastMsg((String) messageCenterModel.getMessage());
                        LogoutUtil.getInstance(MessageCenterActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(messageCenterModel.getResult())) {
                        Gson gson = new Gson();
                        // message arrives untyped, so it is serialized back to JSON and read as a
                        // List, then each element is converted to MessageCenterItemModel the same
                        // way.
                        List lists = gson.fromJson(gson.toJson(messageCenterModel.getMessage()), List.class);
                        for (int i = 0; i < lists.size(); i++) {
                            MessageCenterItemModel itemModel = gson.fromJson(gson.toJson(lists.get(i)), MessageCenterItemModel.class);
                            // Every fetched item is stored as unread and tagged with the current
                            // user so initViews can find it.
                            itemModel.setIsRead(0);
                            itemModel.setUserName(username);
                            DBOperator.getInstance().save(itemModel);
                        }
                        // Redraws once after all items are saved.
                        initViews();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is logged, not rethrown; saved items
                    // so far remain.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    loadingDialog.dismiss();
                    // Network failures are shown through NetErrorUtil; the list keeps whatever is
                    // stored locally.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.ll_left)
    void onClick(View view) {
        finish();
    }
}
