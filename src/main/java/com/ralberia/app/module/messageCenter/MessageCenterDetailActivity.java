/*
 * Shows one message centre item passed in through the starting intent: its source, time and
 * content, plus a "more" button that opens the item's link in whichever app handles it. onCreate
 * inflates the layout, binds the views and reads the item, and only then fills the views, because
 * initViews reads model and would fail on null. Tapping the back area closes the screen.
 */
package com.ralberia.app.module.messageCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.messageCenter.model.MessageCenterItemModel;

public class MessageCenterDetailActivity extends BaseActivity {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.message_center_detail_resource)
	TextView messageCenterDetailResource;
	@InjectView(R.id.message_center_detail_time)
	TextView messageCenterDetailTime;
	@InjectView(R.id.message_center_detail_content)
	TextView messageCenterDetailContent;
	@InjectView(R.id.message_center_detail_more)
	Button messageCenterDetailMore;
	/**
	 * Set once from the intent extra "model"; every method that reads it does so without a null
	 * check.
	 */
	MessageCenterItemModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center_detail);
		// Must follow setContentView, because the views are looked up in the inflated layout.
		ButterKnife.inject(this);
		initValues();
		initViews();
	}

	@Override
	public void initValues() {
		// getExtras returns null when the intent carries no extras, and the cast fails if "model"
		// holds another type; either case ends onCreate with an exception.
		model = (MessageCenterItemModel) getIntent().getExtras().getSerializable("model");
	}

	private void initViews() {
		tvTitle.setText(getResources().getString(R.string.message_center_detail_title));
		messageCenterDetailResource.setText(model.getUnitName());
		messageCenterDetailTime.setText(model.getInfoTime());
		messageCenterDetailContent.setText(model.getInfoContent());
		// An empty or missing link hides the button.
		if (!TextUtils.isEmpty(model.getInfoUrl())) {
			messageCenterDetailMore.setVisibility(View.VISIBLE);
		} else {
			messageCenterDetailMore.setVisibility(View.GONE);
		}
	}

	@OnClick({ R.id.ll_left, R.id.message_center_detail_more })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.message_center_detail_more:				// 更多内容
			// The button is GONE when the link is empty, so this branch only runs with a non-empty
			// link.
			Uri uri = Uri.parse(model.getInfoUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
