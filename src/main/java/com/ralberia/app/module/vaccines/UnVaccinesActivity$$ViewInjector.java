/*
 * Binds views from UnVaccinesActivity's layout to the activity's fields and sends clicks on five
 * of those views to the activity's onClick method. inject looks up each id through the ButterKnife
 * Finder against the source, casts the view into the matching field, and gives clickable views a
 * DebouncingOnClickListener. reset nulls the same ten fields so the activity lets go of its view
 * references. inject must run after the layout is in place, because findRequiredView throws when
 * an id is not found.
 */
package com.ralberia.app.module.vaccines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;
import com.alvitia.android.ui.xlistview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets this one injector serve UnVaccinesActivity and any subclass of it, since
 * it only touches fields and onClick declared there.
 */
public class UnVaccinesActivity$$ViewInjector<T extends com.ralberia.app.module.vaccines.UnVaccinesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used in the error message if the view is missing; it names both
    // the field and the method because this view is stored and also clickable.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener passes the clicked view through unchanged, and the activity chooses its
          // action by switching on that view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.un_vaccines_xlistview, "field 'unVaccinesXlistview'");
    target.unVaccinesXlistview = finder.castView(view, R.id.un_vaccines_xlistview, "field 'unVaccinesXlistview'");
    view = finder.findRequiredView(source, R.id.app_no_message, "field 'appNoMessage'");
    target.appNoMessage = finder.castView(view, R.id.app_no_message, "field 'appNoMessage'");
    view = finder.findRequiredView(source, R.id.head_baby_layout_name, "field 'headBabyLayoutName' and method 'onClick'");
    target.headBabyLayoutName = finder.castView(view, R.id.head_baby_layout_name, "field 'headBabyLayoutName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_baby_layout_age, "field 'headBabyLayoutAge' and method 'onClick'");
    target.headBabyLayoutAge = finder.castView(view, R.id.head_baby_layout_age, "field 'headBabyLayoutAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
    target.headBabyLayoutHeader = finder.castView(view, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    target.homeNoticeDot = finder.castView(view, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    target.homeNoticeNumber = finder.castView(view, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom' and method 'onClick'");
    target.homeNameBottom = finder.castView(view, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The notice view is wired only for clicks and no field holds it, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.llLeft = null;
    target.tvTitle = null;
    target.unVaccinesXlistview = null;
    target.appNoMessage = null;
    target.headBabyLayoutName = null;
    target.headBabyLayoutAge = null;
    target.headBabyLayoutHeader = null;
    target.homeNoticeDot = null;
    target.homeNoticeNumber = null;
    target.homeNameBottom = null;
  }
}
