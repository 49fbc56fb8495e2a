/*
 * Links a baby to the signed-in account in three server round trips through FocusService. After a
 * birthday is picked and a name entered, a tap on the phone field fetches the baby's chilCode and
 * the phone numbers on record. The user picks one number and requests a verification code for it,
 * and confirm runs the Saripaar rules before sending chilCode and that code to doBind. token,
 * username and sysMark go with every call, and each reply's result string is handled the same way:
 * -1 logs out, 1 proceeds, 0 shows the server's message. A successful bind closes the screen and
 * posts GetBabyEvent on the bus.
 */
package com.ralberia.app.module.baby.focus;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.baby.focus.model.BindModel;
import com.ralberia.app.module.baby.focus.model.FocusMessageModel;
import com.ralberia.app.module.baby.focus.model.FocusModel;
import com.ralberia.app.module.baby.focus.service.FocusService;
import com.ralberia.app.module.homenew.event.GetBabyEvent;
import com.ralberia.app.module.register.model.CodeModel;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 宝宝关联
 */
public class FocusBabyActivity extends BaseActivity implements Validator.ValidationListener {
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	/**
	 * Required rules are checked in their order values, so an empty birthday is reported before an
	 * empty name, phone or code.
	 */
	@InjectView(R.id.focus_baby_birthday)
	@Required(order = 1, message = "请选择宝宝生日")
	EditText focusBabyBirthday;
	@InjectView(R.id.focus_et_name)
	@Required(order = 2, message = "请输入父亲或母亲或儿童的姓名")
	EditText focusEtName;
	@InjectView(R.id.focus_et_phone)
	@Required(order = 3, message = "请选择手机号码")
	EditText focusEtPhone;
	@InjectView(R.id.focus_tv_choose_phone)
	TextView focusTvChoosePhone;
	@InjectView(R.id.focus_et_code)
	@Required(order = 4, message = "请输入验证码")
	EditText focusEtCode;
	@InjectView(R.id.focus_tv_get_code)
	TextView focusTvGetCode;
	@InjectView(R.id.focus_btn_confirm)
	Button focusBtnConfirm;
	@InjectView(R.id.focus_baby_remind)
	TextView focusBabyRemind;
	@LifeCircleInject
	LoadingDialog loadingDialog;

	private String username;
	private String name;
	private String token;
	/**
	 * sysMark is sent unchanged with every request; yzType is sent only with getCode.
	 */
	private String sysMark = "YMTHOME";
	private String tel;
	private String yzType = "2";
	/**
	 * Numbers from the latest phone lookup, kept as an array because the picker dialog takes one
	 * and its click listener indexes it by position.
	 */
	String[] tels;
	/**
	 * Set only by a successful phone lookup and sent by doBind, so confirm binds whichever baby
	 * that lookup returned.
	 */
	private String chilCode;
	private String birthday;
	/**
	 * Date the picker opens on; starts at today and follows the last picked date. month is
	 * zero-based, as in Calendar and DatePicker.
	 */
	private int year;
	private int month;
	private int day;
	CountDownTimer timer;
	Validator validator;
	private static String TAG = "FocusBabyActivity";
	private String yzm;
	FocusService focusService;
	Calendar calendar = Calendar.getInstance();
	DatePickerDialog datePickerDialog;
	Dialog dialog;
	View dialogView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_baby);
		// setContentView must come first, since the injector looks the views up in the inflated
		// layout.
		ButterKnife.inject(this);
		LifeCircle.inject(this);
		BusProvider.getInstance().register(this);
		initDialog();
		tvTitle.setText(getResources().getString(R.string.focus_baby_title));
		// Read once here; both default to an empty string when nothing is stored.
		token = SharedPreferenceService.getInstance().get("token", "");
		username = SharedPreferenceService.getInstance().get("username", "");
		focusService = ZillaApi.NormalRestAdapter.create(FocusService.class);
		validator = ValidatorControllor.initValidator(this);
		focusBabyRemind.setText(Html.fromHtml("1、为了保障宝宝信息的准确，请填写宝宝的真实出生日期，作为验证信息。<br>" +
				"2、若显示的手机号不正确，可能是重名造成的，请更换其他人员姓名后重试。若仍不正确，请联系所属接种单位修改。<br>" +
				"3、每个宝宝仅需关联一次，您可以重复以上操作关联多个宝宝。<br>" +
				"4、您在使用过程中，遇到任何问题，请致电示例应用客服中心：400-555-0100"));
		//获取日历实例
		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date(); //获取当前日期
		mycalendar.setTime(mydate);//为Calendar对象设置时间为当前日期
		year = mycalendar.get(Calendar.YEAR); //获取Calendar对象中的年
		month = mycalendar.get(Calendar.MONTH);//获取Calendar对象中的月
		day = mycalendar.get(Calendar.DAY_OF_MONTH);//获取Calendar对象中的日
		// 59 s countdown with one tick per second. Each tick shows the whole seconds left, so
		// 12400 ms remaining shows 12秒, and onFinish makes the button clickable again with its
		// orange colour and original label.
		timer = new CountDownTimer(59000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				focusTvGetCode.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				focusTvGetCode.setClickable(true);
				focusTvGetCode.setBackgroundColor(getResources().getColor(R.color.orange));
				focusTvGetCode.setText(getResources().getString(R.string.register_new_get_code));
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BusProvider.getInstance().unregister(this);
		// Stops the countdown so no tick writes to the views after the activity is gone.
		timer.cancel();
	}

	public void initDialog() {
		// Built once and reused on every focus_remind tap; the close button in dialogView only
		// dismisses it.
		dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_focus_baby, null);
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		TextView remind = (TextView) dialogView.findViewById(R.id.focus_baby_remind);
		LinearLayout button = (LinearLayout) dialogView.findViewById(R.id.focus_baby_close);
		remind.setText(Html.fromHtml("1、为了保障宝宝信息的准确，请填写宝宝的真实出生日期，作为验证信息。<br>" +
				"2、若显示的手机号不正确，可能是重名造成的，请更换其他人员姓名后重试。若仍不正确，请联系所属接种单位修改。<br>" +
				"3、每个宝宝仅需关联一次，您可以重复以上操作关联多个宝宝。<br>" +
				"4、您在使用过程中，遇到任何问题，请致电示例应用客服中心：400-555-0100"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	@OnClick({R.id.ll_left, R.id.focus_baby_birthday, R.id.focus_et_phone, R.id.focus_tv_get_code, R.id.focus_btn_confirm, R.id.focus_remind})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_left:
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				boolean isOpen = imm.isActive();
				if (isOpen) {
					// Closes the soft keyboard before finish().
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				finish();
				break;
			case R.id.focus_baby_birthday:
				DatePickerDialog dpd = new DatePickerDialog(this, Datelistener, year, month, day);
				dpd.show();
				break;
			case R.id.focus_et_phone:
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				boolean isOpened = inputMethodManager.isActive();
				if (isOpened) {
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Birthday is checked before name, so with both empty only the birthday notice is
				// shown and no request is sent.
				String birthday = focusBabyBirthday.getText().toString().trim();
				String name = focusEtName.getText().toString().trim();
				if (birthday != null && !"".equals(birthday)) {
					if (name != null && !"".equals(name)) {
						loadingDialog.show();
						focusService.getPhone(token, sysMark, username, birthday, name, new Callback<FocusModel>() {
							@Override
							public void success(FocusModel focusModel, Response response) {
								try {
									loadingDialog.dismiss();
									// On -1 the server message is shown and LogoutUtil logs the
									// user out. Any result other than -1, 1 or 0 only closes the
									// loading dialog.
									if ("-1".equals(focusModel.getResult())) {
										Util.toastMsg((String) focusModel.getMessage());
										LogoutUtil.getInstance(FocusBabyActivity.this);
										LogoutUtil.logout();
									} else if ("1".equals(focusModel.getResult())) {
										// message arrives as an untyped object; serialising it
										// back to JSON and parsing that as FocusMessageModel turns
										// it into the typed model.
										Gson gson = new Gson();
										String message = gson.toJson(focusModel.getMessage());
										FocusMessageModel focusMessageModel = gson.fromJson(message, FocusMessageModel.class);
										chilCode = focusMessageModel.getChilCode();
										List<String> telList = focusMessageModel.getTel();
										// Copies the numbers into tels for setItems; an empty list
										// gives an empty picker.
										tels = new String[telList.size()];
										for (int i = 0; i < telList.size(); i++) {
											tels[i] = telList.get(i).toString();
										}
										new AlertDialog.Builder(FocusBabyActivity.this)
												.setTitle(getResources().getString(R.string.focus_baby_choose_phone))
												.setItems(tels, new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														// which is the tapped row, so it indexes tels
														// directly.
														focusEtPhone.setText(tels[which]);
													}
												})
												.show();
									} else if ("0".equals(focusModel.getResult())) {
										Util.toastMsg((String) focusModel.getMessage());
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
					} else {
						Util.toastMsg(getResources().getString(R.string.focus_baby_notice_name));
					}
				} else {
					Util.toastMsg(getResources().getString(R.string.focus_baby_notice_birthday));
				}
				break;
			case R.id.focus_tv_get_code:
				// tel is kept in the field as well as sent; an empty phone field shows a notice
				// and sends nothing.
				tel = focusEtPhone.getText().toString().trim();
				if (tel != null && !"".equals(tel)) {
					loadingDialog.show("正在发送验证码");
					focusService.getCode(token, sysMark, username, tel, yzType, new Callback<CodeModel>() {
						@Override
						public void success(CodeModel codeModel, Response response) {
							try {
								loadingDialog.dismiss();
								if ("-1".equals(codeModel.getResult())) {
									Util.toastMsg(codeModel.getMessage());
									LogoutUtil.getInstance(FocusBabyActivity.this);
									LogoutUtil.logout();
								} else if ("1".equals(codeModel.getResult())) {
									// Only a result of 1 starts the countdown; on 0 or -1 the
									// button stays usable.
									codeBtnChangeColor();
									Util.toastMsg(getResources().getString(R.string.code_return_success));
								} else if ("0".equals(codeModel.getResult())) {
									Util.toastMsg(codeModel.getMessage());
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
				} else {
					Util.toastMsg(getResources().getString(R.string.focus_baby_notice_phone));
				}
				break;
			case R.id.focus_btn_confirm:
				// Saripaar checks the Required fields and reports the outcome to this activity
				// through onValidationSucceeded or onValidationFailed.
				validator.validate();
				break;
			case R.id.focus_remind:
				// The window content is replaced with dialogView only after show(), once the
				// dialog's window is set up.
				dialog.show();
				dialog.getWindow().setContentView(dialogView);
				break;
			default:
				break;
		}
	}

	/**
	 * Stores the picked date so the next picker opens on it, then writes it to the birthday field.
	 */
	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear, int dayOfMonth) {
			year = myyear;
			month = monthOfYear;
			day = dayOfMonth;
			updateDate();
		}

		private void updateDate() {
			//在TextView上显示日期
			DateTime dateTime = new DateTime(year, month + 1, day, 0, 0);
			focusBabyBirthday.setText(dateTime.toString("yyyy-MM-dd"));
		}

	};

	/**
	 * Called only after the server accepted a code request. Disabling the view blocks new requests
	 * until the timer's onFinish restores it.
	 */
	private void codeBtnChangeColor() {
		focusTvGetCode.setClickable(false);
		focusTvGetCode.setBackgroundColor(getResources().getColor(R.color.gray));
		timer.start();
	}

	@Override
	public void onValidationSucceeded() {
		// Runs once all Required fields are filled. The code is read here, not earlier, so edits
		// made after requesting it count.
		yzm = focusEtCode.getText().toString().trim();
		loadingDialog.show();
		focusService.doBind(token, sysMark, username, chilCode, yzm, new Callback<BindModel>() {
			@Override
			public void success(BindModel bindModel, Response response) {
				try {
					loadingDialog.dismiss();
					if ("-1".equals(bindModel.getResult())) {
						Util.toastMsg(bindModel.getMessage());
						LogoutUtil.getInstance(FocusBabyActivity.this);
						LogoutUtil.logout();
					} else if ("1".equals(bindModel.getResult())) {
						Util.toastMsg(getResources().getString(R.string.focus_baby_bind_success));
						// On success the screen closes and GetBabyEvent goes to bus subscribers;
						// results of 0 or -1 leave the screen open.
						FocusBabyActivity.this.finish();
						BusProvider.getInstance().post(new GetBabyEvent());
					} else if ("0".equals(bindModel.getResult())) {
						Util.toastMsg(bindModel.getMessage());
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

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// Hands the first failing field and its rule to ValidatorControllor.
		ValidatorControllor.onValidationFailed(failedView, failedRule);
	}

}
