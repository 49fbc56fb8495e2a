/*
 * Connects the views of the vaccines-record screen to the fields of its activity and sends their
 * clicks to that activity's onClick. inject finds each view by id in source, casts it to the
 * field's type and stores it on target. It also adds a debounced click listener to five views: the
 * back area, the name label, the age label, the name-bottom row and the notice area. reset nulls
 * the ten view fields that inject assigned, so it is meant to follow inject.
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

public class AlreadyVaccinesActivity$$ViewInjector<T extends AlreadyVaccinesActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: if source has no view with the id, the finder fails with the given
   * description, so the layout must contain each id listed here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    // castView checks the found view against the field's type, so changing a widget's type in the
    // layout without changing the field makes this cast fail.
    target.llLeft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.already_vaccines_xlistview, "field 'alreadyVaccinesXlistview'");
    target.alreadyVaccinesXlistview = (XListView) finder.castView(view, R.id.already_vaccines_xlistview, "field 'alreadyVaccinesXlistview'");
    view = (View) finder.findRequiredView(source, R.id.app_no_message, "field 'appNoMessage'");
    target.appNoMessage = (LinearLayout) finder.castView(view, R.id.app_no_message, "field 'appNoMessage'");
    view = (View) finder.findRequiredView(source, R.id.head_baby_layout_name, "field 'headBabyLayoutName' and method 'onClick'");
    target.headBabyLayoutName = (TextView) finder.castView(view, R.id.head_baby_layout_name, "field 'headBabyLayoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_baby_layout_age, "field 'headBabyLayoutAge' and method 'onClick'");
    target.headBabyLayoutAge = (TextView) finder.castView(view, R.id.head_baby_layout_age, "field 'headBabyLayoutAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
    target.headBabyLayoutHeader = (CircleImageView) finder.castView(view, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
    view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom' and method 'onClick'");
    target.homeNameBottom = (LinearLayout) finder.castView(view, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot and number are bound only as fields; their visibility and text come from the
    // activity's notice count, not from clicks.
    view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    target.homeNoticeDot = (RelativeLayout) finder.castView(view, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    target.homeNoticeNumber = (TextView) finder.castView(view, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    // The notice container is bound only for its click, so no field is assigned and reset has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; listeners already set on the views are left as they are.
   */
  @Override public void reset(T target) {
    target.llLeft = null;
    target.tvTitle = null;
    target.alreadyVaccinesXlistview = null;
    target.appNoMessage = null;
    target.headBabyLayoutName = null;
    target.headBabyLayoutAge = null;
    target.headBabyLayoutHeader = null;
    target.homeNameBottom = null;
    target.homeNoticeDot = null;
    target.homeNoticeNumber = null;
  }
}
