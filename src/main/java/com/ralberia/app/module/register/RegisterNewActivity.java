/*
 * Registers a new account by phone number in two phases. Tapping the get-code control checks that
 * a phone number was typed, then asks the service for an encrypted code payload (getYZM). It turns
 * that payload into a code string with Des3 and sends the code back with the phone number
 * (sendYZM); on success the control is locked behind a countdown. Tapping register, or pressing
 * Enter in the repeat-password field, runs the annotated field rules, and onValidationSucceeded
 * posts the typed code and encoded password. On success it stores the token and username and opens
 * the home screen; the fields tel and yzm carry state between these asynchronous calls.
 */
package com.ralberia.app.module.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.ralberia.app.module.register.model.CodeMessageModel;
import com.ralberia.app.module.register.model.CodeModel;
import com.ralberia.app.module.register.model.NewCodeModel;
import com.ralberia.app.module.register.model.NewModel;
import com.ralberia.app.module.register.service.RegisterService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.ralberia.app.util.des3.Des3;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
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

public class RegisterNewActivity extends BaseActivity implements Validator.ValidationListener, View.OnKeyListener {
    private static String TAG = "RegisterNewActivity";
    private String token = "";
    private String sysMark = "YMTHOME";
    private String username = "";
    private String tel = "";
    private String yzm = "";
    private String yzType = "1";
    private String password = "";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Rules run in ascending order, from 1 on the phone field to 6 on the repeat field, and
     * failures come back one view and rule at a time through onValidationFailed. Here the phone
     * must be a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more digits: eleven digits in all.
     */
    @Regex(pattern = "1[345789][0-9]{9}", message = "请输入正确手机号码", order = 2)
    @Required(order = 1, message = "请输入手机号码")
    @InjectView(R.id.et_username)
    EditText etUsername;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;
    @Password(order = 4)
    @Regex(pattern = "^[a-zA-Z0-9_]{6,16}$", message = "密码由字母、数字、下划线组成,密码长度为6-16位", order = 5)
    @Required(order = 3, message = "请输入密码")
    @InjectView(R.id.et_password)
    EditText etPassword;
    @ConfirmPassword(order = 6, message = "两次密码输入不一致")
    @InjectView(R.id.et_password_re)
    EditText etPasswordRe;
    @InjectView(R.id.btn_register)
    Button btnRegister;

    /**
     * Shared by codeBtnChangeColor, which starts it, and onDestroy, which cancels it.
     */
    CountDownTimer timer;
    private AutoSms receiver = new AutoSms();
    Validator validator;

    RegisterService registerService;

    @LifeCircleInject LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Views must be injected before the lines below touch tvTitle, tvGetCode and etPasswordRe;
        // LifeCircle.inject fills loadingDialog, which every request path below shows.
        ButterKnife.inject(this);
        LifeCircle.inject(this);

        tvTitle.setText(getResources().getString(R.string.register_new_title));
        registerService =  ZillaApi.NormalRestAdapter.create(RegisterService.class);
        validator = ValidatorControllor.initValidator(this);

        // 59000 ms with 1000 ms ticks. onTick shows whole seconds by integer division, so 42500 ms
        // remaining displays 42秒. onFinish restores the control that codeBtnChangeColor disabled.
        timer = new CountDownTimer(59000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                tvGetCode.setClickable(true);
                tvGetCode.setBackgroundColor(getResources().getColor(R.color.orange));
                tvGetCode.setText(getResources().getString(R.string.register_new_get_code));
            }
        };

        etPasswordRe.setOnKeyListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish do not update tvGetCode after the activity is
        // gone.
        timer.cancel();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_register, R.id.ll_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                //验证码
                username = etUsername.getText().toString().trim();
                tel = etUsername.getText().toString().trim();
                if ("".equals(tel)) {
                    Util.toastMsg("请输入正确手机号码");
                    return;
                }
                // Clears any code left from an earlier attempt before getYZM fills it again.
                yzm = "";
                loadingDialog.show("正在发送验证码");
                getYZM();
                break;
            case R.id.btn_register:
                //注册
                validator.validate();
                break;
            default:
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Called only after sendCode reports success, so a failed send leaves the control clickable
     * for another try.
     */
    private void codeBtnChangeColor() {
        tvGetCode.setClickable(false);
        tvGetCode.setBackgroundColor(getResources().getColor(R.color.gray));
        timer.start();
    }

    @Override
    public void onValidationSucceeded() {
        SharedPreferenceService.getInstance().get("newyzm", "");
        // The code field has no annotation, so its emptiness is checked here, after the validator
        // has passed.
        if ("".equals(etCode.getText().toString().trim())) {
            Util.toastMsg("请输入验证码");
            return;
        }

        //注册
        yzm = etCode.getText().toString().trim();

        // Only the Des3-encoded form of the trimmed password goes to registerNew.
        try {
            password = Des3.encode(etPassword.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        username = etUsername.getText().toString().trim();

        loadingDialog.show();
        // Result codes are compared as strings. On "1" it saves the returned message as the token
        // along with the username, opens HomeNewActivity, finishes this screen and asks AppManager
        // to finish LoginActivity. On "-1" it shows the message and logs out; on "0" it only shows
        // the message.
        registerService.registerNew(sysMark, username, password, yzm, new retrofit.Callback<NewModel>() {
            @Override
            public void success(NewModel newModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    if ("-1".equals(newModel.getResult())) {
                        Util.toastMsg(newModel.getMessage());
                        LogoutUtil.getInstance(RegisterNewActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(newModel.getResult())) {
                        Util.toastMsg("注册成功");
                        SharedPreferenceService.getInstance().put("token", newModel.getMessage());
                        SharedPreferenceService.getInstance().put("username", username);
                        RegisterNewActivity.this.startActivity(new Intent(RegisterNewActivity.this, HomeNewActivity.class));
                        RegisterNewActivity.this.finish();
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                    } else if ("0".equals(newModel.getResult())) {
                        Util.toastMsg(newModel.getMessage());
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
        // Hands the single failing view and rule to the shared display logic.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isConsume = false;

        // Only Enter on key-down submits, so one press validates once even though a key-up also
        // arrives. Other events go to the activity's onKeyDown.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            validator.validate();
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }

        return isConsume;
    }

    private void getYZM() {
        // The loading dialog shown in onClick stays up through this call. On the success path it
        // also stays up through sendYZM, which dismisses it; every other branch dismisses it here.
        registerService.getEncryptCode(sysMark, tel, new retrofit.Callback<NewCodeModel>() {
            @Override
            public void success(NewCodeModel newCodeModel, Response response) {
                try {
                    if ("-1".equals(newCodeModel.getResult())) {
                        loadingDialog.dismiss();
                        Util.toastMsg((String) newCodeModel.getMessage());
                        LogoutUtil.getInstance(RegisterNewActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(newCodeModel.getResult())) {
                        // getMessage is untyped here (the other branches cast it to String), so it
                        // is serialized back to JSON and parsed as CodeMessageModel to reach its
                        // two fields.
                        Gson gson = new Gson();
                        String json = gson.toJson(newCodeModel.getMessage());
                        CodeMessageModel codeMessageModel = gson.fromJson(json, CodeMessageModel.class);
                        String keyPart1 = codeMessageModel.getField1();
                        String keyPart2 = codeMessageModel.getField2();

                        // Des3.encode combines the two returned parts into the code string; an
                        // empty result stops the flow before anything is sent.
                        yzm = Des3.encode(keyPart1, keyPart2);

                        if (TextUtils.isEmpty(yzm)) {
                            Util.toastMsg("生成密钥失败");
                            loadingDialog.dismiss();
                        }else {
                            sendYZM();
                        }
                    } else if ("0".equals(newCodeModel.getResult())) {
                        loadingDialog.dismiss();
                        Util.toastMsg((String) newCodeModel.getMessage());
                    }
                } catch (Exception e) {
                    loadingDialog.dismiss();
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

    private void sendYZM(){
        // Sends the phone number with the yzm just derived in getYZM, so tel and yzm must stay
        // unchanged between the two calls.
        registerService.sendCode(sysMark, tel, yzm, new retrofit.Callback<CodeModel>() {
            @Override
            public void success(CodeModel codeModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    if ("-1".equals(codeModel.getResult())) {
                        Util.toastMsg(codeModel.getMessage());
                        LogoutUtil.getInstance(RegisterNewActivity.this);
                        LogoutUtil.logout();
                    } else if ("1".equals(codeModel.getResult())) {
                        // On "1" the countdown starts and the derived code is stored under newyzm,
                        // the key onValidationSucceeded reads.
                        codeBtnChangeColor();
                        SharedPreferenceService.getInstance().put("newyzm", yzm);
                        Util.toastMsg("正在获取验证码，请查收！");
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

}
