package com.ralberia.app.module.appointmentNotice;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class AppointmentNoticeActivity$$ViewInjector<T extends com.ralberia.app.module.appointmentNotice.AppointmentNoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field or method in that error. So inject must run after setContentView.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap starts only one activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.appointment_notice_date, "field 'appointmentNoticeDate'");
    target.appointmentNoticeDate = finder.castView(view, R.id.appointment_notice_date, "field 'appointmentNoticeDate'");
    view = finder.findRequiredView(source, R.id.appointment_notice_unit, "field 'appointmentNoticeUnit'");
    target.appointmentNoticeUnit = finder.castView(view, R.id.appointment_notice_unit, "field 'appointmentNoticeUnit'");
    view = finder.findRequiredView(source, R.id.appointment_notice_listview, "field 'appointmentNoticeListview' and method 'onItemClick'");
    target.appointmentNoticeListview = finder.castView(view, R.id.appointment_notice_listview, "field 'appointmentNoticeListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(
            p0,
            p1,
            p2,
            p3
          );
        }
      });
    view = finder.findRequiredView(source, R.id.appointment_notice_online, "field 'appointmentNoticeOnline' and method 'onClick'");
    target.appointmentNoticeOnline = finder.castView(view, R.id.appointment_notice_online, "field 'appointmentNoticeOnline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.appointment_notice_detail, "field 'appointmentNoticeDetail'");
    target.appointmentNoticeDetail = finder.castView(view, R.id.appointment_notice_detail, "field 'appointmentNoticeDetail'");
    view = finder.findRequiredView(source, R.id.head_baby_layout_name, "field 'headBabyLayoutName' and method 'onClick'");
    target.headBabyLayoutName = finder.castView(view, R.id.head_baby_layout_name, "field 'headBabyLayoutName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.head_baby_layout_age, "field 'headBabyLayoutAge' and method 'onClick'");
    target.headBabyLayoutAge = finder.castView(view, R.id.head_baby_layout_age, "field 'headBabyLayoutAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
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
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.appointment_notice_online_notice, "field 'content'");
    target.content = finder.castView(view, R.id.appointment_notice_online_notice, "field 'content'");
    // ll_go_code_unit and fragment_home_new_home_notice have no field. They only get a click
    // listener routed to onClick.
    view = finder.findRequiredView(source, R.id.ll_go_code_unit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_home_new_home_notice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * reset clears the fields only. Listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.llLeft = null;
    target.tvTitle = null;
    target.appointmentNoticeDate = null;
    target.appointmentNoticeUnit = null;
    target.appointmentNoticeListview = null;
    target.appointmentNoticeOnline = null;
    target.appointmentNoticeDetail = null;
    target.headBabyLayoutName = null;
    target.headBabyLayoutAge = null;
    target.headBabyLayoutHeader = null;
    target.noMessage = null;
    target.homeNoticeDot = null;
    target.homeNoticeNumber = null;
    target.homeNameBottom = null;
    target.content = null;
  }
}
