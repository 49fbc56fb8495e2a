/*
 * Binds MyBabyDetailActivity's annotated views and click handler. inject looks up each required
 * view by id under source, casts it into the matching target field, and hooks two ids to
 * target.onClick through debouncing listeners; reset nulls the fields again. The activity must
 * call inject after setContentView so every id can be found.
 */
package com.ralberia.app.module.mybaby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

/**
 * Sits in the activity's package so it can write the package-private fields and call the
 * package-private onClick.
 */
public class MyBabyDetailActivity$$ViewInjector<T extends com.ralberia.app.module.mybaby.MyBabyDetailActivity> implements ButterKnife.Injector<T> {

  /**
   * source is the root searched for ids; target receives the views and handles the clicks.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_head, "field 'myBabyDetailHead'");
    // castView checks the view against the field's type, here CircleImageView, so the layout's
    // view must be of that type.
    target.myBabyDetailHead = finder.castView(view, R.id.my_baby_detail_head, "field 'myBabyDetailHead'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_name, "field 'myBabyDetailName'");
    target.myBabyDetailName = finder.castView(view, R.id.my_baby_detail_name, "field 'myBabyDetailName'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_sex, "field 'myBabyDetailSex'");
    target.myBabyDetailSex = finder.castView(view, R.id.my_baby_detail_sex, "field 'myBabyDetailSex'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_birthday, "field 'myBabyDetailBirthday'");
    target.myBabyDetailBirthday = finder.castView(view, R.id.my_baby_detail_birthday, "field 'myBabyDetailBirthday'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_age, "field 'myBabyDetailAge'");
    target.myBabyDetailAge = finder.castView(view, R.id.my_baby_detail_age, "field 'myBabyDetailAge'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_fname, "field 'myBabyDetailFname'");
    target.myBabyDetailFname = finder.castView(view, R.id.my_baby_detail_fname, "field 'myBabyDetailFname'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_mname, "field 'myBabyDetailMname'");
    target.myBabyDetailMname = finder.castView(view, R.id.my_baby_detail_mname, "field 'myBabyDetailMname'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_unit, "field 'myBabyDetailUnit'");
    target.myBabyDetailUnit = finder.castView(view, R.id.my_baby_detail_unit, "field 'myBabyDetailUnit'");
    view = finder.findRequiredView(source, R.id.my_baby_detail_appela, "field 'myBabyDetailAppela'");
    target.myBabyDetailAppela = finder.castView(view, R.id.my_baby_detail_appela, "field 'myBabyDetailAppela'");
    // Both this id and ll_left go to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.my_baby_detail_change_appela, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.myBabyDetailHead = null;
    target.myBabyDetailName = null;
    target.myBabyDetailSex = null;
    target.myBabyDetailBirthday = null;
    target.myBabyDetailAge = null;
    target.myBabyDetailFname = null;
    target.myBabyDetailMname = null;
    target.myBabyDetailUnit = null;
    target.myBabyDetailAppela = null;
  }
}
