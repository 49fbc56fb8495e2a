package com.ralberia.app.module.homenew.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.jpush.event.JpushEvent;
import com.ralberia.app.jpush.model.JpushSaveModel;
import com.ralberia.app.module.codeunit.CodeUnitActivity;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.MyBabyDetailActivity;
import com.ralberia.app.module.mybaby.model.MyBabyHeaderModel;
import com.ralberia.app.module.noticemessage.MessageActivtiy;
import com.ralberia.app.module.vaccines.adapter.AlreadyVaccinesAdapter;
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesMessageItemModel;
import com.ralberia.app.module.vaccines.model.AlreadyVaccinesModel;
import com.ralberia.app.module.vaccines.service.AlreadyVaccinesService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.ShareUtil;
import com.ralberia.app.util.dialog.DialogUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Home tab for the selected baby: name, age, vaccination unit, already-given vaccine list and
 * unread notice badge. Everything except the title and the badge stays uninitialised when no model
 * was set before the view was created.
 */
public class HomeNewHomeFragment extends Fragment {

	@InjectView(R.id.home_already_vaccines_xlistview)
	XListView alreadyVaccinesXlistview;
	@InjectView(R.id.fragment_home_new_home_name)
	TextView fragmentHomeNewHomeName;
	@InjectView(R.id.fragment_home_new_home_age)
	TextView fragmentHomeNewHomeAge;
	@InjectView(R.id.fragment_home_new_home_unit)
	TextView fragmentHomeNewHomeUnit;
	@InjectView(R.id.fragment_home_new_home_header)
	CircleImageView fragmentHomeNewHomeHeader;
	@InjectView(R.id.fragment_home_new_home_name_bottom)
	LinearLayout fragmentHomeNewHomeNameBottom;

	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.fragment_home_new_home_notice_dot)
	RelativeLayout homeNoticeDot;
	@InjectView(R.id.fragment_home_new_home_notice_number)
	TextView homeNoticeNumber;

	/**
	 * Set through setModel before onCreateView; if it is null, the baby views, list and service
	 * are never set up.
	 */
	private BabyInfoSavedModel model;

	private String zoneCode;
	private String chilCode;
	private String updateTime;
	private String sysMark = "YMTHOME";
	private String token;
	private String username;
	private static String TAG = "HomeNewHomeFragment";

	AlreadyVaccinesService service;
	List<AlreadyVaccinesMessageItemModel> lists;
	AlreadyVaccinesAdapter adapter;
	/**
	 * Only used to toggle the side menu; left unset, the left button does nothing.
	 */
	HomeNewActivity activity;

	Dialog dialog;
	View dialogView;

	View bottomView;
	View containView;

	List<JpushSaveModel> jpushModels = new ArrayList<JpushSaveModel>();

	public void setModel(BabyInfoSavedModel model) {
		this.model = model;
	}

	public void setActivity(HomeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		containView = inflater.inflate(R.layout.fragment_home_new_home,
				container, false);
		ButterKnife.inject(this, containView);
		this.token = SharedPreferenceService.getInstance().get("token", "");
		this.username = SharedPreferenceService.getInstance().get("username",
				"");
		// 注册通知
		BusProvider.getInstance().register(this);
		tvTitle.setText(getResources().getString(R.string.home_home));
		if (model != null) {
			initValues();
			initUnit();
			initViews();
			// The bottom name bar is only made visible here, so it never shows without a model.
			fragmentHomeNewHomeNameBottom.setVisibility(View.VISIBLE);
		}
		return containView;
	}

	@Subscribe
	public void onGetJpushEvent(JpushEvent event) {
		initJpushModel();
	}

	private void initJpushModel() {
		// 消息通知
		jpushModels = DBOperator.getInstance().query(JpushSaveModel.class,
				"username = " + DatabaseUtils.sqlEscapeString(String.valueOf(username))
						+ " and status ='" + "0" + "'");
		if (jpushModels == null || jpushModels.size() == 0) {
			homeNoticeDot.setVisibility(View.GONE);
		} else {
			homeNoticeDot.setVisibility(View.VISIBLE);
			homeNoticeNumber.setText("" + jpushModels.size());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (model != null) {
			// 加载宝宝头像
			MyBabyHeaderModel headerModel = DBOperator.getInstance().query(
					MyBabyHeaderModel.class,
					"username = ? and chilCode = ?",
					new String[] { username, model.getChilCode() });
			// A missing header row leaves whatever image the layout already shows. A load that
			// throws falls back to the default baby head.
			if (headerModel != null) {
				try {
					Picasso.with(getActivity())
							.load(headerModel.getHeader())
							.placeholder(R.drawable.baby_head)
							.into(fragmentHomeNewHomeHeader);
				} catch (Exception e) {
					Picasso.with(getActivity()).load(R.drawable.baby_head)
							.into(fragmentHomeNewHomeHeader);
				}
			}
		}
		// Recounted on every resume, with or without a model, so the badge reflects notices read
		// in other screens.
		initJpushModel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		bottomView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_home_listview_bottom, null);
		// Cached rows are keyed by child name, the same key the refresh stores them under.
		lists = DBOperator.getInstance().query(
				AlreadyVaccinesMessageItemModel.class,
				"chilName=" + DatabaseUtils.sqlEscapeString(String.valueOf(model.getChilname())));
		adapter = new AlreadyVaccinesAdapter(getActivity(), lists,
				R.layout.activity_already_vaccines_item);
		alreadyVaccinesXlistview.setAdapter(adapter);
		alreadyVaccinesXlistview.setPullRefreshEnable(true);
		alreadyVaccinesXlistview.setPullLoadEnable(false);
		alreadyVaccinesXlistview.addFooterView(bottomView);
		alreadyVaccinesXlistview
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						initDatas(model.getBirthday());
					}

					@Override
					public void onLoadMore() {
					}
				});
		// Only an empty cache triggers an immediate fetch; otherwise cached rows show until a
		// pull-to-refresh.
		if (lists == null || lists.size() == 0) {
			initDatas(model.getBirthday());
			alreadyVaccinesXlistview.showRefreshProgress();
		}
	}

	private void initValues() {
		fragmentHomeNewHomeName.setText(model.getChilname());
		fragmentHomeNewHomeAge.setText(getBabyAge(model.getBirthday()));
		service = ZillaApi.NormalRestAdapter
				.create(AlreadyVaccinesService.class);
		this.zoneCode = model.getZoneCode();
		this.chilCode = model.getChilCode();
	}

	private void initUnit() {
		fragmentHomeNewHomeUnit.setText("接种单位");
	}

	/**
	 * Rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
	 */
	public int dp2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Callers pass the baby's birthday as the update time sent to the server.
	 */
	private void initDatas(String updateTime) {
		service.getAlreadyVaccines(this.sysMark, this.username, this.token,
				this.zoneCode, this.chilCode, updateTime,
				new Callback<AlreadyVaccinesModel>() {

					@Override
					public void success(AlreadyVaccinesModel alreadyVaccinesModel,
							Response response) {

						try {
							// Result codes: -1 shows the message and logs out, 0 shows the
							// message, 1 replaces the list, 2 only ends the refresh. Any other
							// value leaves the refresh indicator running.
							if ("-1".equals(alreadyVaccinesModel.getResult())) {
								Util.toastMsg((String) alreadyVaccinesModel.getMessage());
								LogoutUtil.getInstance(getActivity());
								LogoutUtil.logout();
							} else if ("0".equals(alreadyVaccinesModel.getResult())) {
								Util.toastMsg((String) alreadyVaccinesModel.getMessage());
								alreadyVaccinesXlistview.stopRefresh();
							} else if ("1".equals(alreadyVaccinesModel.getResult())) {
								// The in-memory list and this child's cached rows are cleared
								// before parsing. The new rows then replace them rather than being
								// appended.
								lists.clear();
								DBOperator.getInstance().delete(AlreadyVaccinesMessageItemModel.class, 
										"chilName=?", 
										new String[] {model.getChilname()});

								Gson gson = new Gson();
								// The message arrives untyped, so it is serialised back to JSON
								// and re-read, first as a list and then item by item as typed
								// models.
								String modelJson = gson.toJson(alreadyVaccinesModel.getMessage());
								List messageList = gson.fromJson(modelJson, List.class);
								if (messageList != null && messageList.size() != 0) {
									alreadyVaccinesXlistview
											.setVisibility(View.VISIBLE);

									for (int i = 0; i < messageList.size(); i++) {
										String messageJson = gson.toJson(messageList
												.get(i));
										AlreadyVaccinesMessageItemModel model = gson
												.fromJson(
														messageJson,
														AlreadyVaccinesMessageItemModel.class);
										// Ids run 0..n-1 in server order. Each row is stamped with
										// the child name, so the cache query in initViews finds
										// it.
										model.setId(i);
										model.setChilName(HomeNewHomeFragment.this.model.getChilname());
										model.setUpdateTime(alreadyVaccinesModel.getUpdateTime());
										lists.add(model);
									}
									
									DBOperator.getInstance().saveList(lists);
									adapter.setList(lists);
									adapter.notifyDataSetChanged();
								}
								alreadyVaccinesXlistview.stopRefresh();
							} else if ("2".equals(alreadyVaccinesModel.getResult())) {
								alreadyVaccinesXlistview.stopRefresh();
							}
							
						} catch (Exception e) {
							// Also catches failures from views already cleared by onDestroyView
							// when a response arrives late. A list still shown stops refreshing.
							Log.e(TAG, e.getMessage());
							if (alreadyVaccinesXlistview != null) {
								alreadyVaccinesXlistview.stopRefresh();
							}
						}
					}

					@Override
					public void failure(RetrofitError error) {
						try {
							alreadyVaccinesXlistview.stopRefresh();
							NetErrorUtil.tostError(error);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private String getSystemTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the bus registration of onCreateView, so no push event reaches the views nulled
		// below, and a view made again registers anew.
		BusProvider.getInstance().unregister(this);
		// Nulls the injected view fields; the callbacks above rely on their try blocks if they run
		// after this.
		ButterKnife.reset(this);
	}

	@OnClick({ R.id.fragment_home_new_home_name,
			R.id.fragment_home_new_home_age,
			R.id.fragment_home_new_home_unit, R.id.ll_left, R.id.ll_right,
			R.id.fragment_home_new_home_header, R.id.fragment_home_new_home_notice,
			R.id.fragment_home_new_home_name_bottom})
	void onClick(View view) {
		// Name, age and bottom bar all open the same baby chooser.
		switch (view.getId()) {
		case R.id.fragment_home_new_home_name:
		case R.id.fragment_home_new_home_age:
		case R.id.fragment_home_new_home_name_bottom:
			DialogUtil dialogUtil = new DialogUtil((BaseActivity) getActivity());
			dialogUtil.showChooseBabyDialog(model);
			break;
		case R.id.fragment_home_new_home_notice:
			Intent intent = new Intent(getActivity(), MessageActivtiy.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("babyInfoSavedModel", model);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.fragment_home_new_home_header:
			if (model != null) {
				Intent mIntent = new Intent(getActivity(),
						MyBabyDetailActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("model", model);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			}
			break;
		case R.id.fragment_home_new_home_unit:
			// The unit screen opens only with a non-empty token and a model; otherwise the tap is
			// ignored.
			if (this.token != null && !"".equals(token) && model != null) {
				Intent cIntent = new Intent(getActivity(),
						CodeUnitActivity.class);
				Bundle cBundle = new Bundle();
				cBundle.putSerializable("babyInfoSavedModel", model);
				cIntent.putExtras(cBundle);
				startActivity(cIntent);

			}
			break;
		case R.id.ll_left:
			if (activity != null) {
				if (activity.menu.isOpened()) {
					activity.menu.closeMenu();
				} else {
					activity.menu.openMenu();
				}
			}
			break;
		case R.id.ll_right:
			ShareUtil shareUtil = new ShareUtil(getActivity());
			shareUtil.shareYMT(view);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns years, months and days since the date part before the first space, or "" if parsing
	 * fails. Each unit is added back before counting the next. A baby 1 year, 2 months and 5 days
	 * old yields "1岁2个月5天".
	 */
	public String getBabyAge(String birthDayStr) {
		try {
			LocalDate date = new LocalDate(birthDayStr.split(" ")[0]);
			LocalDate nowDate = new LocalDate();
			int ys = Years.yearsBetween(date, nowDate).getYears();
			date = date.plusYears(ys);
			int ms = Months.monthsBetween(date, nowDate).getMonths();
			date = date.plusMonths(ms);
			int ds = Days.daysBetween(date, nowDate).getDays();

			return ys + "岁" + ms + "个月" + ds + "天";
		} catch (Exception ex) {
			Log.e(ex.getMessage() + "");
			return "";
		}
	}
}
