/*
 * Binds the views of VaccinesNoticeActivity for ButterKnife. inject looks up each id in the
 * source, casts the view and assigns it to the matching package-visible field on the activity, and
 * gives five views click listeners that all forward to the activity's single onClick. reset clears
 * the same fourteen fields. So inject must run after the layout is set, and the fields are null
 * again once reset has run.
 */
package com.ralberia.app.module.vaccinesnotice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VaccinesNoticeActivity$$ViewInjector<T extends VaccinesNoticeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws when the id is missing from the layout, and the quoted text names
   * the field or method in that error. castView assigns the view into the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.vaccines_notice_code, "field 'vaccinesNoticeCode'");
    target.vaccinesNoticeCode = finder.castView(view, R.id.vaccines_notice_code, "field 'vaccinesNoticeCode'");
    view = finder.findRequiredView(source, R.id.vaccines_notice_date, "field 'vaccinesNoticeDate'");
    target.vaccinesNoticeDate = finder.castView(view, R.id.vaccines_notice_date, "field 'vaccinesNoticeDate'");
    view = finder.findRequiredView(source, R.id.vaccines_notice_prevent, "field 'vaccinesNoticePrevent'");
    target.vaccinesNoticePrevent = finder.castView(view, R.id.vaccines_notice_prevent, "field 'vaccinesNoticePrevent'");
    view = finder.findRequiredView(source, R.id.vaccines_notice_attention, "field 'vaccinesNoticeAttention'");
    target.vaccinesNoticeAttention = finder.castView(view, R.id.vaccines_notice_attention, "field 'vaccinesNoticeAttention'");
    view = finder.findRequiredView(source, R.id.vaccines_notice_detail, "field 'vaccinesNoticeDetail'");
    target.vaccinesNoticeDetail = finder.castView(view, R.id.vaccines_notice_detail, "field 'vaccinesNoticeDetail'");
    view = finder.findRequiredView(source, R.id.vaccines_notice_remind, "field 'vaccinesNoticeRemind'");
    target.vaccinesNoticeRemind = finder.castView(view, R.id.vaccines_notice_remind, "field 'vaccinesNoticeRemind'");
    // This view is bound both to a field and to onClick. DebouncingOnClickListener filters out
    // rapid repeat clicks before doClick forwards the view, so the activity can tell which view
    // was clicked by its id.
    view = finder.findRequiredView(source, R.id.head_baby_layout_name, "field 'headBabyLayoutName' and method 'onClick'");
    target.headBabyLayoutName = finder.castView(view, R.id.head_baby_layout_name, "field 'headBabyLayoutName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_baby_layout_age, "field 'headBabyLayoutAge' and method 'onClick'");
    target.headBabyLayoutAge = finder.castView(view, R.id.head_baby_layout_age, "field 'headBabyLayoutAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
    target.headBabyLayoutHeader = finder.castView(view, R.id.head_baby_layout_header, "field 'headBabyLayoutHeader'");
    view = finder.findRequiredView(source, R.id.app_no_message, "field 'noMessage'");
    target.noMessage = finder.castView(view, R.id.app_no_message, "field 'noMessage'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    target.homeNoticeDot = finder.castView(view, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    target.homeNoticeNumber = finder.castView(view, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom' and method 'onClick'");
    target.homeNameBottom = finder.castView(view, R.id.fragment_home_new_home_name_bottom, "field 'homeNameBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_left and the notice view get only a click listener and no field, which matches their
    // absence from the activity's @InjectView fields.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fourteen fields that inject assigned. Click listeners already set on the
   * views are not removed here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.vaccinesNoticeCode = null;
    target.vaccinesNoticeDate = null;
    target.vaccinesNoticePrevent = null;
    target.vaccinesNoticeAttention = null;
    target.vaccinesNoticeDetail = null;
    target.vaccinesNoticeRemind = null;
    target.headBabyLayoutName = null;
    target.headBabyLayoutAge = null;
    target.headBabyLayoutHeader = null;
    target.noMessage = null;
    target.homeNoticeDot = null;
    target.homeNoticeNumber = null;
    target.homeNameBottom = null;
  }
}
