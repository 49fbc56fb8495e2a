/*
 * Shows two pages in a ViewPager, a unit page given the BabyInfoSavedModel from the launching
 * intent and a province page, with a ViewPagerIndicator and a title that follows the selected
 * page. onCreate inflates and binds the views, then initNormalDatas builds both fragments and the
 * adapter, and only after that are the adapter and indicator attached to the pager. Clicking the
 * back area finishes the activity, and initValues passes refreshes on to the unit page alone.
 */
package com.ralberia.app.module.codeunit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.BaseActivity;
import com.ralberia.app.R;
import com.ralberia.app.module.codeunit.fragment.CodeProvinceFragment;
import com.ralberia.app.module.codeunit.fragment.CodeUnitFragment;
import com.ralberia.app.module.homenew.model.BabyInfoSavedModel;
import com.alvitia.android.zillacore.libzilla.ui.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CodeUnitActivity extends BaseActivity implements ViewPagerIndicator.PageChangeListener {

    @InjectView(R.id.id_vp)
    ViewPager idVp;
    @InjectView(R.id.id_indicator)
    ViewPagerIndicator idIndicator;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    private FragmentPagerAdapter mAdapter;
    private BabyInfoSavedModel model;

    /**
     * List order is page order: index 0 is the unit page and index 1 the province page, and
     * onPageSelected relies on this.
     */
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    private CodeUnitFragment unitFragment;
    private CodeProvinceFragment provinceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not brought back: the pager would reuse them without getItem, so they
        // would never get the model and activity. initNormalDatas makes them anew.
        super.onCreate(null);
        setContentView(R.layout.activity_code_unit);
        // This must run before tvTitle or the pager are used, because until then those fields are
        // null.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.code_unit_title));

        initNormalDatas();
        // mAdapter is non-null only after initNormalDatas has run, so these calls cannot move
        // above it.
        idVp.setAdapter(mAdapter);
        idIndicator.setViewPager(idVp, 0);
        idIndicator.setOnPageChangeListener(this);
    }

    public void initNormalDatas() {
        // getExtras() is null when the intent has no extras, which makes this throw. Callers must
        // supply "babyInfoSavedModel". Only unitFragment receives it.
        model = (BabyInfoSavedModel) getIntent().getExtras().get(
                "babyInfoSavedModel");
        unitFragment = new CodeUnitFragment();
        unitFragment.setModel(model);
        unitFragment.setActivity(this);
        mTabContents.add(unitFragment);

        provinceFragment = new CodeProvinceFragment();
        provinceFragment.setActivity(this);
        mTabContents.add(provinceFragment);

        // getItem returns the prebuilt fragments from mTabContents instead of creating new ones,
        // so the page count is the size of that list, which is two here.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initValues() {
        // Only unitFragment is refreshed. Its failures are printed and swallowed, so the activity
        // stays open.
        if (unitFragment != null) {
            try {
                unitFragment.initDatas();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ll_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 shows the unit title; any other index, which here can only be page 1, shows the
        // province title.
        if (i == 0) {
            tvTitle.setText(getResources().getString(R.string.code_unit_title));
        } else {
            tvTitle.setText(getResources().getString(R.string.code_unit_province_title));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
