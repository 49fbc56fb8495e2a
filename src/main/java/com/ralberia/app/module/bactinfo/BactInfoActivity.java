/*
 * Builds the vaccine-information screen from local data. The dose schedule (VaccinesMonth) and
 * vaccine details (BactInfo) come from DBOperator2, and the recommended vaccines come from
 * DBOperator. initDatas turns each schedule row that has a matching vaccine into a BactInfoModel,
 * flags it when any recommendation lists its code, and files it under its month in a TreeMap. The
 * month buckets become the groups of an ExpandableListView, all expanded. Tapping a dose passes
 * its model to BactInfoDetailActivity.
 */
package com.ralberia.app.module.bactinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.model.VaccinesMonth;
import com.ralberia.app.module.bactinfo.adapter.BactInfoAdapter;
import com.ralberia.app.module.bactinfo.model.BactInfoModel;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * 疫苗信息：免疫程序的每一剂，按接种月龄分组
 */
public class BactInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bact_info);
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.bact_info_title));
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDatas();
    }

    @Override
    public void initDatas() {
        // Loaded once up front and scanned for every dose when setting the recommend flag.
        List<RecommendBactMessageItemModel> recommends = DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class);
        // "1=1" selects every schedule row; rows are then handled in the order the query returns
        // them.
        List<VaccinesMonth> months = DBOperator2.getInstance().query(VaccinesMonth.class, "1=1");
        // Groups keyed by month, ascending; a group keeps the schedule's order.
        TreeMap<Integer, List<BactInfoModel>> groups = new TreeMap<>();
        for (VaccinesMonth vaccinesMonth : months) {
            // One lookup per schedule row; a row whose vaccine code has no BactInfo is dropped
            // from the list.
            BactInfo bactInfo = DBOperator2.getInstance().query(BactInfo.class, "bactCode = ?", new String[]{vaccinesMonth.getBactCode()});
            if (bactInfo == null) {
                continue;
            }
            // Counts the schedule rows that share this vaccine code to get the number of doses,
            // e.g. three rows with the same bactCode give totalTime "3" on each. The scan is over
            // all rows for every row, so it costs n² comparisons.
            int total = 0;
            for (VaccinesMonth other : months) {
                if (other.getBactCode().equals(vaccinesMonth.getBactCode())) {
                    total++;
                }
            }
            BactInfoModel model = new BactInfoModel();
            model.setBactCode(bactInfo.getBactCode());
            model.setInocTime(vaccinesMonth.getInocTime());
            model.setTotalTime(total + "");
            // shouldVaccinesMonth must be an integer string, because Integer.valueOf throws
            // NumberFormatException otherwise; the value becomes the group key.
            model.setMonth(Integer.valueOf(vaccinesMonth.getShouldVaccinesMonth()));
            model.setBactName(bactInfo.getBactName());
            model.setBactShort(bactInfo.getBactShort());
            model.setPreventSick(bactInfo.getPreventSick());
            model.setAttentionBefore(bactInfo.getAttentionBefore());
            model.setAttentionAfter(bactInfo.getAttentionAfter());
            model.setRecommend("0");
            // Each recommendation's bactCode is split on commas and matched by whole element, so
            // "A,B" flags codes A and B but not "AB". Once set to "1", the flag stays set.
            for (RecommendBactMessageItemModel item : recommends) {
                if (Arrays.asList(item.getBactCode().split(",")).contains(model.getBactCode())) {
                    model.setRecommend("1");
                }
            }
            // Creates a bucket the first time a month is seen; later doses of that month append in
            // encounter order.
            if (!groups.containsKey(model.getMonth())) {
                groups.put(model.getMonth(), new ArrayList<BactInfoModel>());
            }
            groups.get(model.getMonth()).add(model);
        }

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.activity_bact_info_listview);
        // The TreeMap yields its values in ascending month order, so group i is the i-th smallest
        // month.
        listView.setAdapter(new BactInfoAdapter(this, new ArrayList<>(groups.values()), null,
                R.layout.activity_bact_info_group_item, R.layout.activity_bact_info_child_item));
        // Expands groups by index, which works because the adapter got exactly groups.size()
        // groups in the same order.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(BactInfoActivity.this, BactInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The child is cast to BactInfoModel and put in as a Serializable under "model".
                // Returning true marks the click as handled.
                bundle.putSerializable("model", (BactInfoModel) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
    }
}
