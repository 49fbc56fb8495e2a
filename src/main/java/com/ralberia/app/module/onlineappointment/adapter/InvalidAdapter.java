/*
 * Supplies the rows of a list of past appointments, filling each row's date, status and unit
 * TextViews from one item and colouring the status background by its status string. Row views are
 * reused through a holder stored as the view's tag, so inflation and id lookups happen only when
 * the ListView has no view to recycle.
 */
package com.ralberia.app.module.onlineappointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentInvalidModel;

import java.util.List;

public class InvalidAdapter extends BaseAdapter {

    private Context context;
    private List<OnlineAppointmentInvalidModel> list;
    /**
     * Layout inflated for each new row; it must contain the three ids looked up in getView, or
     * those holder fields stay null.
     */
    private int resLayout;

    public InvalidAdapter(Context context, List<OnlineAppointmentInvalidModel> list, int resLayout) {
        this.context = context;
        this.list = list;
        this.resLayout = resLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception, such as a null holder field from an absent id, is printed and swallowed,
        // and convertView is returned as it stands, which is null if inflation itself failed.
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the root layout parameters in the row XML are
                // not applied against the ListView.
                convertView = LayoutInflater.from(context).inflate(resLayout, null);
                viewHolder.date = (TextView) convertView.findViewById(R.id.online_appointment_invalid_date);
                viewHolder.status = (TextView) convertView.findViewById(R.id.online_appointment_invalid_status);
                viewHolder.unit = (TextView) convertView.findViewById(R.id.online_appointment_invalid_unit);
                // The holder rides on the view's tag, so the else branch can recover it when this
                // view comes back as convertView.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            OnlineAppointmentInvalidModel model = list.get(position);

            // A null status gets orange, and so does a non-null status matching none of the three
            // strings, so a reused row never keeps the colour of the item it showed before.
            if (model.getStatus() == null) {
                viewHolder.status.setBackgroundResource(R.color.orange);
            } else {
                if ("已接种".equals(model.getStatus())) {
                    viewHolder.status.setBackgroundResource(R.color.appTheme);
                } else if ("爽约".equals(model.getStatus())) {
                    viewHolder.status.setBackgroundResource(R.color.orange);
                } else if ("预约失败".equals(model.getStatus())) {
                    viewHolder.status.setBackgroundResource(R.color.light_red);
                } else {
                    viewHolder.status.setBackgroundResource(R.color.orange);
                }
            }

            viewHolder.status.setText(model.getStatus());
            viewHolder.unit.setText(model.getUnit());
            viewHolder.date.setText(model.getDate());

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return convertView;
    }

    /**
     * Caches one row's three TextViews so a recycled row skips findViewById.
     */
    class ViewHolder {
        public TextView date, status, unit;
    }

}
