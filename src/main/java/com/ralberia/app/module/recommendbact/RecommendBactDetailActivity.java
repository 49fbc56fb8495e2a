/*
 * Shows the detail text for one recommended item passed in the launching Intent under "model".
 * onCreate first looks up a stored RecommendRectDetailMessageModel by the item's spCode. If one is
 * found, it fills the views with no request; if not, it calls initValues, which fetches the
 * detail, fills the same views and saves the result with its spCode so the next opening finds it.
 * initDatas must run before that lookup because it sets model and service.
 */
package com.ralberia.app.module.recommendbact;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.httpservice.RecommendBactService;
import com.ralberia.app.httpservice.model.RecommendBactDetailModel;
import com.ralberia.app.httpservice.model.RecommendBactMessageItemModel;
import com.ralberia.app.httpservice.model.RecommendRectDetailMessageModel;
import com.ralberia.app.neterror.NetErrorUtil;
import com.ralberia.app.util.LogoutUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.Util;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommendBactDetailActivity extends BaseActivity {

    private static String TAG = "RecommendBactDetailActivity";
    /**
     * Sent as the first argument of getRecommendBactDetail.
     */
    private String sysMark = "YMTHOME";
    private RecommendBactMessageItemModel model;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recommend_bact_detail_producer)
    TextView recommendBactDetailBactName;// 细菌名称
    @InjectView(R.id.recommend_bact_detail_program)
    TextView recommendBactDetailProgram;// 接种程序
    @InjectView(R.id.recommend_bact_detail_vaccines_object)
    TextView recommendBactDetailAction;// 作用与适用对象
    @InjectView(R.id.recommend_bact_detail_immune_programme)
    TextView recommendBactDetailBlfy;
    @InjectView(R.id.recommend_bact_detail_action_and_use)
    TextView recommendBactDetailJinji;// 禁忌
    @InjectView(R.id.recommend_bact_detail_reason)
    TextView recommendBactDetailAttention;// 注意事项
    @InjectView(R.id.recommend_bact_detail_scrollview)
    ScrollView recommendBactDetailScrollview;// 滚动条

    @LifeCircleInject
    LoadingDialog loadingDialog;

    RecommendBactService service;
    /**
     * The stored detail row, or null when nothing is saved for this spCode yet.
     */
    private RecommendRectDetailMessageModel saveModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_bact_detail_new);

        ButterKnife.inject(this);
        // Both injections run before any view or loadingDialog is used below.
        LifeCircle.inject(this);
        initDatas();
        initViews();

        saveModel = DBOperator.getInstance().query(RecommendRectDetailMessageModel.class, "spCode = ?", new String[]{model.getSpCode()});
        if (saveModel != null) {
            // The name comes from the Intent's item, while the title uses the stored detail's own
            // spName; the network path below fills the views the same way.
            recommendBactDetailBactName.setText(model.getSpName());
            recommendBactDetailProgram.setText(saveModel.getMycx());
            recommendBactDetailAction.setText(saveModel.getZyyt());
            recommendBactDetailBlfy.setText(saveModel.getBlfy());
            recommendBactDetailJinji.setText(saveModel.getJinji());
            recommendBactDetailAttention.setText(saveModel.getZysx());
            tvTitle.setText(saveModel.getSpName());
        } else {
            initValues();
        }
    }

    @Override
    public void initDatas() {
        // Precondition: the Intent extras must hold a RecommendBactMessageItemModel under "model";
        // otherwise this line throws and the screen cannot start.
        model = (RecommendBactMessageItemModel) getIntent().getExtras().get("model");
        service = ZillaApi.NormalRestAdapter.create(RecommendBactService.class);
    }

    @Override
    public void initValues() {
        // Both callbacks dismiss the dialog before any other step, so an exception while filling
        // the views is logged without leaving the dialog on screen.
        loadingDialog.show();
        service.getRecommendBactDetail(sysMark, model.getSpCode(), new Callback<RecommendBactDetailModel>() {
            @Override
            public void success(RecommendBactDetailModel recommendBactDetailModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    // Result "-1" shows the server message and logs the user out; "1" renders and
                    // saves the detail; any other result only closes the dialog.
                    if ("-1".equals(recommendBactDetailModel.getResult())){
                        Util.toastMsg((String) recommendBactDetailModel.getMessage());
                        LogoutUtil.getInstance(RecommendBactDetailActivity.this);
                        LogoutUtil.logout();
                    }else if ("1".equals(recommendBactDetailModel.getResult())){
                        Gson gson = new Gson();
                        // The message arrives untyped, so it is written back to JSON and read
                        // again as RecommendRectDetailMessageModel to get typed getters.
                        String data = gson.toJson(recommendBactDetailModel.getMessage());
                        RecommendRectDetailMessageModel messageModel = gson.fromJson(data, RecommendRectDetailMessageModel.class);
                        recommendBactDetailBactName.setText(model.getSpName());
                        recommendBactDetailProgram.setText(messageModel.getMycx());
                        recommendBactDetailAction.setText(messageModel.getZyyt());
                        recommendBactDetailBlfy.setText(messageModel.getBlfy());
                        recommendBactDetailJinji.setText(messageModel.getJinji());
                        recommendBactDetailAttention.setText(messageModel.getZysx());
                        tvTitle.setText(messageModel.getSpName());
                        // The spCode is set before saving so the row can be found by the spCode
                        // query in onCreate next time.
                        messageModel.setSpCode(model.getSpCode());
                        DBOperator.getInstance().save(messageModel);
                    }
                } catch (Exception e) {
                    // Any failure while reading or showing the response, such as the cast of the
                    // message to String, is only logged.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    loadingDialog.dismiss();
                    // Nothing is saved on failure, so the next opening queries the server again.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @OnClick({
            R.id.ll_left
    })
    void onClick(View v) {
        switch (v.getId()) {
            // The back view, bound through the injector's ll_left listener, closes the screen.
            case R.id.ll_left:
                finish();
                break;
        }
    }

    private void initViews() {
    }
}
