/*
 * Plugs the custom cell adapter into Caldroid: whenever the library asks for a month's grid
 * adapter, it gets a CaldroidSampleCustomAdapter built from the fragment's activity and Caldroid
 * data.
 */
package com.ralberia.app.module.onlineappointment.cal;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

/**
 * The booking calendar. Its date grid is a CaldroidSampleCustomAdapter, so CaldroidSampleActivity
 * can mark the bookable dates and the tapped cell on it.
 */
public class CaldroidSampleCustomFragment extends CaldroidFragment {

    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        return new CaldroidSampleCustomAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }
}
