/*
 * Launch screen that shows the app version, waits two seconds on a background thread, and then
 * routes through a main-thread Handler. The first launch, when the stored "appCount" is 0, goes to
 * GuideActivity and stores 1. Later launches go to SplashActivity. Alongside the delay, it asks
 * the server for recommended items changed since the last stored update and replaces the local
 * copies with the reply.
 */
package com.ralberia.app.welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralberia.app.R;
import com.ralberia.app.httpservice.RecommendBactService;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.httpservice.model.RecommendBactModel;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WelcomeActivity extends Activity {
	private static String TAG = "YmtApplication";
	/**
	 * Launch counter read from "appCount" in `onCreate`. Only 0 and 1 are ever stored here, so the
	 * test reduces to "first launch or not".
	 */
	int count = 0;
	private String token = "";
	List<RecommendBactMessageItemModel> lists = new ArrayList<>();
	private String sysMark = "YMTHOME";
	private String time;

	/**
	 * Created with the activity on the main thread, so routing runs on the UI thread even though
	 * the timer thread sends the message.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// sent once the splash delay has elapsed
			case 291:
				if (count == 0) {
					goIntent(GuideActivity.class);
					count++;
					SharedPreferenceService.getInstance().put("appCount", count);
				} else {
					// Both branches open SplashActivity. A stored token only adds a call that
					// clears all push notifications shown by JPush.
					token = SharedPreferenceService.getInstance().get("token", "");
					if ("".equals(token)) {
						goIntent(SplashActivity.class);
					} else {
						JPushInterface.clearAllNotifications(getApplicationContext());
						goIntent(SplashActivity.class);
					}

				}
				break;
			default:
				break;
			}
		}

	};
	RecommendBactService service;
	Thread timer;

	/**
	 * Finishing right after the start keeps the launch screen out of the back stack.
	 */
	private void goIntent(Class activityClass) {

		startActivity(new Intent(this, activityClass));
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		count = SharedPreferenceService.getInstance().get("appCount", 0);
		timer = new Thread() {
			public void run() {
				super.run();
				try {
					// An interrupt from `onDestroy` ends the sleep early, and the catch then skips
					// sending the message.
					Thread.sleep(2000);
					handler.sendEmptyMessage(291);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		};
		timer.start();

		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			((TextView) findViewById(R.id.version_code)).setText("版本号：V" + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		initRecommendBact();

	}

	// Left (Back) or recreated before the delay ended: this screen routes nowhere.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.interrupt();
		handler.removeMessages(291);
	}

	private void initRecommendBact() {
		List<RecommendBactMessageItemModel> list = DBOperator.getInstance().queryAll(RecommendBactMessageItemModel.class);
		if (list != null && list.size() != 0) {
			// Every row saved together gets the same response updateTime, so the last row carries
			// the time of the latest save. With no rows, a fixed early timestamp asks the server
			// for everything.
			time = list.get(list.size() - 1).getUpdateTime();
		} else {
			time = "1900-01-01 00:00:00";
		}
		service = ZillaApi.NormalRestAdapter.create(RecommendBactService.class);
		service.getRecommendBact(sysMark, time, new retrofit.Callback<RecommendBactModel>() {
			@Override
			public void success(RecommendBactModel recommendBactModel, Response response) {

				try {
					if ("1".equals(recommendBactModel.getResult())) {
						Gson gson = new Gson();
						// The message is turned back into JSON and parsed as a raw List. Each
						// element is then converted to an item model, so the message's declared
						// type does not matter.
						String message = gson.toJson(recommendBactModel.getMessage());
						List list = gson.fromJson(message, List.class);
						if (list != null && list.size() != 0) {
							// Old rows are replaced only when a non-empty list arrives and each of
							// its items is read. An empty response, or an item that fails, keeps them.
							for (int i = 0; i < list.size(); i++) {

								String modelMessage = gson.toJson(list.get(i));
								RecommendBactMessageItemModel itemModel = gson.fromJson(modelMessage, RecommendBactMessageItemModel.class);
								itemModel.setUpdateTime(recommendBactModel.getUpdateTime());
								List<String> codes = itemModel.getBactCodes();
								String code = "";
								// Joins the codes with commas and no trailing comma: ["A", "B",
								// "C"] becomes "A,B,C", and an empty list gives "".
								for (int j = 0; j < codes.size(); j++) {
									if (j == codes.size() - 1) {
										code += codes.get(j);
									} else {
										code += codes.get(j) + ",";
									}
								}
								itemModel.setBactCode(code);
								lists.add(itemModel);
							}
							// The table is cleared only after every item was built, and an
							// exception before this point leaves the stored rows as they were.
							DBOperator.getInstance().deleteAll(RecommendBactMessageItemModel.class);
							DBOperator.getInstance().saveList(lists);
						}
					}

				} catch (Exception e) {

					// Failures here and in `failure()` are only logged or ignored, so the screen
					// still routes normally after the delay.
					Log.e(TAG, e.getMessage());

				}
			}

			@Override
			public void failure(RetrofitError error) {

			}
		});
	}

}
