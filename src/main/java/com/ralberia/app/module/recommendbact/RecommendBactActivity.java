/*
 * Lists the recommended vaccines already stored on the device and opens a detail screen for the
 * tapped one. The list is read from the local database once in onCreate, so rows saved later
 * appear only when the screen is created again. No network call is made here.
 */
package com.ralberia.app.module.recommendbact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.httpservice.adapter.RecommendBactAdapter;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;

/**
 * 推荐疫苗：启动时同步到本地的推荐列表
 */
public class RecommendBactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_bact);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.recommend_bact_title));
        // The title bar's left area closes the screen.
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.activity_recommend_bact_listview);
        // ListView shows this view instead of the list while the adapter holds no rows.
        listView.setEmptyView(findViewById(R.id.app_no_message));
        listView.setAdapter(new RecommendBactAdapter(this, DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class),
                R.layout.activity_recommend_bact_item));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecommendBactActivity.this, RecommendBactDetailActivity.class);
                Bundle bundle = new Bundle();
                // The row object itself travels as a Serializable extra under "model", so the
                // model class must stay serialisable and the detail screen must read that same
                // key.
                bundle.putSerializable("model", (RecommendBactMessageItemModel) parent.getAdapter().getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
