/*
 * Shows one vaccine's details from a BactInfoModel passed in the starting intent, then lists the
 * locally stored recommendation items that mention the same vaccine code. onCreate sets the
 * layout, binds views, then fills them; the list section is hidden when nothing matches. Tapping a
 * row opens RecommendBactDetailActivity with that item.
 */
package com.ralberia.app.module.bactinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.httpservice.adapter.RecommendBactAdapter;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.module.bactinfo.model.BactInfoModel;
import com.ralberia.app.module.recommendbact.RecommendBactDetailActivity;
import com.alvitia.android.ui.xlistview.SListView;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;

import java.util.ArrayList;
import java.util.List;

public class BactInfoDetailActivity extends BaseActivity{
	@InjectView(R.id.activity_bact_info_detail_name)TextView activityBactInfoDetailName;
	@InjectView(R.id.bact_info_detail_prevent_sick)TextView bactInfoDetailPreventSick;
	@InjectView(R.id.bact_info_detail_vaccines_before)TextView bactInfoDetailVaccinesBefore;
	@InjectView(R.id.bact_info_detail_vaccines_after)TextView bactInfoDetailVaccinesAfter;
	@InjectView(R.id.activity_bact_info_detail_listview)SListView activityBactInfoDetailListview;
	@InjectView(R.id.tv_title)TextView tvTitle;
	@InjectView(R.id.activity_bact_info_detail_recommend_bact)LinearLayout activityBactInfoDetailRecommendBact;
	BactInfoModel model;
	/**
	 * Replaced by the full database query in initListView; it holds every stored item, matching or
	 * not.
	 */
	List<RecommendBactMessageItemModel> lists = new ArrayList<RecommendBactMessageItemModel>();
	/**
	 * Collects only the items whose code list contains this vaccine's code; it is what the adapter
	 * shows.
	 */
	List<RecommendBactMessageItemModel> models = new ArrayList<RecommendBactMessageItemModel>();
	RecommendBactAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bact_info_detail);
		// Must come after setContentView, because binding looks the views up in that layout.
		ButterKnife.inject(this);
		initDatas();
	}
	
	@Override
	public void initDatas() {
		// The caller must put a Serializable BactInfoModel under the key "model"; an intent with
		// no extras makes getExtras return null and this line throw.
		model = (BactInfoModel) getIntent().getExtras().getSerializable("model");
		tvTitle.setText(model.getBactShort());
		activityBactInfoDetailName.setText(model.getBactShort());
		bactInfoDetailPreventSick.setText(model.getPreventSick());
		// The before and after notes are HTML, so they are rendered with Html.fromHtml rather than
		// set as plain text.
		bactInfoDetailVaccinesBefore.setText(Html.fromHtml(model.getAttentionBefore()));
		bactInfoDetailVaccinesAfter.setText(Html.fromHtml(model.getAttentionAfter()));
		initListView();
	}
	
	private void initListView() {
		lists = DBOperator.getInstance()
				.queryAll(RecommendBactMessageItemModel.class);
		for (RecommendBactMessageItemModel messageItemModel : lists) {
			// Codes are compared whole and without trimming: with "A,B" and a vaccine code of "B"
			// the item matches, but with "A, B" the token " B" does not. An item is added once for
			// each equal token, so "B,B" adds it twice.
			String[] bactCodes = messageItemModel.getBactCode().split(",");
			for (String bactCode : bactCodes) {
				if(bactCode.equals(model.getBactCode())){
					models.add(messageItemModel);
				}
			}
		}
		// With no matches the whole recommendation block is hidden and no adapter is created.
		if(models == null||models.size() == 0){
			activityBactInfoDetailRecommendBact.setVisibility(View.GONE);
			return;
		}
		adapter = new RecommendBactAdapter(BactInfoDetailActivity.this, models, R.layout.activity_recommend_bact_item);
		activityBactInfoDetailListview.setAdapter(adapter);
		// All rows come from the local query at once, so loading more and pull-to-refresh are both
		// turned off.
		activityBactInfoDetailListview.setPullLoadEnable(false);// 加载更多
		activityBactInfoDetailListview.setPullRefreshEnable(false);//下拉刷新
	}
	
	@OnClick({R.id.ll_left})
	void onClick(View v){
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	@OnItemClick({R.id.activity_bact_info_detail_listview})
	void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the list's own adapter at the tapped position. It is passed on
		// under the same "model" key this screen reads.
		RecommendBactMessageItemModel messageItemModel = (RecommendBactMessageItemModel) parent.getAdapter().getItem(position);
		Intent intent = new Intent(BactInfoDetailActivity.this,
				RecommendBactDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", messageItemModel);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
