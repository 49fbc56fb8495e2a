/*
 * Shows one baby's details from the BabyInfoSavedModel passed under the "model" extra, along with
 * a locally stored avatar, vaccination unit name and the user's appellation. onCreate fills the
 * fixed fields once, looking up the avatar by username and chilCode and the unit by the baby's
 * curdp code. onResume reads the appellation by chilCode and userName. The change button forwards
 * the same model under a different key, "babyInfoSavedModel".
 */
package com.ralberia.app.module.mybaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.db.DBOperator2;
import com.ralberia.app.model.VaccinesUnit;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.ralberia.app.module.mybaby.model.MyAppelaMessageItemModel;
import com.ralberia.app.module.mybaby.model.MyBabyHeaderModel;
import com.ralberia.app.util.AgeUtil;
import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 宝宝详情：宝宝的基本信息及我的称谓，可进入修改称谓
 */
public class MyBabyDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.my_baby_detail_head)
    CircleImageView myBabyDetailHead;
    @InjectView(R.id.my_baby_detail_name)
    TextView myBabyDetailName;
    @InjectView(R.id.my_baby_detail_sex)
    TextView myBabyDetailSex;
    @InjectView(R.id.my_baby_detail_birthday)
    TextView myBabyDetailBirthday;
    @InjectView(R.id.my_baby_detail_age)
    TextView myBabyDetailAge;
    @InjectView(R.id.my_baby_detail_fname)
    TextView myBabyDetailFname;
    @InjectView(R.id.my_baby_detail_mname)
    TextView myBabyDetailMname;
    @InjectView(R.id.my_baby_detail_unit)
    TextView myBabyDetailUnit;
    @InjectView(R.id.my_baby_detail_appela)
    TextView myBabyDetailAppela;

    /**
     * Required: onCreate reads it from the intent extras with no null check, so callers must
     * always supply it.
     */
    private BabyInfoSavedModel model;
    /**
     * From shared preferences, "" when unset; it keys both the avatar and the appellation lookups.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_baby_detail);
        // Must follow setContentView so the injected ids exist in the inflated layout.
        ButterKnife.inject(this);
        model = (BabyInfoSavedModel) getIntent().getExtras().getSerializable("model");
        username = SharedPreferenceService.getInstance().get("username", "");
        tvTitle.setText("宝宝信息");
        // The column is spelled username here, matching MyBabyHeaderModel's field, while the
        // appellation query below uses userName.
        MyBabyHeaderModel headerModel = DBOperator.getInstance().query(MyBabyHeaderModel.class,
                "username = ? and chilCode = ?", new String[]{username, model.getChilCode()});
        // With no stored avatar, the image the layout defines stays.
        if (headerModel != null) {
            try {
                // baby_head shows while loading; if building the request throws, the catch falls
                // back to that bundled image.
                Picasso.with(this).load(headerModel.getHeader()).placeholder(R.drawable.baby_head).into(myBabyDetailHead);
            } catch (Exception e) {
                Picasso.with(this).load(R.drawable.baby_head).into(myBabyDetailHead);
            }
        }
        myBabyDetailName.setText(model.getChilname());
        // Only "1" reads as 男; any other value, including null, shows 女.
        myBabyDetailSex.setText("1".equals(model.getSex()) ? "男" : "女");
        // Keeps the part before the first space, so a value shaped yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd, and a value with no space is shown whole.
        myBabyDetailBirthday.setText(model.getBirthday().split(" ")[0]);
        myBabyDetailAge.setText(AgeUtil.getBabyAge(model.getBirthday()));
        myBabyDetailFname.setText(model.getFname());
        myBabyDetailMname.setText(model.getMname());
        // Unit names come from the second store, DBOperator2, keyed by the baby's curdp code; a
        // missing unit leaves the field blank.
        VaccinesUnit unit = DBOperator2.getInstance().query(VaccinesUnit.class, "unitCode = ?", new String[]{model.getCurdp()});
        myBabyDetailUnit.setText(unit == null ? "" : unit.getUnitName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 修改称谓后返回时刷新
        MyAppelaMessageItemModel appela = DBOperator.getInstance().query(MyAppelaMessageItemModel.class,
                "chilCode = ? and userName = ?", new String[]{model.getChilCode(), username});
        // With no stored appellation the text is left as the layout or a previous call set it.
        if (appela != null) {
            myBabyDetailAppela.setText(appela.getAppela());
        }
    }

    @OnClick({R.id.ll_left, R.id.my_baby_detail_change_appela})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_baby_detail_change_appela:
                Intent intent = new Intent(this, MyBabyChangeAppelaActivity.class);
                Bundle bundle = new Bundle();
                // The change screen receives the model under "babyInfoSavedModel", not the "model"
                // key this activity reads.
                bundle.putSerializable("babyInfoSavedModel", model);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
