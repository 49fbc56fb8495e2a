/*
 * Lets a signed-in user change their password. onCreate binds the views, injects the loading
 * dialog and builds a validator. onResume fills the title and the name label from stored
 * preferences. A tap on the right-hand header runs validation, and on success the new password is
 * Des3-encoded and posted with the stored username and token. The server's result code then
 * decides between a toast and closing the screen. The left-hand header closes the screen without
 * saving.
 */
package com.ralberia.app.module.personalCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.personalCenter.model.UploadImageModel;
import com.ralberia.app.module.personalCenter.service.MyInfoService;
import com.ralberia.app.neterror.NetErrorUtil;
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
import com.alvitia.android.zillacore.libzilla.util.UIValueUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 修改密码
 *
 */
public class ModifyActivity extends BaseActivity implements Validator.ValidationListener {

    private static String TAG = "MyInfoDetailActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_right)
    TextView tvRight;

    @InjectView(R.id.center_username)
    TextView centerUsername;

    /**
     * The rules run in order: the field must be non-empty, must count as a password, and must
     * match the regex of 6 to 16 letters, digits or underscores. For example, "abc_12" passes,
     * while "abc" and "abc-123" fail. Validation stops at the first rule that fails, so that
     * rule's message is the one shown.
     */
    @Required(order = 1, message = "请输入密码")
    @Password(order = 2)
    @Regex(message = "密码由字母、数字、下划线组成,密码长度为6-16位", order = 3, pattern = "^[a-zA-Z0-9_]{6,16}$")
    @InjectView(R.id.user_pwd)
    EditText userPwd;

    @ConfirmPassword(order = 4, message = "两次密码输入不一致")
    @InjectView(R.id.user_pwd_re)
    EditText userPwdRe;

    @InjectView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * LifeCircle.inject in onCreate supplies this dialog; it is null before that call.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    Validator validator;

    private String head;

    private String username;

    private String sex;

    private String nickname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // Must run right after setContentView and before any view field is touched, or those
        // fields are still null.
        ButterKnife.inject(this);

        LifeCircle.inject(this);

        // Builds the validator after the injection above, so it sees the annotated fields already
        // bound.
        validator = ValidatorControllor.initValidator(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the name label picks up a nickname changed on another screen.
        initValues();
    }

    @Override
    public void initValues() {
        head = SharedPreferenceService.getInstance().get("headpic", "");
        username = SharedPreferenceService.getInstance().get("username", "");
        sex = SharedPreferenceService.getInstance().get("sex", "");
        nickname = SharedPreferenceService.getInstance().get("nickname", "");

        tvTitle.setText(getResources().getString(R.string.center_my_mima));
        tvRight.setText(getResources().getString(R.string.center_change_information));
        llRight.setVisibility(View.VISIBLE);

        // Falls back to the login username when no nickname is stored, so the label is never left
        // blank while a username exists.
        if (!TextUtils.isEmpty(nickname)) {
            centerUsername.setText(nickname);
        } else {
            centerUsername.setText(username);
        }
    }


    @OnClick({R.id.ll_left,
            R.id.ll_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;

            case R.id.ll_right:
                // validate calls back into onValidationSucceeded or onValidationFailed on this
                // activity.
                validator.validate();
                break;


        }
    }

    @Override
    public void onValidationSucceeded() {
        // The dialog is shown first, and every exit path below dismisses it: the encoding failure,
        // success and failure.
        loadingDialog.show();

        MyInfoService myInfoService = ZillaApi.NormalRestAdapter.create(MyInfoService.class);
        String token = SharedPreferenceService.getInstance().get("token", "");
        // This local username is read again from preferences at submit time and hides the field of
        // the same name.
        String username = SharedPreferenceService.getInstance().get("username", "");
        String pwds = UIValueUtil.getEditTextValue(userPwd);
        try {
            // If encoding throws, the method toasts and returns before any request is sent, so the
            // plain password never reaches the network.
            pwds = Des3.encode(pwds);

        } catch (Exception e1) {
            e1.printStackTrace();
            loadingDialog.dismiss();
            Util.toastMsg("修改失败，请重试");
            return;
        }
        // "YMTHOME" is sent as the sysMark field, and the password field carries the encoded text
        // only.
        myInfoService.modifyPWD("YMTHOME", username, token, pwds, new Callback<UploadImageModel>() {
            @Override
            public void success(UploadImageModel modifyModel, Response response) {
                try {

                    loadingDialog.dismiss();

                    // The result codes "-1" and "0" show the server's message and keep the screen
                    // open; only "1" closes it. Any other code, or a null result, only dismisses
                    // the dialog, with no message.
                    if ("-1".equals(modifyModel.getResult())) {
                        Util.toastMsg(modifyModel.getMessage());
                    } else if ("1".equals(modifyModel.getResult())) {
                        Util.toastMsg("恭喜您！修改成功");
                        finish();
                    } else if ("0".equals(modifyModel.getResult())) {
                        Util.toastMsg(modifyModel.getMessage());
                    }

                } catch (Exception e) {
                    // Catches errors such as a null model, so a bad response is logged instead of
                    // crashing the callback.
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    loadingDialog.dismiss();
                    // NetErrorUtil turns the RetrofitError into a message for the user.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // The shared ValidatorControllor decides how the failed rule's message is shown on the
        // view that failed.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
