/*
 * Draws each cell of a Caldroid month grid from its own calendar_cell layout instead of the
 * library's default cell. The base class supplies datetimeList, month and context, setCircleDates
 * supplies the bookable days, and the static cur_pos marks the framed cell. Every getView call
 * rewrites the text colour, the day background and the cell frame, so a recycled cell never keeps
 * a stale circle, colour or frame.
 */
package com.ralberia.app.module.onlineappointment.cal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberia.app.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.Map;

import hirondelle.date4j.DateTime;

/**
 * Date cells of the booking calendar: the day number, grey for days of other months, a circle on
 * the bookable dates and a frame on the tapped cell.
 */
public class CaldroidSampleCustomAdapter extends CaldroidGridAdapter {
    /**
     * Grid position of the tapped cell, -1 when none. Set by CaldroidSampleActivity on a tap and
     * reset on a month change.
     */
    public static int cur_pos = -1;

    /**
     * Starts empty so getView works before any dates arrive; membership is tested with contains,
     * so entries must be equal to the grid's DateTime values.
     */
    private ArrayList<DateTime> circleDates = new ArrayList<DateTime>();

    public CaldroidSampleCustomAdapter(Context context, int month, int year,
                                       Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
        // Each new adapter clears the shared position, so a frame set for an earlier grid does not
        // carry over to this one.
        cur_pos = -1;
    }

    /**
     * Stores the bookable dates to circle.
     */
    public void setCircleDates(ArrayList<DateTime> circleDates) {
        // The caller's list itself is kept, not a copy, and later changes to it show on the next
        // getView pass.
        this.circleDates = circleDates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_cell, parent, false);
        }
        TextView dayText = (TextView) convertView.findViewById(R.id.cal_cell_day);
        DateTime dateTime = datetimeList.get(position);
        dayText.setText(String.valueOf(dateTime.getDay()));
        if (circleDates.contains(dateTime)) {
            dayText.setBackgroundResource(R.drawable.cal_cell_circle);
            dayText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Clearing to 0 matters because a recycled cell may still carry the circle from a
            // bookable day.
            dayText.setBackgroundResource(0);
            dayText.setTextColor(context.getResources().getColor(
                    dateTime.getMonth() == month ? R.color.text_normal : R.color.gray));
        }
        convertView.setBackgroundResource(position == cur_pos ? R.drawable.cal_cell_selected : 0);
        return convertView;
    }
}
