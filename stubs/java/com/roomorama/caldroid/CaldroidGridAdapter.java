/*
 * Stand-in replacement of the caldroid library (not the served 3.0.1): the dates of one month
 * page, whole weeks from Sunday (42 cells with sixWeeksInCalendar). The fragment keeps the same
 * instance and moves it to another month with setMonth, so what subclasses store on it stays.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import hirondelle.date4j.DateTime;

public class CaldroidGridAdapter extends BaseAdapter {
    protected Context context;
    protected int month;
    protected int year;
    protected ArrayList<DateTime> datetimeList = new ArrayList<DateTime>();
    protected Map<String, Object> caldroidData;
    protected Map<String, Object> extraData;

    public CaldroidGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
                               Map<String, Object> extraData) {
        this.context = context;
        this.caldroidData = caldroidData;
        this.extraData = extraData;
        setMonth(month, year);
    }

    public void setMonth(int month, int year) {
        this.month = month;
        this.year = year;
        DateTime first = DateTime.forDateOnly(year, month, 1);
        // Weeks always start on Sunday here, unlike Caldroid, which takes the start day from its
        // caldroidData.
        int before = first.getWeekDay() - 1;
        int cells = (Boolean) caldroidData.get(CaldroidFragment.SIX_WEEKS_IN_CALENDAR) ? 42
                : (before + first.getNumDaysInMonth() + 6) / 7 * 7;
        datetimeList.clear();
        for (int i = 0; i < cells; i++) {
            datetimeList.add(first.plusDays(i - before));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datetimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return datetimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        DateTime dateTime = datetimeList.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        cell.setText(String.valueOf(dateTime.getDay()));
        // Only other-month days are greyed; this stub styles no selected, disabled or today cells,
        // unlike Caldroid.
        cell.setTextColor(dateTime.getMonth() == month ? Color.BLACK : Color.GRAY);
        return cell;
    }
}
