/*
 * Connects OnlineAppointmentAddActivity to its layout. inject finds each required view by id in
 * source and casts it into the matching field of target. For the back area and the date, time and
 * confirm views, it also attaches a click listener that calls target.onClick. reset clears the
 * same five fields. The target's fields and onClick are package-private, which lets this class in
 * the same package assign and call them directly. Each description string names the field or
 * method for the error raised when a required view is missing.
 */
package com.ralberia.app.module.onlineappointment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class OnlineAppointmentAddActivity$$ViewInjector<T extends OnlineAppointmentAddActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        // ButterKnife's DebouncingOnClickListener ignores a repeat tap that arrives before the
        // previous tap has been handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The title is only bound; it gets no listener.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.online_appointment_add_choose_date, "field 'onlineAppointmentAddChooseDate' and method 'onClick'");
        target.onlineAppointmentAddChooseDate = finder.castView(view, R.id.online_appointment_add_choose_date, "field 'onlineAppointmentAddChooseDate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.online_appointment_add_choose_time, "field 'onlineAppointmentAddChooseTime' and method 'onClick'");
        target.onlineAppointmentAddChooseTime = finder.castView(view, R.id.online_appointment_add_choose_time, "field 'onlineAppointmentAddChooseTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Confirm clicks reach onClick, which starts validation, so the debounce also keeps a
        // double tap from sending the booking twice.
        view = finder.findRequiredView(source, R.id.online_appointment_add_confirm, "field 'onlineAppointmentAddConfirm' and method 'onClick'");
        target.onlineAppointmentAddConfirm = finder.castView(view, R.id.online_appointment_add_confirm, "field 'onlineAppointmentAddConfirm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // reset only drops the field references; the listeners attached in inject stay on the
        // views.
        target.llLeft = null;
        target.tvTitle = null;
        target.onlineAppointmentAddChooseDate = null;
        target.onlineAppointmentAddChooseTime = null;
        target.onlineAppointmentAddConfirm = null;
    }
}
