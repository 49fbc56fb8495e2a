/*
 * Binds the views of CaldroidSampleActivity's layout to its fields and connects their clicks.
 * inject looks up each view by id in source, casts it to the field's type and stores it on target.
 * The six time-slot rows, the submit button and the back area ll_left each get a click listener
 * that forwards to the single target.onClick. reset clears every field that inject assigned. The
 * text passed with each lookup names the field or method in the finder's error message when the
 * view is missing.
 */
package com.ralberia.app.module.onlineappointment.cal;

import android.view.View;

import com.ralberia.app.R;

/**
 * T is bounded to the activity, so the package-private fields and onClick of
 * CaldroidSampleActivity can be written and called directly without reflection.
 */
public class CaldroidSampleActivity$$ViewInjector<T extends com.ralberia.app.module.onlineappointment.cal.CaldroidSampleActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override
  public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it keeps the uncast view so that a click listener can
    // be attached to the same instance that was just stored.
    View view;
    // findRequiredView fails with an exception carrying this description if the layout has no view
    // with this id, so every id used here must exist in activity_cal.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found view to the declared field type, here a TextView.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cal_period_one, "field 'calPeriodOne'");
    target.calPeriodOne = finder.castView(view, R.id.cal_period_one, "field 'calPeriodOne'");
    view = finder.findRequiredView(source, R.id.cal_number_one, "field 'calNumberOne'");
    target.calNumberOne = finder.castView(view, R.id.cal_number_one, "field 'calNumberOne'");
    // The description names both the field and onClick because this row is stored and also
    // clickable.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    // The debouncing listener filters rapid repeat clicks, so a double tap on a row runs onClick
    // once rather than twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every clickable view forwards to the same onClick, which tells the rows apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cal_period_two, "field 'calPeriodTwo'");
    target.calPeriodTwo = finder.castView(view, R.id.cal_period_two, "field 'calPeriodTwo'");
    view = finder.findRequiredView(source, R.id.cal_number_two, "field 'calNumberTwo'");
    target.calNumberTwo = finder.castView(view, R.id.cal_number_two, "field 'calNumberTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cal_period_three, "field 'calPeriodThree'");
    target.calPeriodThree = finder.castView(view, R.id.cal_period_three, "field 'calPeriodThree'");
    view = finder.findRequiredView(source, R.id.cal_number_three, "field 'calNumberThree'");
    target.calNumberThree = finder.castView(view, R.id.cal_number_three, "field 'calNumberThree'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onClick'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cal_period_four, "field 'calPeriodFour'");
    target.calPeriodFour = finder.castView(view, R.id.cal_period_four, "field 'calPeriodFour'");
    view = finder.findRequiredView(source, R.id.cal_number_four, "field 'calNumberFour'");
    target.calNumberFour = finder.castView(view, R.id.cal_number_four, "field 'calNumberFour'");
    view = finder.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onClick'");
    target.llFour = finder.castView(view, R.id.ll_four, "field 'llFour'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cal_period_five, "field 'calPeriodFive'");
    target.calPeriodFive = finder.castView(view, R.id.cal_period_five, "field 'calPeriodFive'");
    view = finder.findRequiredView(source, R.id.cal_number_five, "field 'calNumberFive'");
    target.calNumberFive = finder.castView(view, R.id.cal_number_five, "field 'calNumberFive'");
    view = finder.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onClick'");
    target.llFive = finder.castView(view, R.id.ll_five, "field 'llFive'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cal_period_six, "field 'calPeriodSix'");
    target.calPeriodSix = finder.castView(view, R.id.cal_period_six, "field 'calPeriodSix'");
    view = finder.findRequiredView(source, R.id.cal_number_six, "field 'calNumberSix'");
    target.calNumberSix = finder.castView(view, R.id.cal_number_six, "field 'calNumberSix'");
    view = finder.findRequiredView(source, R.id.ll_six, "field 'llSix' and method 'onClick'");
    target.llSix = finder.castView(view, R.id.ll_six, "field 'llSix'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The scroll view, empty-state views and calendar container below are stored only and get no
    // listener.
    view = finder.findRequiredView(source, R.id.cal_scrollview, "field 'calScrollView'");
    target.calScrollView = finder.castView(view, R.id.cal_scrollview, "field 'calScrollView'");
    view = finder.findRequiredView(source, R.id.app_no_message, "field 'appNoMessage'");
    target.appNoMessage = finder.castView(view, R.id.app_no_message, "field 'appNoMessage'");
    view = finder.findRequiredView(source, R.id.no_message, "field 'noMessage'");
    target.noMessage = finder.castView(view, R.id.no_message, "field 'noMessage'");
    view = finder.findRequiredView(source, R.id.no_message_text, "field 'noMessageText'");
    target.noMessageText = finder.castView(view, R.id.no_message_text, "field 'noMessageText'");
    view = finder.findRequiredView(source, R.id.calendar1, "field 'calendar1'");
    target.calendar1 = finder.castView(view, R.id.calendar1, "field 'calendar1'");
    // The submit button is both stored and wired to onClick, where its id starts the booking
    // request.
    view = finder.findRequiredView(source, R.id.cal_online_submit, "field 'submitButton' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.cal_online_submit, "field 'submitButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cal_code_unit, "field 'calCodeUnit'");
    target.calCodeUnit = finder.castView(view, R.id.cal_code_unit, "field 'calCodeUnit'");
    view = finder.findRequiredView(source, R.id.online_appointment_header, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, R.id.online_appointment_header, "field 'headerImageView'");
    view = finder.findRequiredView(source, R.id.online_appointment_name, "field 'babyName'");
    target.babyName = finder.castView(view, R.id.online_appointment_name, "field 'babyName'");
    view = finder.findRequiredView(source, R.id.online_appointment_age, "field 'babyAge'");
    target.babyAge = finder.castView(view, R.id.online_appointment_age, "field 'babyAge'");
    // ll_left is looked up only to attach the listener; it has no field on the activity.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field bound in inject back to null so the target no longer refers to the layout's
   * views.
   */
  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.calPeriodOne = null;
    target.calNumberOne = null;
    target.llOne = null;
    target.calPeriodTwo = null;
    target.calNumberTwo = null;
    target.llTwo = null;
    target.calPeriodThree = null;
    target.calNumberThree = null;
    target.llThree = null;
    target.calPeriodFour = null;
    target.calNumberFour = null;
    target.llFour = null;
    target.calPeriodFive = null;
    target.calNumberFive = null;
    target.llFive = null;
    target.calPeriodSix = null;
    target.calNumberSix = null;
    target.llSix = null;
    target.calScrollView = null;
    target.appNoMessage = null;
    target.noMessage = null;
    target.noMessageText = null;
    target.calendar1 = null;
    target.submitButton = null;
    target.calCodeUnit = null;
    target.headerImageView = null;
    target.babyName = null;
    // No line for ll_left is needed because inject never stored that view.
    target.babyAge = null;
  }
}
