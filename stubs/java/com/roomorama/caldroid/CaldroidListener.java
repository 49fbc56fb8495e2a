/*
 * Stand-in replacement of the caldroid library (not the served 3.0.1): the calendar's callbacks.
 * Dates are the tapped day at local midnight; position is the cell's grid position (0-41).
 */
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
    public abstract void onSelectDate(Date date, View view, int position);

    public void onLongClickDate(Date date, View view) {
    }

    public void onChangeMonth(int month, int year) {
    }

    public void onCaldroidViewCreated() {
    }
}
