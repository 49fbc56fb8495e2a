/*
 * Shows the login screen, checks the input with a Saripaar validator, and on success posts the
 * credentials through LoginService. A successful login stores the returned token and profile in
 * shared preferences. It then fetches items through MyBabyService.getMyAppela, replaces the local
 * database copy with them and opens HomeNewActivity. Validation starts from the login button or
 * the keyboard's Go action. The other links open the register and forgot-password screens, and
 * Back closes every activity.
 */
package com.ralberia.app.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.model.LoginMessageModel;
import com.ralberia.app.module.login.model.LoginModel;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.mybaby.model.MyAppelaModel;
import com.ralberia.app.module.mybaby.service.MyBabyService;
import com.ralberia.app.module.register.ForgetSecretActivity;
import com.ralberia.app.module.register.RegisterNewActivity;
import com.ralberia.app.module.register.RegisterWeiActivity;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.des3.Des3;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.lifecircle.exit.AppManager;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements Validator.ValidationListener {

    private static String TAG = LoginActivity.class.getSimpleName();

    @InjectView(R.id.tv_new_register)
    TextView tvNewRegister;

    @InjectView(R.id.tv_wei_register)
    TextView tvWeiRegister;

    /**
     * Checked first (order 1), so an empty field stops validation with this message before the
     * password is looked at.
     */
    @Required(order = 1, message = "请输入您的手机号码")
    @InjectView(R.id.et_username)
    EditText etUsername;

    /**
     * Checked after the username rule because of its higher order value.
     */
    @Required(order = 3, message = "请输入密码")
    @InjectView(R.id.et_password)
    EditText etPassword;

    @InjectView(R.id.btn_login)
    Button btnLogin;

    @InjectView(R.id.tv_forget)
    TextView tvForget;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.ll_left)
    LinearLayout llLeft;

    /**
     * Nothing here assigns this field, so it depends on LifeCircle.inject in onCreate. It is shown
     * for both network calls.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    LoginService loginService;
    MyBabyService myBabyService;

    //手机版标示
    private String sysMark = "YMTHOME";
    //手机号码
    private String username = "";
    /**
     * Holds the Des3-encoded password that goes into the login request, not the typed text.
     */
    private String password = "";

    Validator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView, which uses tvTitle, etUsername and the other fields
        // right away.
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        myBabyService = ZillaApi.NormalRestAdapter.create(MyBabyService.class);
        initView();
    }

    /**
     * 初始化页面信息
     */
    private void initView() {
        tvTitle.setText(getResources().getString(R.string.login_title));

        // Pre-fills the username saved by the last successful login. An empty default means none
        // was stored, and the field stays blank.
        String user = SharedPreferenceService.getInstance().get("username", "");
        if (!"".equals(user)) {
            etUsername.setText(user);
            etUsername.setSelection(user.length());
        }
        llLeft.setVisibility(View.GONE);

        validator = ValidatorControllor.initValidator(this);
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Go action submits. Other editor actions return false so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validator.validate();
                    handled = true;
                }
                return handled;
            }
        });

    }

    @OnClick({R.id.btn_login, R.id.tv_new_register, R.id.tv_wei_register, R.id.tv_forget})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Goes through validation rather than calling the service directly, so empty
                // fields are reported before any network call.
                validator.validate();
                break;
            case R.id.tv_new_register:
                startActivity(new Intent(this, RegisterNewActivity.class));
                break;
            case R.id.tv_wei_register:
                startActivity(new Intent(this, RegisterWeiActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetSecretActivity.class));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // key down back exit
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back here closes every activity tracked by AppManager instead of returning to a
            // previous screen, and returning true consumes the event.
            AppManager.getAppManager().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onValidationSucceeded() {
        try {
            // The password is trimmed and Des3-encoded before sending. If encoding throws, the
            // trace is printed and the field keeps its previous value.
            password = Des3.encode(etPassword.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        username = etUsername.getText().toString().trim();
        loadingDialog.show();
        loginService.login(sysMark, username, password, new Callback<LoginModel>() {
            @Override
            public void success(LoginModel loginModel, Response response) {
                try {
                    // A result of "1" means success, and "0" means a rejected login whose message
                    // is a plain string.
                    if ("1".equals(loginModel.getResult())) {
                        final Gson tempGson = new Gson();
                        // The message is held untyped (it is cast to String in the "0" branch), so
                        // it is written back to JSON and read again as LoginMessageModel to get
                        // typed getters.
                        String json = tempGson.toJson(loginModel.getMessage());
                        LoginMessageModel messageModel = tempGson.fromJson(json, LoginMessageModel.class);
                        // These are stored before the second request, so they remain even if that
                        // request fails. The username is what initView pre-fills on the next
                        // launch.
                        SharedPreferenceService.getInstance().put("token", messageModel.getToken());
                        SharedPreferenceService.getInstance().put("username", messageModel.getUsername());
                        SharedPreferenceService.getInstance().put("sex", messageModel.getSex());
                        SharedPreferenceService.getInstance().put("nickname", messageModel.getNickname());
                        SharedPreferenceService.getInstance().put("headpic", messageModel.getHead());

                        // The second call uses the username and token returned by the server, not
                        // the typed values.
                        myBabyService.getMyAppela(sysMark, messageModel.getUsername(), messageModel.getToken(), new Callback<MyAppelaModel>() {
                            @Override
                            public void success(MyAppelaModel myAppelaModel, Response response) {
                                try {
                                    loadingDialog.dismiss();
                                    // A "0" result leaves the stored rows untouched. The return
                                    // still runs the finally block, so the home screen opens
                                    // anyway.
                                    if ("0".equals(myAppelaModel.getResult())) {
                                        return;
                                    } else {
                                        // Clears all stored items first, so the table ends up
                                        // holding exactly the server's current list with no rows
                                        // from an earlier login.
                                        DBOperator.getInstance().deleteAll(MyAppelaMessageItemModel.class);
                                        final Gson tempGson = new Gson();
                                        String json = tempGson.toJson(myAppelaModel.getMessage());
                                        // Parsed as a raw List of generic values. Each element is
                                        // then re-serialized and read as MyAppelaMessageItemModel,
                                        // the same round trip as the login message.
                                        List items = tempGson.fromJson(json, List.class);
                                        for (int i = 0; i < items.size(); i++) {
                                            String itemJson = tempGson.toJson(items.get(i));
                                            MyAppelaMessageItemModel itemModel = tempGson.fromJson(itemJson, MyAppelaMessageItemModel.class);
                                            // Ids are list positions, so three items get ids 0, 1
                                            // and 2. The user name is the trimmed text typed into
                                            // the form.
                                            itemModel.setId(i);
                                            itemModel.setUserName(username);
                                            DBOperator.getInstance().save(itemModel);
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                } finally {
                                    // Runs after success, after a "0" result or after an
                                    // exception, so any server answer leads to HomeNewActivity
                                    // with loginType 1 and this screen is finished.
                                    Intent intent = new Intent(LoginActivity.this, HomeNewActivity.class);
                                    intent.putExtra("loginType", 1);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                try {
                                    // A network failure here keeps the user on the login screen,
                                    // even though the token and profile are already stored.
                                    loadingDialog.dismiss();
                                    NetErrorUtil.tostError(error);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        });
                    } else if ("0".equals(loginModel.getResult())) {
                        loadingDialog.dismiss();
                        // Shows the server's rejection text after closing the dialog, so the user
                        // can edit and retry.
                        Util.toastMsg((String) loginModel.getMessage());
                    }
                } catch (Exception e) {
                    // A parsing error here only closes the dialog and leaves the form as it was.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    loadingDialog.dismiss();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Hands the first failing field and rule to the shared helper.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
