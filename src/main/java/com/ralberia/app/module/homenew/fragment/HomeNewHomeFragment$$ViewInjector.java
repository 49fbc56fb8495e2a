package com.ralberia.app.module.homenew.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

/**
 * Binds each view in the fragment layout to its field and routes taps to onClick.
 */
public class HomeNewHomeFragment$$ViewInjector<T extends HomeNewHomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field or method text when an id is absent from the
    // inflated layout. So every id here must exist in the fragment layout.
    View view;
    view = finder.findRequiredView(source, R.id.home_already_vaccines_xlistview, "field 'alreadyVaccinesXlistview'");
    target.alreadyVaccinesXlistview = finder.castView(view, R.id.home_already_vaccines_xlistview, "field 'alreadyVaccinesXlistview'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_name, "field 'fragmentHomeNewHomeName' and method 'onClick'");
    target.fragmentHomeNewHomeName = finder.castView(view, R.id.fragment_home_new_home_name, "field 'fragmentHomeNewHomeName'");
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_age, "field 'fragmentHomeNewHomeAge' and method 'onClick'");
    target.fragmentHomeNewHomeAge = finder.castView(view, R.id.fragment_home_new_home_age, "field 'fragmentHomeNewHomeAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_unit, "field 'fragmentHomeNewHomeUnit' and method 'onClick'");
    target.fragmentHomeNewHomeUnit = finder.castView(view, R.id.fragment_home_new_home_unit, "field 'fragmentHomeNewHomeUnit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_header, "field 'fragmentHomeNewHomeHeader' and method 'onClick'");
    target.fragmentHomeNewHomeHeader = finder.castView(view, R.id.fragment_home_new_home_header, "field 'fragmentHomeNewHomeHeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_name_bottom, "field 'fragmentHomeNewHomeNameBottom' and method 'onClick'");
    target.fragmentHomeNewHomeNameBottom = finder.castView(view, R.id.fragment_home_new_home_name_bottom, "field 'fragmentHomeNewHomeNameBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    target.homeNoticeDot = finder.castView(view, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    target.homeNoticeNumber = finder.castView(view, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    // ll_left, the notice area and ll_right only get click handlers; there is no field to hold
    // them.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners stay attached to the detached views.
   */
  @Override public void reset(T target) {
    target.alreadyVaccinesXlistview = null;
    target.fragmentHomeNewHomeName = null;
    target.fragmentHomeNewHomeAge = null;
    target.fragmentHomeNewHomeUnit = null;
    target.fragmentHomeNewHomeHeader = null;
    target.fragmentHomeNewHomeNameBottom = null;
    target.tvTitle = null;
    target.homeNoticeDot = null;
    target.homeNoticeNumber = null;
  }
}
