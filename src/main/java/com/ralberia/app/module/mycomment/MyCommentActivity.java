/*
 * Screen that sends a star rating and a free-text feedback to the server, with a link to the
 * feedback history list. onCreate binds views, registers on the event bus, builds the validator
 * and the MyCommentService client, sets the title bar, and checks the local database for baby
 * records under the stored username, showing a hint when there are none. Tapping upload runs
 * validation. onValidationSucceeded then requires either a non-zero rating or some text before it
 * posts the rating, text, token, username and system mark. The server's result code decides
 * between logging out, showing the server message, or clearing the form and moving on to the
 * history list.
 */
package com.ralberia.app.module.mycomment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mycomment.event.UploadCommentEvent;
import com.ralberia.app.module.mycomment.model.MyCommentUploadModel;
import com.ralberia.app.module.mycomment.service.MyCommentService;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.BusProvider;
import com.alvitia.android.zillacore.libzilla.util.UIValueUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements Validator.ValidationListener so that mValidator.validate() calls back into
 * onValidationSucceeded or onValidationFailed. Only onValidationSucceeded sends the upload.
 */
public class MyCommentActivity extends BaseActivity implements Validator.ValidationListener {

    private static String TAG = MyCommentActivity.class.getSimpleName();
    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.my_comment_none)
    TextView myCommentNone;
    @InjectView(R.id.my_comment_head)
    ImageView myCommentHead;
    /**
     * A feedback text longer than 250 characters fails validation, and control goes to
     * onValidationFailed instead of the upload.
     */
    @TextRule(order = 2, maxLength = 250, message = "输入字数不能超过200个")
    @InjectView(R.id.my_comment_for_usage)
    EditText myCommentForUsage;
    @InjectView(R.id.my_comment_upload)
    TextView myCommentUpload;
    @InjectView(R.id.my_comment_rating)
    RatingBar myCommentRating;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    /**
     * Shown just before the upload request and dismissed first thing in both the success and the
     * failure callback.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private MyCommentService mService;
    /**
     * Fixed system mark sent with every upload request.
     */
    private String sysMark = "YMTHOME";
    private String username;
    private String token;
    private String pjtype;
    private String reply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        // Views must be injected before initTitle and initDatas run, because both of them write to
        // injected views.
        ButterKnife.inject(this);
        BusProvider.getInstance().register(this);
        LifeCircle.inject(this);
        // The validator is created here, before any click can reach onClick and call validate on
        // it.
        mValidator = ValidatorControllor.initValidator(this);
        mService = ZillaApi.NormalRestAdapter.create(MyCommentService.class);
        initTitle();
        initDatas();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus holds no reference to a destroyed
        // activity.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * 顶部行初始化
     */
    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.my_comment_title));
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("历史记录");
    }

    Validator mValidator;

    /**
     * Only checked for being null or empty in initDatas. Its contents are not used elsewhere on
     * this screen.
     */
    List<BabyInfoSavedModel> lists = new ArrayList<>();

    /**
     * 初始化数据
     */
    @Override
    public void initDatas() {
        // Token and username come from shared preferences and default to empty strings. The
        // username also filters the baby-record query below.
        token = SharedPreferenceService.getInstance().get("token", "");
        username = SharedPreferenceService.getInstance().get("username", "");
        //检测是否有宝宝信息，没有信息的话，提示用户先添加宝宝信息
        lists = DBOperator.getInstance().query(BabyInfoSavedModel.class,
                "username = ?", new String[]{username}, null, null
        );
        // A null or empty result only shows the hint text. It does not stop the user from
        // uploading.
        if (lists == null || lists.size() == 0) {
            myCommentNone.setVisibility(View.VISIBLE);
            myCommentNone.setText(getResources().getString(R.string.my_comment_none));
        } else {
            myCommentNone.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.my_comment_upload, R.id.ll_left, R.id.ll_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_comment_upload:
                // Validation runs the @TextRule on myCommentForUsage. Nothing is sent from here
                // directly.
                mValidator.validate();
                break;
            case R.id.ll_left:
                // If no view has focus, getCurrentFocus() returns null and the exception is
                // logged. The finally block still closes the screen either way.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isOpen = imm.isActive();
                    if (isOpen) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    finish();
                } catch (Exception e) {
                    Log.e(e.getMessage());
                } finally {
                    finish();
                }
                break;
            case R.id.ll_right:
                // Opens the history list on top of this screen without finishing it.
                startActivity(new Intent(MyCommentActivity.this, MyCommentListActivity.class));
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        //表情评级
        float rating = myCommentRating.getRating();
        // The rating is truncated to an integer string; for example, 3.5 stars becomes "3". On the
        // next line, a rating of 0 together with empty text counts as "nothing entered" and only
        // shows a toast.
        pjtype = (int) rating + "";
        // 如果都没有输入内容或者没有选择评价的话：
        if (myCommentRating.getRating() == 0 && TextUtils.isEmpty(UIValueUtil.getEditTextValue(myCommentForUsage))) {
            Util.toastMsg("星级评价或咨询反馈内容至少输入一项");
        } else {
            // 咨询反馈内容
            reply = myCommentForUsage.getText().toString().trim();
            try {
                reply = new String(reply.getBytes(), "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // The dialog stays up until one of the two callbacks below runs.
            loadingDialog.show();
            //上传评价
            mService.uploadMyComment(
                    token,
                    sysMark,
                    username,
                    pjtype,
                    reply,
                    new Callback<MyCommentUploadModel>() {
                        @Override
                        public void success(MyCommentUploadModel myCommentUploadModel, Response response) {
                            // Any exception while handling the response, such as a null body, is
                            // caught and printed instead of crashing. By then the dialog has
                            // already been dismissed.
                            try {
                                loadingDialog.dismiss();
                                // Result "-1" shows the server message and logs the user out. "0"
                                // shows the server message only, and "1" is success. Any other
                                // value leaves the screen unchanged apart from the dismissed
                                // dialog.
                                if ("-1".equals(myCommentUploadModel.getResult())) {
                                    Util.toastMsg(myCommentUploadModel.getMessage());
                                    LogoutUtil.getInstance(MyCommentActivity.this);
                                    LogoutUtil.logout();
                                } else if ("0".equals(myCommentUploadModel.getResult())) {
                                    Util.toastMsg(myCommentUploadModel.getMessage());
                                } else if ("1".equals(myCommentUploadModel.getResult())) {
                                    Util.toastMsg(getResources().getString(R.string.my_comment_upload_success));
                                    // 上传成功之后，弹出提示语，清空评价，然后跳转到评价列表
                                    myCommentForUsage.setText("");
                                    // The form is reset to empty text and a 5-star rating before
                                    // the screen closes.
                                    myCommentRating.setRating(5);
                                    // Announces the successful upload to any subscriber on the
                                    // bus, such as a list that needs to refresh.
                                    BusProvider.getInstance().post(new UploadCommentEvent());
                                    // finish() only schedules this activity to close, so the
                                    // startActivity call that follows still launches the history
                                    // list from it.
                                    finish();
                                    startActivity(new Intent(MyCommentActivity.this, MyCommentListActivity.class));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            try {
                                loadingDialog.dismiss();
                                // Failure handling dismisses the dialog, then passes the Retrofit
                                // error to NetErrorUtil to report to the user.
                                NetErrorUtil.tostError(error);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Delegates to ValidatorControllor, which receives the failing view and rule, here the
        // length rule on the feedback text.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
