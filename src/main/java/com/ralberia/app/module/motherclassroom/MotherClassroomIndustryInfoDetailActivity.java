/*
 * Shows one industry info article, reading it from the local database first and going to the
 * network only when the database has no copy. onCreate binds the views, injects the loading dialog
 * and builds the service before calling initDatas, because the network path needs both the dialog
 * and the service. When the database has the article, the header image, title and HTML body are
 * filled directly. Otherwise initValue fetches the detail, renders it when the result is "1", and
 * saves the message keyed by infoCode, so the next opening of the same article skips the request.
 */
package com.ralberia.app.module.motherclassroom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.motherclassroom.model.MotherIndustryDetailMessageModel;
import com.ralberia.app.module.motherclassroom.model.MotherIndustryInfoDetailModel;
import com.ralberia.app.module.motherclassroom.model.MotherIndustryInfoMessageModel;
import com.ralberia.app.module.motherclassroom.service.MotherClassroomService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.github.snowdream.android.util.Log;
import com.squareup.picasso.Picasso;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MotherClassroomIndustryInfoDetailActivity extends BaseActivity {
	private static String TAG = MotherClassroomIndustryInfoDetailActivity.class.getSimpleName();
	@InjectView(R.id.mother_industry_detail_header)
	ImageView motherIndustryDetailHeader;
	@InjectView(R.id.mother_industry_detail_title)
	TextView motherIndustryDetailTitle;
	@InjectView(R.id.mother_industry_detail_content)
	WebView motherIndustryDetailContent;
	/**
	 * Filled by LifeCircle.inject in onCreate, not by ButterKnife, and null until that call.
	 */
	@LifeCircleInject
	LoadingDialog loadingDialog;
	/**
	 * Sent as sysMark with every detail request from this screen.
	 */
	private String sysMark = "YMTHOME";
	MotherClassroomService service ;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	MotherIndustryInfoMessageModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mother_classroom_industry_inf_detail);
		ButterKnife.inject(this);
		LifeCircle.inject(this);
		service = ZillaApi.NormalRestAdapter.create(MotherClassroomService.class);
		initDatas();
	}

	@Override
	public void initDatas() {
		// This is the list item that opened the screen. Its infoCode is both the cache key and the
		// request parameter, and its title is the one shown and saved.
		model = (MotherIndustryInfoMessageModel) getIntent().getExtras().get("model");
		tvTitle.setText(getResources().getString(R.string.mother_classroom_type_four));
		// 优先从本地数据里面获取
		MotherIndustryDetailMessageModel saveModel = DBOperator.getInstance().query(
				MotherIndustryDetailMessageModel.class, "infoCode = ?", new String[] { model.getInfoCode() });
		if (saveModel != null) {
			// Only an exact empty string hides the header; any other value, including null, is
			// passed to Picasso.
			if (!"".equals(saveModel.getImg())) {
				try {
					Picasso.with(this).load(saveModel.getImg()).into(motherIndustryDetailHeader);
					android.view.ViewGroup.LayoutParams lp = motherIndustryDetailHeader.getLayoutParams();
					// 获取屏幕的宽度 
					WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();
					lp.width = width;
					// The header spans the screen width at a fixed ratio: a 1080-pixel-wide
					// display gives a height of (int)(1080 * 0.44) = 475 pixels.
					lp.height = (int) (width * 0.44);
				} catch (Exception e) {
					Log.e(e.getMessage());
				}
			} else {
				motherIndustryDetailHeader.setVisibility(View.GONE);
			}

			motherIndustryDetailTitle.setText(saveModel.getTitle());
			// With a null base URL the HTML is loaded without an origin, so relative links in the
			// content have nothing to resolve against.
			motherIndustryDetailContent.loadDataWithBaseURL(null,
					"<html> <body> " + saveModel.getContent() + " <body> </html>",
					"text/html", "UTF-8", null);
		} else {
			// 本地数据里面没有数据再去联网取
			initValue();
		}
	}

	@OnClick({ R.id.ll_left })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void initValue() {
		// The dialog is shown before the request and dismissed first in both success and failure,
		// so neither path leaves it on screen.
		loadingDialog.show();
		service.getMotherClassroomIndustryInfoDetail(sysMark, model.getInfoCode(),new Callback<MotherIndustryInfoDetailModel>() {
					@Override
					public void success(MotherIndustryInfoDetailModel motherIndustryInfoDetailModel, Response response) {
						try {
							loadingDialog.dismiss();
							// Any other result only dismisses the dialog, leaves the views empty
							// and caches nothing.
							if ("1".equals(motherIndustryInfoDetailModel.getResult())) {
								if (!"".equals(motherIndustryInfoDetailModel.getMessage().getImg())) {
									try {
										Picasso.with(MotherClassroomIndustryInfoDetailActivity.this)
												.load(motherIndustryInfoDetailModel.getMessage().getImg())
												.into(motherIndustryDetailHeader);
										android.view.ViewGroup.LayoutParams lp = motherIndustryDetailHeader.getLayoutParams();
										// 获取屏幕的宽度 
										WindowManager wm = (WindowManager) MotherClassroomIndustryInfoDetailActivity.this.getSystemService(Context.WINDOW_SERVICE);
										int width = wm.getDefaultDisplay().getWidth();
										lp.width = width;
										lp.height = (int) (width * 0.44);
									} catch (Exception e) {
										Log.e(e.getMessage());
									}
								} else {
									motherIndustryDetailHeader.setVisibility(View.GONE);
								}
								// The title comes from the intent model rather than the response.
								// It is copied into the saved message below so that a later cache
								// hit shows the same text.
								motherIndustryDetailTitle.setText(model.getTitle());
								motherIndustryDetailContent.loadDataWithBaseURL(null, "<html> <body> "
										+ motherIndustryInfoDetailModel.getMessage().getContent() + " <body> </html>", "text/html", "UTF-8", null);
								
								// 保存到本地
								motherIndustryInfoDetailModel.getMessage().setTitle(model.getTitle());
								motherIndustryInfoDetailModel.getMessage().setInfoCode(model.getInfoCode());
								// The save comes after rendering, so an exception while setting
								// the title or content goes to the outer catch and the message is
								// not stored.
								DBOperator.getInstance().save(motherIndustryInfoDetailModel.getMessage());
							}
						} catch (Exception e) {
							Log.e(TAG, e.getMessage());
						}
					}
					@Override
					public void failure(RetrofitError error) {
						try {
							loadingDialog.dismiss();
							NetErrorUtil.tostError(error);
						} catch (Exception e) {
							Log.e(TAG, e.getMessage());
						}
					}
				});


	}

}
