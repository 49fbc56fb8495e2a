/*
 * Lets a user reset a forgotten password by phone number: one request sends a verification code,
 * and a second submits that code with the new password. The Saripaar annotations on the fields are
 * checked by validator when the submit button or Enter on the confirm field is used. Only when
 * they pass does onValidationSucceeded read the code and call findSecret. A 59-second
 * CountDownTimer keeps the get-code view disabled after a code request is accepted, and onDestroy
 * cancels it. Both server replies follow one convention: "1" is success, "0" shows the server
 * message, and "-1" shows a toast and logs out.
 */
package com.ralberia.app.module.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;
import com.ralberia.app.module.register.model.CodeModel;
import com.ralberia.app.module.register.model.FindModel;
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

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetSecretActivity extends BaseActivity implements Validator.ValidationListener, View.OnKeyListener {
    private static String TAG = "ForgetSecretActivity";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.forget_iv_head)
    ImageView forgetIvHead;
    /**
     * Rules run in order: first non-empty, then exactly 11 digits starting with 1 with a second
     * digit of 3, 5, 7, 8 or 9. For example, 13912345678 passes and 12912345678 fails.
     */
    @InjectView(R.id.forget_et_username)
    @Required(order = 1, message = "请输入手机号码")
    @Regex(order = 2, pattern = "1[35789][0-9]{9}", message = "请输入正确的手机号码")
    EditText forgetEtUsername;
    @InjectView(R.id.forget_et_code)
    EditText forgetEtCode;
    @InjectView(R.id.forget_tv_get_code)
    TextView forgetTvGetCode;
    @InjectView(R.id.forget_et_password)
    @Required(order = 3, message = "请输入密码")
    @Password(order = 4)
    @Regex(order = 5, pattern = "^[a-zA-Z0-9_]{6,16}$", message = "密码由字母、数字、下划线组成,密码长度为6-16位")
    EditText forgetEtPassword;
    /**
     * Fails unless its text matches forgetEtPassword; order 6 makes this the last rule checked.
     */
    @InjectView(R.id.forget_et_password_re)
    @ConfirmPassword(order = 6, message = "两次密码输入不一致")
    EditText forgetEtPasswordRe;
    @InjectView(R.id.forget_btn_register)
    Button forgetBtnRegister;
    private String token = "";//获取的token
    private String sysMark = "YMTHOME";
    private String username = "";//手机号码
    private String tel = "";//手机号码
    private String yzm = "";//验证码
    private String yzType = "3";//验证类型 忘记密码 3
    /**
     * Holds the output of Des3.encode on the typed password rather than the typed text, and is
     * what findSecret sends.
     */
    private String password = "";
    //表单校验器
    Validator validator;
    RegisterService registerService;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    //获取验证码的timer
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_secret);
        // Views must be bound right after setContentView, because the lines below set text and a
        // key listener on them.
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        tvTitle.setText(getResources().getString(R.string.forget_secret_title));
        registerService = ZillaApi.NormalRestAdapter.create(RegisterService.class);
        validator = ValidatorControllor.initValidator(this);
        // Runs for 59 seconds and ticks each second. onTick shows whole seconds left, so 45300 ms
        // remaining shows 45秒. onFinish restores clickability, the orange background and the label
        // so that a new code can be requested.
        timer = new CountDownTimer(59 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                forgetTvGetCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                forgetTvGetCode.setClickable(true);
                forgetTvGetCode.setBackgroundColor(getResources().getColor(R.color.orange));
                forgetTvGetCode.setText(getResources().getString(R.string.register_new_get_code));
            }
        };
        // Lets Enter on the last field submit the form through onKey.
        forgetEtPasswordRe.setOnKeyListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // views of a destroyed activity.
        timer.cancel();
    }

    @OnClick({R.id.forget_tv_get_code, R.id.ll_left, R.id.forget_btn_register})
    void onClick(View v) {

        switch (v.getId()) {
            case R.id.forget_tv_get_code: {
                // Both username and tel come from the phone field. Only an empty value is refused
                // here, because the phone regex is applied only when the submit button runs the
                // validator.
                username = forgetEtUsername.getText().toString().trim();
                tel = forgetEtUsername.getText().toString().trim();
                if ("".equals(tel)) {
                    Util.toastMsg("请输入正确手机号码");
                    return;
                }
                // Both callbacks dismiss this dialog first, so it closes after a reply or a
                // network error alike.
                loadingDialog.show("正在发送验证码");
                registerService.getCode(token, sysMark, username, tel, yzType,
                        new retrofit.Callback<CodeModel>() {
                            @Override
                            public void success(CodeModel codeModel, Response response) {
                                try {
                                    loadingDialog.dismiss();
                                    // "-1" ends the session through LogoutUtil, "1" starts the
                                    // countdown, and "0" shows the server message. Any other
                                    // result changes nothing beyond the closed dialog.
                                    if ("-1".equals(codeModel.getResult())) {
                                        Util.toastMsg(codeModel.getMessage());
                                        LogoutUtil.getInstance(ForgetSecretActivity.this);
                                        LogoutUtil.logout();
                                    } else if ("1".equals(codeModel.getResult())) {
                                        codeBtnChangeColor();
                                        Util.toastMsg("正在获取验证码，请注意查收");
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
            }
            break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.forget_btn_register: {
                // The outcome arrives through onValidationSucceeded or onValidationFailed, not as
                // a return value.
                validator.validate();
            }
            break;

        }
    }

    //改变获取验证码button的颜色
    private void codeBtnChangeColor() {
        //设置不可点击
        forgetTvGetCode.setClickable(false);
        // The view stays gray and unclickable until the timer's onFinish, so no further request
        // can start from it for 59 seconds once the server accepts one.
        forgetTvGetCode.setBackgroundColor(getResources().getColor(R.color.gray));
        timer.start();
    }

    @Override
    public void onValidationSucceeded() {
        yzm = forgetEtCode.getText().toString().trim();
        if ("".equals(yzm)) {
            Util.toastMsg("请输入验证码");
        } else {

            try {
                password = Des3.encode(forgetEtPassword.getText().toString().trim());
            } catch (Exception e) {

                e.printStackTrace();
            }


            // Read again so the request uses the phone number as currently typed, not the one from
            // the last get-code click.
            username = forgetEtUsername.getText().toString().trim();
            loadingDialog.show();
            registerService.findSecret(sysMark, username, password, yzm, new retrofit.Callback<FindModel>() {
                @Override
                public void success(FindModel findModel, Response response) {
                    try {
                        loadingDialog.dismiss();
                        if ("-1".equals(findModel.getResult())) {
                            Util.toastMsg(findModel.getMessage());
                            LogoutUtil.getInstance(ForgetSecretActivity.this);
                            LogoutUtil.logout();
                        } else if ("1".equals(findModel.getResult())) {
                            Util.toastMsg("修改成功");

                            // A stored non-empty token decides the exit. With one, username is
                            // saved, home opens, and both this screen and LoginActivity close;
                            // without one, only this screen closes.
                            String oldToken = SharedPreferenceService.getInstance().get("token", "");

                            if (oldToken != null && !"".equals(oldToken)) {
                                SharedPreferenceService.getInstance().put("username", username);
                                startActivity(new Intent(ForgetSecretActivity.this, HomeNewActivity.class));
                                finish();
                                AppManager.getAppManager().finishActivity(LoginActivity.class);
                            } else {
                                finish();
                            }

                        } else if ("0".equals(findModel.getResult())) {
                            Util.toastMsg(findModel.getMessage());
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

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Passes on the single failed view and rule that Saripaar reports, and the controller
        // shows the failure.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter triggers validation and is consumed. The matching key-up and
        // all other keys go to super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            validator.validate();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
