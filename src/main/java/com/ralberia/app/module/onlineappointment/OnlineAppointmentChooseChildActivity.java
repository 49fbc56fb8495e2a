/*
 * Lists the children stored locally for the signed-in user and opens the booking screen for the
 * child tapped. The list is read once in onCreate from the local database, filtered by the
 * username saved in shared preferences. It is shown through a ZillaAdapter using
 * OnlineAppointmentChildHolder rows. Tapping a row passes that child's BabyInfoSavedModel to
 * OnlineAppointmentAddActivity, which reads it as its "model" extra.
 */
package com.ralberia.app.module.onlineappointment;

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
import butterknife.OnItemClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentChildHolder;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.ui.ZillaAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineAppointmentChooseChildActivity extends BaseActivity {

    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.online_appointment_choose_child_listview)
    ListView onlineAppointmentChooseChildListview;

    ZillaAdapter adapter;
    /**
     * Replaced by the query result in initDBValues; the empty list only exists until then.
     */
    List<BabyInfoSavedModel> modelList = new ArrayList<>();

    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_appointment_choose_child);

        ButterKnife.inject(this);

        tvTitle.setText(getResources().getString(R.string.online_appointment_choose_child_title));
        // Read before initDBValues, which filters the query by this name.
        username = SharedPreferenceService.getInstance().get("username","");

        initDBValues();

        initViews();
    }

    /**
     * Doubling each single quote keeps the name inside the SQL literal; for example, a'b becomes
     * 'a''b', so its quote cannot end the string early in the username condition.
     */
    private void initDBValues(){
        // quote the stored user name as an SQL string literal
        String quotedUsername = "'" + String.valueOf(username).replace("'", "''") + "'";
        modelList = DBOperator.getInstance().query(BabyInfoSavedModel.class, new String[]{"*"}, "chilCode", "username="+quotedUsername,true);
    }

    private void initViews() {

        // Must be created after initDBValues, because it wraps the list that the query assigned to
        // modelList.
        adapter = new ZillaAdapter(this, modelList, R.layout.item_online_appointment_child,
                OnlineAppointmentChildHolder.class);
        onlineAppointmentChooseChildListview.setAdapter(adapter);
    }

    @OnClick({R.id.ll_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.online_appointment_choose_child_listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the list's adapter by the tapped position, which is the index
        // into modelList.
        BabyInfoSavedModel model = (BabyInfoSavedModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(OnlineAppointmentChooseChildActivity.this,OnlineAppointmentAddActivity.class);
        Bundle bundle = new Bundle();
        // The key "model" must match the one read in OnlineAppointmentAddActivity.initValues.
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
