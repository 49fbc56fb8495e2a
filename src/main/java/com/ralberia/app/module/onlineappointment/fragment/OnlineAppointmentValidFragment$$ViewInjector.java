/*
 * Binds the ten views of the current-appointment fragment from a root view and routes clicks on
 * the action button to the fragment's onClick. Each lookup uses findRequiredView, so a layout
 * lacking any of these ids fails at injection with a message naming the field. reset sets every
 * bound field back to null so the fragment keeps no reference to views after its view is torn
 * down.
 */
package com.ralberia.app.module.onlineappointment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class OnlineAppointmentValidFragment$$ViewInjector<T extends OnlineAppointmentValidFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the description in its failure message, and castView repeats it if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.online_appointment_valid_date, "field 'onlineAppointmentValidDate'");
    target.onlineAppointmentValidDate = finder.castView(view, R.id.online_appointment_valid_date, "field 'onlineAppointmentValidDate'");
    view = finder.findRequiredView(source, R.id.online_appointment_valid_time, "field 'onlineAppointmentValidTime'");
    target.onlineAppointmentValidTime = finder.castView(view, R.id.online_appointment_valid_time, "field 'onlineAppointmentValidTime'");
    view = finder.findRequiredView(source, R.id.online_appointment_valid_code_unit, "field 'onlineAppointmentValidCodeUnit'");
    target.onlineAppointmentValidCodeUnit = finder.castView(view, R.id.online_appointment_valid_code_unit, "field 'onlineAppointmentValidCodeUnit'");
    view = finder.findRequiredView(source, R.id.online_appointment_valid_name, "field 'onlineAppointmentValidName'");
    target.onlineAppointmentValidName = finder.castView(view, R.id.online_appointment_valid_name, "field 'onlineAppointmentValidName'");
    view = finder.findRequiredView(source, R.id.online_appointment_valid_days, "field 'onlineAppointmentValidDays'");
    target.onlineAppointmentValidDays = finder.castView(view, R.id.online_appointment_valid_days, "field 'onlineAppointmentValidDays'");
    view = finder.findRequiredView(source, R.id.online_appointment_valid_status, "field 'onlineAppointmentValidStatus'");
    target.onlineAppointmentValidStatus = finder.castView(view, R.id.online_appointment_valid_status, "field 'onlineAppointmentValidStatus'");
    // This description names both the field and the method because the same view also carries the
    // click binding.
    view = finder.findRequiredView(source, R.id.online_appointment_valid_want, "field 'onlineAppointmentValidWant' and method 'onClick'");
    target.onlineAppointmentValidWant = finder.castView(view, R.id.online_appointment_valid_want, "field 'onlineAppointmentValidWant'");
    // DebouncingOnClickListener ignores further clicks until a re-enabling task posted to the main
    // thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on so the fragment can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_appointment_valid_detail, "field 'onlineAppointmentValidDetail'");
    target.onlineAppointmentValidDetail = finder.castView(view, R.id.online_appointment_valid_detail, "field 'onlineAppointmentValidDetail'");
    view = finder.findRequiredView(source, R.id.online_appointment_valid_delay, "field 'onlineAppointmentValidDelay'");
    target.onlineAppointmentValidDelay = finder.castView(view, R.id.online_appointment_valid_delay, "field 'onlineAppointmentValidDelay'");
    // Bound last; the fragment shows it instead of the detail layout when there is no appointment.
    view = finder.findRequiredView(source, R.id.app_no_message, "field 'appNoMessage'");
    target.appNoMessage = finder.castView(view, R.id.app_no_message, "field 'appNoMessage'");
  }

  /**
   * Clears the same ten fields inject set; the click listener stays on the detached view.
   */
  @Override public void reset(T target) {
    target.onlineAppointmentValidDate = null;
    target.onlineAppointmentValidTime = null;
    target.onlineAppointmentValidCodeUnit = null;
    target.onlineAppointmentValidName = null;
    target.onlineAppointmentValidDays = null;
    target.onlineAppointmentValidStatus = null;
    target.onlineAppointmentValidWant = null;
    target.onlineAppointmentValidDetail = null;
    target.onlineAppointmentValidDelay = null;
    target.appNoMessage = null;
  }
}
