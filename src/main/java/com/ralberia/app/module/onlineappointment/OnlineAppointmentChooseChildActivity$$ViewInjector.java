/*
 * Connects OnlineAppointmentChooseChildActivity to its layout. inject finds the back area, title
 * and list and casts them into the target's package-private fields. It sends back-area clicks to
 * target.onClick through a debouncing listener and row taps to target.onItemClick with the same
 * four arguments. reset clears the three fields.
 */
package com.ralberia.app.module.onlineappointment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralberia.app.R;

public class OnlineAppointmentChooseChildActivity$$ViewInjector<T extends OnlineAppointmentChooseChildActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The found view is cast to AdapterView to set the item listener, so this id must name an
        // AdapterView, as the ListView field does.
        view = finder.findRequiredView(source, R.id.online_appointment_choose_child_listview, "field 'onlineAppointmentChooseChildListview' and method 'onItemClick'");
        target.onlineAppointmentChooseChildListview = finder.castView(view, R.id.online_appointment_choose_child_listview, "field 'onlineAppointmentChooseChildListview'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
    }

    /**
     * Only the field references are cleared; the click and item listeners stay on the views.
     */
    @Override
    public void reset(T target) {
        target.llLeft = null;
        target.tvTitle = null;
        target.onlineAppointmentChooseChildListview = null;
    }
}
