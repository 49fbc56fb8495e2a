/*
 * Shows the pregnancy-class article list and opens a detail screen for the tapped article.
 * onCreate sets the title, back button and item click, then initDatas shows a loading dialog and
 * asks HomeService for the article types. On success the untyped message is re-mapped through Gson
 * into MotherTypeMessageModel objects appended to the lists field, which both the adapter and the
 * click handler index by position. A tap copies the item's code and title into a Serializable
 * model under the "model" extra and starts the detail activity chosen by infoType.
 */
package com.ralberia.app.module.motherclassroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.homenew.fragment.adapter.MotherClassroomAdapter;
import com.ralberia.app.module.homenew.fragment.model.MotherTypeMessageModel;
import com.ralberia.app.module.homenew.fragment.model.MotherTypeModel;
import com.ralberia.app.module.homenew.service.HomeService;
import com.ralberia.app.module.motherclassroom.model.MotherIndustryInfoMessageModel;
import com.ralberia.app.module.motherclassroom.model.MotherTypeContentMessageModel;
import com.ralberia.app.neterror.NetErrorUtil;
import com.github.snowdream.android.util.Log;
import com.google.gson.Gson;
import com.alvitia.android.lib.ui.dialog.LoadingDialog;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.lifecircle.LifeCircle;
import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 孕妈课堂文章列表
 */
public class MotherClassroomActivity extends BaseActivity {
    private static String TAG = MotherClassroomActivity.class.getSimpleName();
    /**
     * Filled by LifeCircle.inject in onCreate; it stays null until then, and initDatas calls
     * show() on it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    ListView listView;
    /**
     * Shared by the adapter and the click listener, so a row position is also an index here; each
     * successful load appends to it.
     */
    List<MotherTypeMessageModel> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_classroom);
        // Must run before initDatas at the end of onCreate, since that call uses loadingDialog at
        // once.
        LifeCircle.inject(this);
        ((TextView) findViewById(R.id.tv_title)).setText("孕妈课堂");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.activity_mother_classroom_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because the adapter is built over this same list, so row order equals list
                // order.
                MotherTypeMessageModel item = lists.get(position);
                Intent intent;
                Bundle bundle = new Bundle();
                // 行业资讯 has its own article screen; the other three types share one.
                if ("4".equals(item.getInfoType())) {
                    MotherIndustryInfoMessageModel model = new MotherIndustryInfoMessageModel();
                    model.setInfoCode(item.getInfoCode());
                    model.setTitle(item.getTitle());
                    // Both branches store under the same "model" key; only the stored class and
                    // the target activity differ.
                    bundle.putSerializable("model", model);
                    intent = new Intent(MotherClassroomActivity.this, MotherClassroomIndustryInfoDetailActivity.class);
                } else {
                    MotherTypeContentMessageModel model = new MotherTypeContentMessageModel();
                    model.setInfoType(item.getInfoType());
                    model.setInfoCode(item.getInfoCode());
                    model.setTitle(item.getTitle());
                    bundle.putSerializable("model", model);
                    intent = new Intent(MotherClassroomActivity.this, MotherClassroomTypeDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Runs only from onCreate, so the list loads once per activity instance, not on every
        // resume.
        initDatas();
    }

    @Override
    public void initDatas() {
        loadingDialog.show();
        // Retrofit answers later through success or failure; each path dismisses the dialog first
        // so it never stays on screen.
        ZillaApi.NormalRestAdapter.create(HomeService.class).getMotherClassroomType("YMTHOME", "1900-01-01 00:00:00", new Callback<MotherTypeModel>() {
            @Override
            public void success(MotherTypeModel motherTypeModel, Response response) {
                try {
                    loadingDialog.dismiss();
                    // "1" means message holds the article list and "0" means it holds prompt text;
                    // any other result only closes the dialog.
                    if ("1".equals(motherTypeModel.getResult())) {
                        Gson gson = new Gson();
                        // Gson has read message as a generic tree, so it is written back to JSON
                        // and parsed as a List; each element then takes a second round trip into
                        // the typed model, e.g. a JSON array of two objects yields two
                        // MotherTypeMessageModel entries.
                        List list = gson.fromJson(gson.toJson(motherTypeModel.getMessage()), List.class);
                        for (Object object : list) {
                            lists.add(gson.fromJson(gson.toJson(object), MotherTypeMessageModel.class));
                        }
                        // The no-message view shows in place of the list when lists is empty.
                        listView.setEmptyView(findViewById(R.id.app_no_message));
                        listView.setAdapter(new MotherClassroomAdapter(MotherClassroomActivity.this, lists, R.layout.fragment_mother_item));
                    } else if ("0".equals(motherTypeModel.getResult())) {
                        // Here message is expected to be text; any exception in this block goes to
                        // the catch below and is only logged.
                        Util.toastMsg((String) motherTypeModel.getMessage());
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    loadingDialog.dismiss();
                    // Hands the Retrofit error to NetErrorUtil for display to the user.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }
}
