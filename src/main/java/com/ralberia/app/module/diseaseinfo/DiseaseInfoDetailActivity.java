/*
 * Shows one disease passed in the starting Intent: its name as both title and heading, its HTML
 * detail text, and a list of the bacteria its comma-separated code string refers to. onCreate
 * inflates the layout, injects the views and reads the "model" extra, then calls initValues. That
 * order matters because initValues reads both the injected views and diseaseInfoModel. A bacterium
 * is marked recommended when any stored recommendation item's code list contains its code. Tapping
 * a row opens BactInfoDetailActivity with that row's model, and either back control finishes the
 * activity.
 */
package com.ralberia.app.module.diseaseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.module.bactinfo.BactInfoDetailActivity;
import com.ralberia.app.module.bactinfo.model.BactInfoModel;
import com.ralberia.app.module.diseaseinfo.adapter.DiseaseBactAdapter;
import com.ralberia.app.module.diseaseinfo.model.DiseaseInfoModel;
import com.alvitia.android.ui.xlistview.SListView;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;

import java.util.ArrayList;
import java.util.List;

public class DiseaseInfoDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.disease_info_detail_name)
    TextView diseaseInfoDetailName;
    @InjectView(R.id.disease_info_detail_detail)
    TextView diseaseInfoDetailDetail;
    @InjectView(R.id.disease_info_detail_scrollview)
    ScrollView diseaseInfoDetailScrollview;
    @InjectView(R.id.disease_info_detail_back)
    TextView diseaseInfoDetailBack;
    @InjectView(R.id.activity_disease_info_detail_listview)
    SListView activityDiseaseInfoDetailListview;
    @InjectView(R.id.activity_disease_info_detail_recommend_bact)
    LinearLayout activityDiseaseInfoDetailRecommendBact;
    /**
     * Set once in onCreate from the "model" extra, before any view is filled, so that extra must
     * be present.
     */
    DiseaseInfoModel diseaseInfoModel;
    DiseaseBactAdapter adapter;
    /**
     * List rows, in the order the codes appear in the disease's bactCode. The adapter is built on
     * this same list.
     */
    List<BactInfoModel> bactInfoModels = new ArrayList<>();
    /**
     * Reassigned to the full set of stored recommendation items on each pass of the marking loop.
     */
    List<RecommendBactMessageItemModel> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_info_detail);
        ButterKnife.inject(this);
        // The extra stored under "model" is cast directly, so any other type there throws
        // ClassCastException.
        diseaseInfoModel = (DiseaseInfoModel) getIntent().getExtras().get("model");
        initValues();
        initViews();
    }

    private void initViews() {
        diseaseInfoDetailScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                }
                return false;
            }
        });
    }

    @Override
    public void initValues() {
        tvTitle.setText(diseaseInfoModel.getDiseaseName());
        diseaseInfoDetailName.setText(diseaseInfoModel.getDiseaseName());
        // The detail is stored as HTML, so Html.fromHtml renders its markup as styled text instead
        // of showing raw tags.
        diseaseInfoDetailDetail.setText(Html.fromHtml(diseaseInfoModel.getDiseaseDetail()));
        initBactListView();
    }

    /**
     * 初始化关联列表并标记推荐项
     */
    private void initBactListView() {
        // Example: a bactCode of "A1,B2" gives codes A1 and B2, each looked up and added in that
        // order. String.split drops empty trailing pieces.
        String codes[] = diseaseInfoModel.getBactCode().split(",");
        for (String code : codes) {
            BactInfo bactInfo = DBOperator2.getInstance().query(BactInfo.class, "bactCode = ?", new String[] { code });
            BactInfoModel model = toBactInfoModel(bactInfo);
            bactInfoModels.add(model);
        }

        // A model is marked "1" if its code equals any code in any recommendation item's comma
        // list; otherwise it keeps the "0" from toBactInfoModel. Example: items "B2,C3" and "D4"
        // mark B2 only.
        for (BactInfoModel model : bactInfoModels) {
            lists = DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class);
            for (RecommendBactMessageItemModel messageItemModel : lists) {

                String recommendCodes[] = messageItemModel.getBactCode().split(",");
                for (String recommendCode : recommendCodes) {
                    if (recommendCode.equals(model.getBactCode())) {
                        model.setRecommend("1");
                    }
                }
            }
        }
        // With no rows the recommend block is hidden. Otherwise the list gets the adapter and both
        // pull-to-load and pull-to-refresh are turned off, because every row is already loaded
        // here.
        if (bactInfoModels == null || bactInfoModels.size() == 0) {
            activityDiseaseInfoDetailRecommendBact.setVisibility(View.GONE);
        } else {
            adapter = new DiseaseBactAdapter(this, bactInfoModels, R.layout.activity_bact_info_child_item);
            activityDiseaseInfoDetailListview.setAdapter(adapter);
            activityDiseaseInfoDetailListview.setPullLoadEnable(false);
            activityDiseaseInfoDetailListview.setPullRefreshEnable(false);
        }

    }

    /**
     * Copies six fields from the stored BactInfo and defaults recommend to "0", which the marking
     * loop may change to "1".
     */
    private BactInfoModel toBactInfoModel(BactInfo bactInfo) {
        BactInfoModel bactInfoModel = new BactInfoModel();
        bactInfoModel.setBactCode(bactInfo.getBactCode());
        bactInfoModel.setBactName(bactInfo.getBactName());
        bactInfoModel.setBactShort(bactInfo.getBactShort());
        bactInfoModel.setPreventSick(bactInfo.getPreventSick());
        bactInfoModel.setAttentionBefore(bactInfo.getAttentionBefore());
        bactInfoModel.setAttentionAfter(bactInfo.getAttentionAfter());
        bactInfoModel.setRecommend("0");
        return bactInfoModel;
    }

    @OnItemClick(R.id.activity_disease_info_detail_listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter by position, so it is the BactInfoModel with its
        // recommend flag already set.
        BactInfoModel model = (BactInfoModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, BactInfoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({ R.id.disease_info_detail_back, R.id.ll_left })
    void onClick(View view) {
        // Both ids fall through to finish, so the back label and ll_left behave the same.
        switch (view.getId()) {
        case R.id.disease_info_detail_back:
        case R.id.ll_left:
            finish();
            break;
        }
    }
}
