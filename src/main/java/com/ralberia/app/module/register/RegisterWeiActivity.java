/*
 * Registers an account from an entered code, phone number and password. Fields are bound first,
 * then annotation rules are checked through a Validator. The register button and the Enter key on
 * the confirm field both start validation. On success, the password is Des3-encoded and posted
 * with RegisterService.registerWei. The result code decides what happens next: a toast, a logout,
 * or saving the token and moving to HomeNewActivity. A separate dialog, built once and shown on
 * demand, is opened by the wei_remind view.
 */
package com.ralberia.app.module.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;
import com.ralberia.app.module.register.model.WeiModel;
import com.ralberia.app.module.register.service.RegisterService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.des3.Des3;
import com.github.snowdream.android.util.Log;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterWeiActivity extends BaseActivity implements Validator.ValidationListener, View.OnKeyListener {

    private static String TAG = "RegisterWeiActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.wei_iv_head)
    ImageView weiIvHead;

    /**
     * The order values make the validator check fields top to bottom. Only the first failing rule
     * is reported, through onValidationFailed.
     */
    @Required(order = 1, message = "请输入您的微信码")
    @InjectView(R.id.wei_et_code)
    EditText weiEtCode;

    /**
     * The phone number must be 1, then one of 3/5/7/8/9, then nine digits. For example,
     * 13812345678 matches, while 12812345678 fails at the second digit.
     */
    @Required(order = 2, message = "请输入您的手机号码")
    @Regex(order = 3, pattern = "1[35789][0-9]{9}", message = "请输入正确的手机号码")
    @InjectView(R.id.wei_et_username)
    EditText weiEtUsername;

    @Required(order = 4, message = "请输入密码")
    @Password(order = 5)
    @Regex(order = 6, pattern = "^[a-zA-Z0-9_]{6,16}$", message = "密码由字母、数字、下划线组成,密码长度为6-16位")
    @InjectView(R.id.wei_et_password)
    EditText weiEtPassword;

    @ConfirmPassword(order = 7, message = "两次密码输入不一致")
    @InjectView(R.id.wei_et_password_re)
    EditText weiEtPasswordRe;

    @InjectView(R.id.wei_btn_register)
    Button weiBtnRegister;

    /**
     * Sent unchanged as the first form field of every registerWei call.
     */
    private String sysMark = "YMTHOME";
    /**
     * These three are filled in onValidationSucceeded just before the request. The success
     * callback then reads username later to store it.
     */
    private String username = "";
    private String wxOpenid = "";
    private String password = "";
    RegisterService registerService;
    /**
     * Assigned by LifeCircle.inject in onCreate, not by this class.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    Validator validator;

    /**
     * Created once in initDialog and shown again each time wei_remind is clicked.
     */
    Dialog dialog;
    View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_wei);
        // Must run before tvTitle or weiEtPasswordRe are used, because those fields are null until
        // injection.
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        tvTitle.setText(getResources().getString(R.string.register_wei_title));
        registerService = ZillaApi.NormalRestAdapter
                .create(RegisterService.class);
        validator = ValidatorControllor.initValidator(this);
        initDialog();
        // Lets the Enter key on the confirm field submit the form; see onKey.
        weiEtPasswordRe.setOnKeyListener(this);
    }

    /**
     * Only creates the dialog and wires its close button. The inflated dialogView is attached
     * later, in onClick, after show().
     */
    public void initDialog() {
        dialogView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.activity_register_wei_dialog, null);
        dialog = new AlertDialog.Builder(RegisterWeiActivity.this).create();
        // Touching outside does not dismiss the dialog; only the wei_dialog_close view does.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout button = (LinearLayout) dialogView
                .findViewById(R.id.wei_dialog_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.wei_btn_register, R.id.wei_remind, R.id.ll_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.wei_btn_register:
                // Does not register directly. The outcome arrives at onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
                break;
            case R.id.wei_remind:
                dialog.show();
                // The content view and width are set after show(), and again on each show. Before
                // show() the dialog's window does not yet display this content.
                dialog.getWindow().setContentView(
                        dialogView);
                WindowManager.LayoutParams params = dialog.getWindow()
                        .getAttributes();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(
                        dm);
                // The dialog is 100 px narrower than the screen, so a 1080 px wide display gives a
                // 980 px dialog.
                params.width = dm.widthPixels - 100;
                dialog.getWindow().setAttributes(params);
                break;
            case R.id.ll_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        try {
            // Only the Des3-encoded form of the trimmed password is sent. The plain text never
            // leaves this method.
            password = Des3.encode(weiEtPassword.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        username = weiEtUsername.getText().toString().trim();
        wxOpenid = weiEtCode.getText().toString().trim();
        // Shown before the request starts. Both callbacks dismiss it.
        loadingDialog.show();

        // The Retrofit callback runs after the response arrives, by which time the user may have
        // edited the fields. That is why the values were copied into fields first.
        registerService.registerWei(sysMark, wxOpenid, username, password,
                new Callback<WeiModel>() {

                    @Override
                    public void success(WeiModel weiModel, Response response) {
                        loadingDialog.dismiss();
                        // Result "-1" shows the server message and logs the user out. "1" means
                        // success, and "0" only shows the message. Any other value just dismisses
                        // the loading dialog.
                        if ("-1".equals(weiModel.getResult())) {
                            Util.toastMsg(weiModel.getMessage());
                            LogoutUtil.getInstance(RegisterWeiActivity.this);
                            LogoutUtil.logout();

                        } else if ("1".equals(weiModel.getResult())) {

                            Util.toastMsg("注册成功");
                            // On success, the message field carries the token, which is saved
                            // under "token" next to the username.
                            SharedPreferenceService.getInstance().put("token",
                                    weiModel.getMessage());
                            SharedPreferenceService.getInstance().put(
                                    "username", username);

                            Intent intent = new Intent(
                                    RegisterWeiActivity.this,
                                    HomeNewActivity.class);
                            // Opens the home screen, then finishes this screen and LoginActivity,
                            // so Back does not return to either of them.
                            startActivity(intent);
                            RegisterWeiActivity.this.finish();
                            AppManager.getAppManager().finishActivity(
                                    LoginActivity.class);

                        } else if ("0".equals(weiModel.getResult())) {
                            Util.toastMsg(weiModel.getMessage());
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Both steps sit in one try, so an exception from either is logged with
                        // TAG and not thrown into Retrofit's callback.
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
        // Reporting is handed to ValidatorControllor, so the failure display matches the app's
        // other forms.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter validates. Returning true consumes it, so one press
        // validates once. Other keys fall through to onKeyDown.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {// 修改回车键功能
            validator.validate();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
