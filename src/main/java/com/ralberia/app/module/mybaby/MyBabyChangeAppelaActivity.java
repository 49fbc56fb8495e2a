/*
 * Lets the user type or pick an appela for one child and uploads it for the signed-in user.
 * onCreate inflates the layout and injects the views and the loading dialog. It then calls
 * initValues, which builds the validator and REST service, reads token and username from shared
 * preferences, and takes the child code from the intent's model. A confirm tap runs the validator,
 * and onValidationSucceeded sends the trimmed text. The reply's result code picks the outcome: -1
 * shows the message and logs out, 0 shows the message, and 1 replaces the local appela row for
 * this child and user. A normal success reply always closes the screen.
 */
package com.ralberia.app.module.mybaby;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.model.ChangeAppelaModel;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.mybaby.service.MyBabyService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyBabyChangeAppelaActivity extends BaseActivity implements Validator.ValidationListener {

    private static String TAG = MyBabyChangeAppelaActivity.class.getSimpleName();

    @InjectView(R.id.tv_title) TextView tvTitle;

    /**
     * A blank name fails validation with this message, and the upload is skipped.
     */
    @Required(order = 1, message = "请输入称谓")
    @InjectView(R.id.my_baby_change_appela_name) EditText myBabyChangeAppelaName;

    @InjectView(R.id.my_baby_change_appela_choose) Button myBabyChangeAppelaChoose;

    @InjectView(R.id.my_baby_change_appela_confirm) Button myBabyChangeAppelaConfirm;


    private MyBabyService service;

    /**
     * Filled by LifeCircle.inject, not ButterKnife. It is shown before the upload and dismissed in
     * both callbacks.
     */
    @LifeCircleInject LoadingDialog loadingDialog;

    private Validator validator;

    private BabyInfoSavedModel model;
    /**
     * Sent as the first argument of each upload request.
     */
    private String sysMark = "YMTHOME";
    private String token;
    private String username;

    private String chilCode;
    /**
     * Captured at validation time and reused inside the success callback to build the local row,
     * so it matches exactly what was uploaded.
     */
    private String appela;


    /**
     * The choose dialog lists these entries, and the tapped index picks the text written into the
     * name field.
     */
    private String[] appelas={"爸爸","妈妈","爷爷","奶奶","外公","外婆"};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_change_appela);
        // The views must be injected before initValues and before tvTitle is used, otherwise those
        // fields are still null.
        ButterKnife.inject(this);
        LifeCircle.inject(this);
        initValues();

        tvTitle.setText(getResources().getString(R.string.my_baby_change_appela_title));
    }

    @Override public void initValues() {
        validator = ValidatorControllor.initValidator(this);

        service = ZillaApi.NormalRestAdapter.create(MyBabyService.class);

        // Missing preferences fall back to empty strings, which are sent to the server unchanged.
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");

        // The launching intent must carry a BabyInfoSavedModel under this key; without one this
        // method throws before the screen is usable.
        model = (BabyInfoSavedModel) getIntent().getExtras().get("babyInfoSavedModel");
        chilCode = model.getChilCode();

    }

    @OnClick({R.id.my_baby_change_appela_confirm, R.id.ll_left, R.id.my_baby_change_appela_choose })
    void onClick(View v) {
        switch (v.getId()) {
            // Picking an entry overwrites whatever was typed, and the field stays editable
            // afterwards.
            case R.id.my_baby_change_appela_choose://选择称谓
                new AlertDialog.Builder(MyBabyChangeAppelaActivity.this).setTitle("选择称谓")
                        .setItems(
                                appelas,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                    myBabyChangeAppelaName.setText(appelas[which]);

                                    }
                                }).show();

                break;
            case R.id.my_baby_change_appela_confirm:
                // The outcome arrives through onValidationSucceeded or onValidationFailed below.
                validator.validate();
                break;
            case R.id.ll_left:finish();
                break;
        }
    }

    @Override public void onValidationSucceeded() {
        // Trimming happens after validation, so the value sent is the text without surrounding
        // spaces.
        appela = myBabyChangeAppelaName.getText().toString().trim();

        loadingDialog.show();
        service.uploadMyAppela(sysMark, username, token, chilCode, appela, new Callback<ChangeAppelaModel>() {
            @Override
            public void success(ChangeAppelaModel changeAppelaModel, Response response) {
                try{
                    loadingDialog.dismiss();
                    // The comparisons call equals on the literal, so a null result matches no
                    // branch and the screen still finishes.
                    if ("-1".equals(changeAppelaModel.getResult())) {
                        Util.toastMsg(changeAppelaModel.getMessage());
                        LogoutUtil.getInstance(MyBabyChangeAppelaActivity.this);
                        LogoutUtil.logout();
                    } else if ("0".equals(changeAppelaModel.getResult())) {
                        Util.toastMsg(changeAppelaModel.getMessage());
                    } else if ("1".equals(changeAppelaModel.getResult())) {
                        Util.toastMsg(getResources().getString(R.string.my_baby_change_appela_success));
                        // 更新本地数据库，先删除该用户对这个宝宝的称谓，再保存新的称谓
                        DBOperator.getInstance().delete(MyAppelaMessageItemModel.class, "chilCode=? and userName = ?",
                                new String[] { chilCode, username });
                        List<MyAppelaMessageItemModel> lists = DBOperator.getInstance().queryAll(MyAppelaMessageItemModel.class);
                        int id = 0;
                        if (lists.size() == 0 || lists == null) {
                            id = 0;
                        } else {
                            // The new id is one past the id of the last row queryAll returns. For
                            // example, if the last row has id 7 the new row gets 8, and an empty
                            // table gives 0.
                            id = lists.get(lists.size() - 1).getId() + 1;
                        }
                        MyAppelaMessageItemModel model = new MyAppelaMessageItemModel();
                        model.setId(id);
                        model.setAppela(appela);
                        model.setChilCode(chilCode);
                        model.setUserName(username);
                        DBOperator.getInstance().save(model);
                    }
                    // Runs for every result code, so the screen also closes after a -1 or 0 reply.
                    finish();
                }catch (Exception e){
                    // Any exception in the reply handling is only logged, and the screen then
                    // stays open.
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try{
                    loadingDialog.dismiss();
                    NetErrorUtil.tostError(error);
                }catch(Exception e){
                    Log.e(TAG,e.getMessage());
                }

            }
        });


    }

    @Override public void onValidationFailed(View failedView, Rule<?> failedRule) {
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
