/*
 * Binds the invalid-appointments fragment's placeholder image and list view from a root view, and
 * routes list item clicks to the fragment's onItemClick. inject must run before the fragment
 * touches either field, and reset nulls both so the fragment keeps no view after its view is torn
 * down.
 */
package com.ralberia.app.module.onlineappointment.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralberia.app.R;

public class OnlineAppointmentInvalidFragment$$ViewInjector<T extends OnlineAppointmentInvalidFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the given description to name the field
    // in the message.
    view = finder.findRequiredView(source, R.id.online_appointment_invalid_none, "field 'onlineAppointmentInvalidNone'");
    target.onlineAppointmentInvalidNone = finder.castView(view, R.id.online_appointment_invalid_none, "field 'onlineAppointmentInvalidNone'");
    view = finder.findRequiredView(source, R.id.online_appointment_invalid_listview, "field 'onlineAppointmentInvalidListview' and method 'onItemClick'");
    target.onlineAppointmentInvalidListview = finder.castView(view, R.id.online_appointment_invalid_listview, "field 'onlineAppointmentInvalidListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // All four arguments pass through unchanged, so the fragment reads the item from p0's
          // adapter at position p2.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @Override public void reset(T target) {
    target.onlineAppointmentInvalidNone = null;
    target.onlineAppointmentInvalidListview = null;
  }
}
