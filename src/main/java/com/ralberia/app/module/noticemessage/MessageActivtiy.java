/*
 * Lists the stored push notifications for the current user, newest first, and sends a tap to the
 * screen for its type. onCreate reads username once; onResume calls initDatas, which re-queries
 * the store and builds a new adapter, so status changes and new notifications appear after each
 * return. goSpecActivity saves status "1" first, opens the message center for type "5", and for
 * other types looks up the baby by chilCode and passes it under "babyInfoSavedModel".
 */
package com.ralberia.app.module.noticemessage;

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
import com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.messageCenter.MessageCenterActivity;
import com.ralberia.app.module.noticemessage.adapter.MessageAdapter;
import com.ralberia.app.module.onlineappointment.OnlineAppointmentActivity;
import com.ralberia.app.module.vaccinesnotice.VaccinesNoticeActivity;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.List;

/**
 * 消息通知：当前用户收到的所有推送通知，点击标为已读并打开对应页面
 */
public class MessageActivtiy extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.message_listview)
    ListView messageListview;
    @InjectView(R.id.app_no_message)
    LinearLayout noMessage;

    /**
     * From shared preferences, "" when unset; it filters the notification query.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        tvTitle.setText("消息通知");
        username = SharedPreferenceService.getInstance().get("username", "");
        messageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the adapter, which holds the same list initDatas queried.
                goSpecActivity((JpushSaveModel) parent.getAdapter().getItem(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rebuilds the list after returning from a target screen, so the status
        // just saved is shown.
        initDatas();
    }

    @Override
    public void initDatas() {
        // Newest first by nowTime; size() is called on the result below, so the query must return
        // a list, even an empty one.
        List<JpushSaveModel> list = DBOperator.getInstance().query(JpushSaveModel.class, "username = ?", new String[]{username}, "nowTime desc", null);
        messageListview.setAdapter(new MessageAdapter(this, list, R.layout.activity_message_item));
        // The empty view and the list are swapped by hand, so exactly one of them is visible.
        noMessage.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        messageListview.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void goSpecActivity(JpushSaveModel jpushSaveModel) {
        // Saved before any navigation, so the item stays marked even when no screen opens below.
        jpushSaveModel.setStatus("1");
        DBOperator.getInstance().update(jpushSaveModel);
        // Type "5" needs no baby record and returns before the chilCode lookup.
        if ("5".equals(jpushSaveModel.getType())) {
            startActivity(new Intent(this, MessageCenterActivity.class));
            return;
        }
        BabyInfoSavedModel babyInfoSavedModel = DBOperator.getInstance().query(BabyInfoSavedModel.class, "chilCode = ?", new String[]{jpushSaveModel.getChilCode()});
        // A chilCode with no stored baby stops here with a toast, after the status is already
        // saved.
        if (babyInfoSavedModel == null) {
            Util.toastMsg("通知格式异常");
            return;
        }
        // Types outside 1 to 4 match no case and open nothing, though the item is already marked.
        switch (Integer.valueOf(jpushSaveModel.getType())) {
            case 1:
            case 3:
                goActivity(AppointmentNoticeActivity.class, babyInfoSavedModel);
                break;
            case 2:
                goActivity(VaccinesNoticeActivity.class, babyInfoSavedModel);
                break;
            case 4:
                goActivity(OnlineAppointmentActivity.class, babyInfoSavedModel);
                break;
        }
    }

    /**
     * All three baby screens take the baby under the same "babyInfoSavedModel" key.
     */
    private void goActivity(Class targetClass, BabyInfoSavedModel babyInfoSavedModel) {
        Intent intent = new Intent(this, targetClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("babyInfoSavedModel", babyInfoSavedModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.ll_left)
    void onClick(View view) {
        finish();
    }
}
