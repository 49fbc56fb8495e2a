/*
 * Shows three kinds of dialog over the BaseActivity passed to the constructor: a prompt to add a
 * baby, a picker that switches the current baby, and a list that opens a baby's detail screen. The
 * picker and the list load the saved babies of the logged-in user from the local database into
 * `models`, then put the last list row's footer in charge of adding a baby. `showChooseBabyDialog`
 * and `showMyBabyDialog` store their dialog in the shared `dialog` field, which `dismissDialog`
 * and their listeners use. `showBDDialog` keeps its dialog in a local variable, so `dismissDialog`
 * does not reach it.
 */
package com.ralberia.app.util.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.baby.focus.FocusBabyActivity;
import com.ralberia.app.module.homenew.adapter.ChooseBabyAdapter;
import com.ralberia.app.module.homenew.event.ChangeBabyEvent;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.MyBabyDetailActivity;
import com.ralberia.app.module.mybaby.adapter.MyBabyListAdapter;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

	private BaseActivity mActivity;
	private View dialogView;
	/**
	 * Reassigned by every `showChooseBabyDialog` and `showMyBabyDialog` call. Listeners read this
	 * field when clicked, so they dismiss whichever of those dialogs was shown last.
	 */
	private Dialog dialog;
	private ChooseBabyAdapter chooseBabyAdapter;
	/**
	 * The caller's selected baby. `changeModel` overwrites its fields in place, so every holder of
	 * that same object sees the new choice without receiving a new reference.
	 */
	private BabyInfoSavedModel model;
	/**
	 * Rows loaded by the latest picker or list call. The picker's item listener and the footer's
	 * limit check read this field when clicked, not when the dialog was built.
	 */
	private List<BabyInfoSavedModel> models = new ArrayList<BabyInfoSavedModel>();
	private MyBabyListAdapter myBabyListAdapter;

	public DialogUtil(BaseActivity activity) {
		this.mActivity = activity;
	}

	/**
	 * Asks the user to add a baby. "Add" opens FocusBabyActivity and "later" only closes the
	 * dialog; either button dismisses first.
	 */
	public void showBDDialog() {
		LinearLayout bindDialogView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_bangding, null);
		final Dialog bindDialog = new AlertDialog.Builder(mActivity).create();
		// Touches outside do not close this prompt, so the two buttons are the only way out by
		// touch.
		bindDialog.setCanceledOnTouchOutside(false);
		TextView yes = (TextView) bindDialogView.findViewById(R.id.button_add);
		TextView no = (TextView) bindDialogView.findViewById(R.id.button_later);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bindDialog.dismiss();
				mActivity.startActivity(new Intent(mActivity, FocusBabyActivity.class));
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bindDialog.dismiss();

			}
		});
		// The custom view and the size are applied after `show()`, because AlertDialog builds its
		// own content on first show and would replace a view set earlier.
		bindDialog.show();
		bindDialog.getWindow().setContentView(bindDialogView);
		WindowManager.LayoutParams params = bindDialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width leaves 50 dp of screen unused and height is fixed at 280 dp. On a 1080 px screen
		// at density 3 that gives 1080 - 150 = 930 px wide and 840 px high.
		params.width = (int) (dm.widthPixels - 50 * dm.density);
		params.height = (int) (280 * dm.density);
		bindDialog.getWindow().setAttributes(params);
	}

	/**
	 * Lists the user's saved babies with the given one marked, and switches to the baby that is
	 * tapped. The given model may be null, in which case the check flags stay as loaded.
	 */
	public void showChooseBabyDialog(BabyInfoSavedModel model) {
		this.model = model;
		String username = SharedPreferenceService.getInstance().get("username", "");

		dialogView = LayoutInflater.from(mActivity).inflate(R.layout.home_choose_baby_dialog, null);
		dialog = new AlertDialog.Builder(mActivity).create();
		dialog.setCanceledOnTouchOutside(true);

		ListView chooseListView = (ListView) dialogView.findViewById(R.id.home_choose_baby_dialog_listview);
		LinearLayout add = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_add_babby_bottom, null);
		chooseListView.addFooterView(add);
		// Only rows whose username equals the stored "username" preference are read.
		// `sqlEscapeString` quotes the value, so a quote inside the name does not end the SQL
		// string early.
		models = DBOperator.getInstance().query(BabyInfoSavedModel.class, new String[] { "*" }, "chilCode",
				"username=" + DatabaseUtils.sqlEscapeString(username), true);
		// Runs before the adapter is built, so the check flags it reads are already set when rows
		// are drawn.
		markChosenBaby(models, model);
		if (models != null && models.size() != 0) {
			chooseBabyAdapter = new ChooseBabyAdapter(mActivity, models, R.layout.home_choose_baby_dialog_item);
			chooseListView.setAdapter(chooseBabyAdapter);
			chooseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					dialog.dismiss();
					// `changeModel` copies the tapped row into the caller's model, and the
					// preference keeps its child code for later launches. The preference is
					// written before the event is posted and before `initValues`/`initDatas` run,
					// so any of them reading "dbChildCode" sees the new code.
					changeModel((BabyInfoSavedModel) parent.getAdapter().getItem(position));
					SharedPreferenceService.getInstance().put("dbChildCode", models.get(position).getChilCode());
					BusProvider.getInstance().post(new ChangeBabyEvent());
					mActivity.initValues();
					mActivity.initDatas();

				}
			});
		} else {
			// With no rows the list is still shown, so its footer remains reachable for adding the
			// first baby.
			chooseBabyAdapter = new ChooseBabyAdapter(mActivity, models, R.layout.home_choose_baby_dialog_item);
			chooseListView.setAdapter(chooseBabyAdapter);
			chooseListView.setVisibility(View.VISIBLE);
		}
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Nine or more saved babies block adding: with 9 rows, a toast is shown instead of
				// opening FocusBabyActivity, and with 8 the add screen opens.
				if (models != null && models.size() >= 9) {
					Util.toastMsg("您的儿童绑定数已达上限，无法继续绑定！");
				} else {
					mActivity.startActivity(new Intent(mActivity, FocusBabyActivity.class));
				}
			}
		});
		dialog.show();
		dialog.getWindow().setContentView(dialogView);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		params.width = (int) (dm.widthPixels - 50 * dm.density);
		// Same width rule as the add prompt, but 246 dp high.
		params.height = (int) (246 * dm.density);
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Copies each listed field from `item` into the shared `model` instead of replacing the
	 * reference. If `model` is null, the first setter throws, and the catch prints the trace and
	 * leaves everything unchanged.
	 */
	private void changeModel(BabyInfoSavedModel item) {
		try {
			model.setId(item.getId());
			model.setUsername(item.getUsername());
			model.setBirthday(item.getBirthday());
			model.setChilCode(item.getChilCode());
			model.setChilname(item.getChilname());
			model.setCurdp(item.getCurdp());
			model.setFname(item.getFname());
			model.setHead(item.getHead());
			model.setMname(item.getMname());
			model.setPredp(item.getPredp());
			model.setSex(item.getSex());
			model.setZoneCode(item.getZoneCode());
			model.setJbupdateTime(item.getJbupdateTime());
			model.setBactCode(item.getBactCode());
			model.setBigCode(item.getBigCode());
			model.setInocDate(item.getInocDate());
			model.setInocTime(item.getInocTime());
			model.setYzdateTime(item.getYzdateTime());
			model.setChooseBabyCheck(item.getChooseBabyCheck());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the check flag to "1" on the row whose chilCode equals the chosen model's and "0" on
	 * every other row. For example, with chosen code B and rows A, B, C, the flags become 0, 1, 0.
	 */
	private void markChosenBaby(List<BabyInfoSavedModel> lists, BabyInfoSavedModel model) {
		if (model != null) {
			for (BabyInfoSavedModel babyInfoSavedModel : lists) {
				if (model.getChilCode().equals(babyInfoSavedModel.getChilCode())) {
					babyInfoSavedModel.setChooseBabyCheck("1");
				} else {
					babyInfoSavedModel.setChooseBabyCheck("0");
				}
			}
		}

	}

	/**
	 * Same list and footer as the picker, but a tap opens MyBabyDetailActivity. The tapped row is
	 * passed as a Serializable extra under "model".
	 */
	public void showMyBabyDialog() {
		String username = SharedPreferenceService.getInstance().get("username", "");

		dialogView = LayoutInflater.from(mActivity).inflate(R.layout.home_choose_baby_dialog, null);
		dialog = new AlertDialog.Builder(mActivity).create();
		dialog.setCanceledOnTouchOutside(true);

		ListView chooseListView = (ListView) dialogView.findViewById(R.id.home_choose_baby_dialog_listview);
		LinearLayout add = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_add_babby_bottom, null);
		chooseListView.addFooterView(add);
		models = DBOperator.getInstance().query(BabyInfoSavedModel.class, new String[] { "*" }, "chilCode",
				"username=" + DatabaseUtils.sqlEscapeString(username), true);
		if (models != null && models.size() != 0) {
			myBabyListAdapter = new MyBabyListAdapter(mActivity, models, R.layout.activity_my_baby_list_item);
			chooseListView.setAdapter(myBabyListAdapter);
			chooseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					dialog.dismiss();
					BabyInfoSavedModel model = (BabyInfoSavedModel) parent.getAdapter().getItem(position);
					Intent intent = new Intent(mActivity, MyBabyDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", model);
					intent.putExtras(bundle);
					mActivity.startActivity(intent);
				}
			});
		} else {
			myBabyListAdapter = new MyBabyListAdapter(mActivity, models, R.layout.activity_my_baby_list_item);
			chooseListView.setAdapter(myBabyListAdapter);
			chooseListView.setVisibility(View.VISIBLE);
		}
		// Unlike the picker's footer, this one opens the add screen without checking how many
		// babies are saved.
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mActivity.startActivity(new Intent(mActivity, FocusBabyActivity.class));
			}
		});
		dialog.show();
		dialog.getWindow().setContentView(dialogView);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		params.width = (int) (dm.widthPixels - 50 * dm.density);
		params.height = (int) (246 * dm.density);
		dialog.getWindow().setAttributes(params);

	}

	/**
	 * Only affects the dialog last stored in `dialog`, and does nothing when it is null or already
	 * hidden.
	 */
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}
}
