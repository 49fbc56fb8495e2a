/*
 * Shows the vaccination notice for one child. onCreate reads the login values from shared
 * preferences and the child model from the intent, fills the header from that model and the local
 * avatar table, then posts one request. Depending on the result code, the reply either logs the
 * user out, shows the message, or fills the notice from the local BactInfo table by vaccine code.
 * onResume refreshes the unread-notice badge from stored push rows, and clicks open the child
 * chooser, the message list, or close the screen.
 */
package com.ralberia.app.module.vaccinesnotice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.model.BactInfo;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.model.MyBabyHeaderModel;
import com.ralberia.app.module.noticemessage.MessageActivtiy;
import com.ralberia.app.module.vaccinesnotice.model.VaccinesNoticeMessageModel;
import com.ralberia.app.module.vaccinesnotice.model.VaccinesNoticeModel;
import com.ralberia.app.module.vaccinesnotice.service.VaccinesNoticeService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.AgeUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.dialog.DialogUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.UIValueUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VaccinesNoticeActivity extends BaseActivity {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.vaccines_notice_code)
	TextView vaccinesNoticeCode;
	@InjectView(R.id.vaccines_notice_date)
	TextView vaccinesNoticeDate;
	@InjectView(R.id.vaccines_notice_prevent)
	TextView vaccinesNoticePrevent;
	@InjectView(R.id.vaccines_notice_attention)
	
	TextView vaccinesNoticeAttention;
	@InjectView(R.id.vaccines_notice_detail)
	LinearLayout vaccinesNoticeDetail;
	@InjectView(R.id.vaccines_notice_remind)
	TextView vaccinesNoticeRemind;
	
	@InjectView(R.id.head_baby_layout_name)
	TextView headBabyLayoutName;
	@InjectView(R.id.head_baby_layout_age)
	TextView headBabyLayoutAge;
	@InjectView(R.id.head_baby_layout_header)
	CircleImageView headBabyLayoutHeader;
	@InjectView(R.id.app_no_message)
	LinearLayout noMessage;
	@InjectView(R.id.fragment_home_new_home_notice_dot) RelativeLayout homeNoticeDot;
	@InjectView(R.id.fragment_home_new_home_notice_number) TextView homeNoticeNumber;
	@InjectView(R.id.fragment_home_new_home_name_bottom)
	LinearLayout homeNameBottom;
	private static String TAG = "VaccinesNoticeActivity";
	
	private String token;
	private String username;
	private String zoneCode;
	private String updateTime;
	@LifeCircleInject
	LoadingDialog loadingDialog;
	BabyInfoSavedModel model;
	private String chilCode;
	/**
	 * A fixed value, sent unchanged as the sysMark form field on every request.
	 */
	private String sysMark = "YMTHOME";
	/**
	 * The order matters: views and the loading dialog must be injected, service created and model
	 * read before initValues and initDatas use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vaccines_notice);
		ButterKnife.inject(this);
		LifeCircle.inject(this);
		homeNameBottom.setVisibility(View.VISIBLE);
		tvTitle.setText(getResources().getString(R.string.vaccines_notice_title));
		// Resets the stored count for this notice type to "0" each time the screen is opened.
		SharedPreferenceService.getInstance().put("jVaccinesNoticeModelCount", "0");
		service = ZillaApi.NormalRestAdapter.create(VaccinesNoticeService.class);
		username = SharedPreferenceService.getInstance().get("username", "");
		token = SharedPreferenceService.getInstance().get("token", "");
		
		// The intent must carry a BabyInfoSavedModel under "babyInfoSavedModel"; initValues, the
		// header lookup and onClick all read it.
		Bundle extras = getIntent().getExtras();
		model = (BabyInfoSavedModel) extras.get("babyInfoSavedModel");
		
		initValues();
		initDatas();
		
	}
	
	@Override
	public void initValues() {
		zoneCode = model.getZoneCode();
		// TextUtils.isEmpty is true for both null and "", so both cases are sent as an empty form
		// field.
		if(TextUtils.isEmpty(zoneCode))
		{
			zoneCode = "";
		}
		chilCode = model.getChilCode();
		if(TextUtils.isEmpty(chilCode))
		{
			chilCode = "";
		}
		String childName = model.getChilname();
		UIValueUtil.setValue(headBabyLayoutName, childName);
		
		// An empty or absent birthday leaves the age blank instead of passing it to AgeUtil.
		String birthdayString = model.getBirthday();
		if(TextUtils.isEmpty(birthdayString))
		{
			headBabyLayoutAge.setText("");
		}
		else
		{
			String age = AgeUtil.getBabyAge(birthdayString);
			headBabyLayoutAge.setText(age);
		}
		
		if(model != null)
		{
			// The avatar comes from the local table for this user and child; if there is no row,
			// the header keeps its layout default.
			MyBabyHeaderModel headerModel = DBOperator.getInstance().query(MyBabyHeaderModel.class, "username = ? and chilCode = ?", new String[]{username,model.getChilCode()});
			if(headerModel != null)
			{
				// If Picasso throws while loading the stored header, the built-in baby_head
				// drawable is shown instead.
				try {
					Picasso.with(this).load(headerModel.getHeader())
					.placeholder(R.drawable.baby_head).into(headBabyLayoutHeader);
				} catch (Exception e) {
					Picasso.with(this).load(R.drawable.baby_head).into(headBabyLayoutHeader);
				}
			
			}
			
		}

	}
	@Override
	public void initDatas() {
	// The same fixed timestamp is sent on every call, so each load sends identical parameters
	// whatever an earlier load returned.
	updateTime = "1900-01-01 00:00:00";
		
		// Both callbacks dismiss this dialog before doing anything else.
		loadingDialog.show();
		service.getVaccinesNotice(sysMark,username, token, zoneCode, chilCode, updateTime, new Callback<VaccinesNoticeModel>() {
			
			@Override
			public void success(VaccinesNoticeModel vaccinesNoticeModel, Response response) {
				try {
					loadingDialog.dismiss();
					// Result "-1" shows the message and logs out, "0" only shows it, and "1"
					// renders the notice. Any other result leaves the screen as it is.
					if ("-1".equals(vaccinesNoticeModel.getResult())) {
						Util.toastMsg((String) vaccinesNoticeModel.getMessage());
						LogoutUtil.getInstance(VaccinesNoticeActivity.this);
						LogoutUtil.logout();
					} else if ("0".equals(vaccinesNoticeModel.getResult())) {
						Util.toastMsg((String) vaccinesNoticeModel.getMessage());
					} else if ("1".equals(vaccinesNoticeModel.getResult())) {
						if(null!=vaccinesNoticeModel.getMessage()){
							// getMessage is serialized back to JSON and parsed again, which turns
							// whatever object it holds into a typed VaccinesNoticeMessageModel.
							Gson gson = new Gson();
							String json = gson.toJson(vaccinesNoticeModel.getMessage());
							VaccinesNoticeMessageModel messageModel = gson.fromJson(json,VaccinesNoticeMessageModel.class);
							// Keeps the text before the second colon. A value in the form A:B:C
							// shows as A:B, and a value with no colon throws here, which the catch
							// below logs with the views unchanged.
							String timeParts[] = messageModel.getInocDate().split(":");
							
							vaccinesNoticeDate.setText(timeParts[0] + ":" + timeParts[1]);
							// Vaccine name, disease and after-care text come from the local
							// BactInfo table by bactCode; a code it lacks leaves them empty.
							BactInfo bactInfo = DBOperator2.getInstance().query(BactInfo.class,"bactCode=?", new String[]{messageModel.getBactCode()});
							vaccinesNoticeAttention.setText(bactInfo == null ? "" : Html.fromHtml(bactInfo.getAttentionAfter()));
							vaccinesNoticeCode.setText(bactInfo == null ? "" : bactInfo.getBactShort());
							vaccinesNoticePrevent.setText(bactInfo == null ? "" : bactInfo.getPreventSick());
							vaccinesNoticeDetail.setVisibility(View.VISIBLE);
							noMessage.setVisibility(View.GONE);
						}else{
							vaccinesNoticeDetail.setVisibility(View.GONE);
							noMessage.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
				
			}
			
			@Override
			public void failure(RetrofitError retrofitError) {
				try {
					loadingDialog.dismiss();
					NetErrorUtil.tostError(retrofitError);
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
				}
				
			}
		});
	}
	
	/**
	 * The name, age and bottom name views all open the child chooser for the current model,
	 * ll_left closes the screen, and the notice view opens MessageActivtiy with the same model.
	 */
	@OnClick({R.id.head_baby_layout_name,R.id.ll_left,R.id.fragment_home_new_home_notice,R.id.head_baby_layout_age,R.id.fragment_home_new_home_name_bottom})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.fragment_home_new_home_name_bottom:
		case R.id.head_baby_layout_name:
		case R.id.head_baby_layout_age:
			DialogUtil util = new DialogUtil(this);
			util.showChooseBabyDialog(model);
			break;
		case R.id.ll_left:
			finish();
			break;
		case R.id.fragment_home_new_home_notice:
			Intent messageIntent = new Intent(this, MessageActivtiy.class);
			Bundle bundleMessage = new Bundle();
			bundleMessage.putSerializable("babyInfoSavedModel", model);
			messageIntent.putExtras(bundleMessage);
			startActivity(messageIntent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		 initJpushModel();
	}
	
	/**
	 * Counts this user's stored push rows with status '0'. With none, the dot is hidden; otherwise
	 * it shows the count, for example three rows show "3".
	 */
	private void initJpushModel() {
		// escape single quotes so the user name cannot alter the query
		String safeUsername = username == null ? null : username.replace("'", "''");
		jpushModels = DBOperator.getInstance().query(JpushSaveModel.class, "username = '" + safeUsername + "'and status ='0'" );
		if(jpushModels == null || jpushModels.size() == 0)
		{
			homeNoticeDot.setVisibility(View.GONE);
		}
		else
		{
			homeNoticeDot.setVisibility(View.VISIBLE);
			homeNoticeNumber.setText(jpushModels.size() + "");
		}
	
	}
	/**
	 * Starts empty and is replaced by each query in initJpushModel.
	 */
	List<JpushSaveModel> jpushModels = new ArrayList<>();
	VaccinesNoticeService service;
}
