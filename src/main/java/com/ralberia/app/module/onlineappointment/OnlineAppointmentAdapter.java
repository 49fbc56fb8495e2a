/*
 * Shows appointment records in rows of a layout the caller chooses. Each row shows the child code,
 * date and time, plus either a cancelled-status label or a cancel button, depending on the
 * record's cancel flag. Inflated rows keep a ViewHolder in their tag, so the id lookups run once
 * per row and recycled rows reuse them. A tap on a row's cancel button is passed by position to
 * the OnButtonClick set through setOnButtonClick; if none is set, the tap is ignored.
 */
package com.ralberia.app.module.onlineappointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ralberia.app.R;
import com.ralberia.app.module.onlineappointment.model.OnlineAppointmentAllMessageModel;

import java.util.List;

public class OnlineAppointmentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor stores the caller's list as given, through a raw List, and getView casts
     * each item to OnlineAppointmentAllMessageModel.
     */
    private List<OnlineAppointmentAllMessageModel> list;
    /**
     * The layout must contain all five ids looked up in getView, or the matching holder field is
     * null and binding fails.
     */
    private int resLayout;
    private OnButtonClick onButtonClick;

    public OnlineAppointmentAdapter(Context context, List list, int resLayout) {
        this.context = context;
        this.list = list;
        this.resLayout = resLayout;
    }

    /**
     * The position passed in is the index into list of the row whose cancel button was tapped.
     */
    public interface OnButtonClick {
        public void doClick(int position);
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
    public long getItemId(final int position) {
        // The position doubles as the id, so an id belongs to a slot in the list rather than to a
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resLayout, null);
            viewHolder.chilCode = (TextView) convertView.findViewById(R.id.item_online_appointment_chilname);
            viewHolder.appiDate = (TextView) convertView.findViewById(R.id.item_online_appointment_date);
            viewHolder.timeName = (TextView) convertView.findViewById(R.id.item_online_appointment_time);
            viewHolder.cancelStatus = (TextView) convertView.findViewById(R.id.item_online_appointment_cancel_status);
            viewHolder.cancel = (Button) convertView.findViewById(R.id.item_online_appointment_cancel);
            // The holder is stored as the tag so that a recycled convertView skips the
            // findViewById calls in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OnlineAppointmentAllMessageModel model = list.get(position);
        viewHolder.chilCode.setText(model.getChilCode());
        viewHolder.appiDate.setText(model.getAppiDate());
        viewHolder.timeName.setText(model.getTimeName());

        // Only the exact string "1" marks a record as cancelled; null or any other value shows the
        // cancel button. Both branches set both visibilities because a recycled row may still show
        // the previous record's state.
        if ("1".equals(model.getIfCancel())) {
            viewHolder.cancelStatus.setVisibility(View.VISIBLE);
            viewHolder.cancelStatus.setText("已取消");
            viewHolder.cancel.setVisibility(View.GONE);
        } else {
            viewHolder.cancelStatus.setVisibility(View.GONE);
            viewHolder.cancel.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind so a recycled row reports its current position,
        // not the one it was first bound to.
        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.doClick(position);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public TextView chilCode;
        public TextView appiDate;
        public TextView timeName;
        public TextView cancelStatus;
        public Button cancel;
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

}
