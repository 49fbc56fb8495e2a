/*
 * Shows one mother classroom article of a numbered type, taking it from the local database when it
 * is stored there and from the network otherwise. onCreate binds the views, injects the loading
 * dialog and builds the service before initDatas runs. initDatas picks the screen title from
 * infoType, queries the cache by infoCode, and either renders the stored message or calls
 * initValue. initValue fetches the detail, renders it when the result is "1", and saves it with
 * the intent's title and infoCode, so the next opening of the same article comes from the cache.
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
import com.ralberia.app.module.motherclassroom.model.MotherTypeContentMessageModel;
import com.ralberia.app.module.motherclassroom.model.MotherTypeDetailMessageModel;
import com.ralberia.app.module.motherclassroom.model.MotherTypeDetailModel;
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

public class MotherClassroomTypeDetailActivity extends BaseActivity {
	private static String TAG = MotherClassroomTypeDetailActivity.class.getSimpleName();
	@InjectView(R.id.mother_type_detail_header)
	ImageView motherTypeDetailHeader;
	@InjectView(R.id.mother_type_detail_title)
	TextView motherTypeDetailTitle;
	@InjectView(R.id.mother_type_detail_content)
	WebView motherTypeDetailContent;
	/**
	 * Injected by LifeCircle.inject in onCreate; initValue shows it, so that call must come first.
	 */
	@LifeCircleInject
	LoadingDialog loadingDialog;
	/**
	 * Sent as sysMark with each detail request.
	 */
	private String sysMark = "YMTHOME";
	MotherClassroomService service ;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	MotherTypeContentMessageModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mother_classroom_type_detail);
		ButterKnife.inject(this);
		LifeCircle.inject(this);
		service = ZillaApi.NormalRestAdapter.create(MotherClassroomService.class);
		initDatas();
	}

	@Override
	public void initDatas() {
		model = (MotherTypeContentMessageModel) getIntent().getExtras().get("model");
		// infoType must hold a decimal integer, because Integer.valueOf throws on null or other
		// text. Types 1 to 3 each pick a title string, and any other number, such as 4, leaves the
		// layout's title text unchanged.
		switch (Integer.valueOf(model.getInfoType())) {
		case 1:
			tvTitle.setText(getResources().getString(R.string.mother_classroom_type_one));
			break;
		case 2:
			tvTitle.setText(getResources().getString(R.string.mother_classroom_type_two));
			break;
		case 3:
			tvTitle.setText(getResources().getString(R.string.mother_classroom_type_three));
			break;
		default:
			break;
		}

		// 优先从本地数据里面获取
		MotherTypeDetailMessageModel saveModel = DBOperator.getInstance().query(
				MotherTypeDetailMessageModel.class, "infoCode = ?", new String[] { model.getInfoCode() });
		if (saveModel != null) {
			// An empty image leaves the header as the layout defines it; only a non-empty value,
			// including null, is loaded and resized.
			if (!"".equals(saveModel.getImg())) {
				try {
					Picasso.with(this).load(saveModel.getImg()).into(motherTypeDetailHeader);
					android.view.ViewGroup.LayoutParams lp = motherTypeDetailHeader.getLayoutParams();
					// 获取屏幕的宽度 
					WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
					int width = wm.getDefaultDisplay().getWidth();
					lp.width = width;
					// Full screen width, with height at 0.44 of it: a 720-pixel display gives
					// (int)(720 * 0.44) = 316.
					lp.height = (int) (width * 0.44);
				} catch (Exception e) {
					Log.e(e.getMessage());
				}
			}
			motherTypeDetailTitle.setText(saveModel.getTitle());
			// The stored content is wrapped in minimal HTML and loaded with no base URL, so the
			// WebView renders it as a standalone page.
			motherTypeDetailContent.loadDataWithBaseURL(null,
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
		// Both callbacks dismiss the dialog first, so it closes however the request ends.
		loadingDialog.show();
		service.getMotherClassroomTypeDetailContent(sysMark, model.getInfoCode(),new Callback<MotherTypeDetailModel>() {
					@Override
					public void success(MotherTypeDetailModel motherTypeDetailModel, Response response) {
						try {
							loadingDialog.dismiss();
							// Results other than "1" leave the views empty and store nothing.
							if ("1".equals(motherTypeDetailModel.getResult())) {
								if (!"".equals(motherTypeDetailModel.getMessage().getImg())) {
									try {
										Picasso.with(MotherClassroomTypeDetailActivity.this)
												.load(motherTypeDetailModel.getMessage().getImg())
												.into(motherTypeDetailHeader);
										android.view.ViewGroup.LayoutParams lp = motherTypeDetailHeader.getLayoutParams();
										// 获取屏幕的宽度 
										WindowManager wm = (WindowManager) MotherClassroomTypeDetailActivity.this.getSystemService(Context.WINDOW_SERVICE);
										int width = wm.getDefaultDisplay().getWidth();
										lp.width = width;
										lp.height = (int) (width * 0.44);
									} catch (Exception e) {
										Log.e(e.getMessage());
									}
								}
								// The title comes from the intent model, not the response. It is
								// copied into the saved message below so a later cache hit shows
								// the same text.
								motherTypeDetailTitle.setText(model.getTitle());
								motherTypeDetailContent.loadDataWithBaseURL(null, "<html> <body> "
										+ motherTypeDetailModel.getMessage().getContent()
										+ " <body> </html>", "text/html", "UTF-8", null);
								// 保存到本地
								motherTypeDetailModel.getMessage().setTitle(model.getTitle());
								motherTypeDetailModel.getMessage().setInfoCode(model.getInfoCode());
								// The message is saved with infoCode from the intent so the
								// "infoCode = ?" query in initDatas finds it next time.
								DBOperator.getInstance().save(motherTypeDetailModel.getMessage());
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
