/*
 * Lists every disease from the local reference database and opens the detail screen for a tapped
 * entry. The whole table is loaded with "1=1" and handed to DiseaseAdapter. The tapped
 * DiseaseInfoModel travels to DiseaseInfoDetailActivity as a Serializable extra named "model".
 */
package com.ralberia.app.module.diseaseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.module.diseaseinfo.adapter.DiseaseAdapter;
import com.ralberia.app.module.diseaseinfo.model.DiseaseInfoModel;

/**
 * 疾病信息列表
 */
public class DiseaseInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_info);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.disease_info_title));
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.activity_disease_info_listview);
        // The full table is read on the main thread when the screen is created.
        listView.setAdapter(new DiseaseAdapter(this, DBOperator2.getInstance().query(DiseaseInfoModel.class, "1=1"),
                R.layout.activity_disease_info_item));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DiseaseInfoActivity.this, DiseaseInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The item is cast back to DiseaseInfoModel, which is Serializable, so it fits in
                // the Bundle.
                bundle.putSerializable("model", (DiseaseInfoModel) parent.getAdapter().getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
