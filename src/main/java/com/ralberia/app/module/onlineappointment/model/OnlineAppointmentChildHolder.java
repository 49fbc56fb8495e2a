/*
 * A list row holder that exposes one text view, chilname, for the child's name; ButterKnife binds
 * it through the matching injector.
 */
package com.ralberia.app.module.onlineappointment.model;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralberia.app.R;
import com.alvitia.android.zillacore.libzilla.ui.AbsViewHolder;

/**
 * 预约的儿童内容填入
 */
public class OnlineAppointmentChildHolder extends AbsViewHolder {

    /**
     * The field must stay non-private so the injector can assign it directly.
     */
    @InjectView(R.id.online_appointment_item_tv_chilname)
    public TextView chilname;

    public OnlineAppointmentChildHolder(View itemView) {
        super(itemView);
    }
}
