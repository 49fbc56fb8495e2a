/*
 * Binds the chilname text view of an OnlineAppointmentChildHolder by its layout id, and clears
 * that binding again on reset.
 */
package com.ralberia.app.module.onlineappointment.model;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralberia.app.R;

public class OnlineAppointmentChildHolder$$ViewInjector<T extends OnlineAppointmentChildHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If no view has this id under source, findRequiredView throws, so the row layout must
        // contain it.
        view = finder.findRequiredView(source, R.id.online_appointment_item_tv_chilname, "field 'chilname'");
        target.chilname = finder.castView(view, R.id.online_appointment_item_tv_chilname, "field 'chilname'");
    }

    @Override public void reset(T target) {
        // Nulling the field drops the holder's reference to the view once it is unbound.
        target.chilname = null;
    }
}
