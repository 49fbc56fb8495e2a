/*
 * Binds the views of OnlineAppointmentActivity. inject looks up each view by id in the source,
 * casts it into the matching target field, and gives the clickable views a listener that forwards
 * to the target's onClick(View). Nine views are stored in fields and eight views get listeners.
 * reset nulls those nine fields; the listeners stay attached to their views.
 */
package com.ralberia.app.module.onlineappointment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound T lets the injector write the activity's package-visible fields and call its
 * onClick directly.
 */
public class OnlineAppointmentActivity$$ViewInjector<T extends OnlineAppointmentActivity>
        implements ButterKnife.Injector<T> {

    /**
     * The target is final because every anonymous listener below captures it to forward clicks.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if no view with this id exists in the source; the description
        // string names the field and method in that error.
        view = (View) finder.findRequiredView(source, R.id.ll_left,
                "field 'llLeft' and method 'onClick'");

        // castView casts to the field's type and uses the same description if the view has a
        // different class.
        target.llLeft =
                (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llLeft'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another
        // one before passing it on through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });

        // The title view only gets a field and no listener.
        view = (View) finder.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'");

        target.tvTitle =
                (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.online_appointment_name,
                "field 'onlineAppointmentName' and method 'onClick'");

        target.onlineAppointmentName =
                (TextView) finder.castView(view, R.id.online_appointment_name, "field 'onlineAppointmentName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.online_appointment_age,
                "field 'onlineAppointmentAge' and method 'onClick'");

        target.onlineAppointmentAge =
                (TextView) finder.castView(view, R.id.online_appointment_age, "field 'onlineAppointmentAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The header and content views get fields only; the content frame is the container whose
        // child fragments are swapped.
        view = (View) finder.findRequiredView(source, R.id.online_appointment_header,
                "field 'onlineAppointmentHeader'");

        target.onlineAppointmentHeader =
                (CircleImageView) finder.castView(view, R.id.online_appointment_header, "field 'onlineAppointmentHeader'");

        view = (View) finder.findRequiredView(source, R.id.online_appointment_content,
                "field 'onlineAppointmentContent'");

        target.onlineAppointmentContent =
                (FrameLayout) finder.castView(view, R.id.online_appointment_content, "field 'onlineAppointmentContent'");

        // The dot and number views are the unread-message badge that the activity shows, hides and
        // fills.
        view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_notice_dot,
                "field 'homeNoticeDot'");

        target.homeNoticeDot =
                (RelativeLayout) finder.castView(view, R.id.fragment_home_new_home_notice_dot, "field 'homeNoticeDot'");

        view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_notice_number,
                "field 'homeNoticeNumber'");

        target.homeNoticeNumber =
                (TextView) finder.castView(view, R.id.fragment_home_new_home_notice_number, "field 'homeNoticeNumber'");

        // The valid tab is the only tab stored in a field, so the activity can check it when it
        // reloads.
        view = (View) finder.findRequiredView(source, R.id.online_appointment_valid,
                "field 'onlineAppointmentValid' and method 'onClick'");

        target.onlineAppointmentValid =
                (RadioButton) finder.castView(view, R.id.online_appointment_valid, "field 'onlineAppointmentValid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This view and the three after it have click handlers but no field, so reset has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.online_appointment_invalid,
                "method 'onClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.online_appointment_name_bottom,
                "method 'onClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.fragment_home_new_home_notice,
                "method 'onClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.online_appointment_choose_child_btn,
                "method 'onClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * reset clears exactly the nine fields set by inject; listener-only views have no field here.
     */
    @Override
    public void reset(T target) {

        target.llLeft = null;

        target.tvTitle = null;

        target.onlineAppointmentName = null;

        target.onlineAppointmentAge = null;

        target.onlineAppointmentHeader = null;

        target.onlineAppointmentContent = null;

        target.homeNoticeDot = null;

        target.homeNoticeNumber = null;

        target.onlineAppointmentValid = null;
    }
}
