/*
 * Stand-in replacement of the caldroid library, written for this app because the served 3.0.1
 * lacks CaldroidListener.onSelectDate(Date, View, int) and getTitleLayout(). A month calendar
 * built in code: a title row (month, previous/next arrows), a weekday row and a date grid whose
 * one adapter is kept across month changes. Arguments: "month" (1-12), "year", "enableSwipe"
 * (sideways fling changes month), "sixWeeksInCalendar". The grid takes its full height (it may
 * sit in a ScrollView).
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class CaldroidFragment extends Fragment {
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String ENABLE_SWIPE = "enableSwipe";
    public static final String SIX_WEEKS_IN_CALENDAR = "sixWeeksInCalendar";
    /**
     * These are fixed labels starting on Sunday, whereas caldroid derives them from the locale and
     * from its startDayOfWeek argument.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    protected int month;
    protected int year;
    protected boolean enableSwipe;
    protected boolean sixWeeksInCalendar;
    protected Map<String, Object> caldroidData = new HashMap<String, Object>();
    protected Map<String, Object> extraData = new HashMap<String, Object>();
    private ArrayList<CaldroidGridAdapter> datePagerAdapters = new ArrayList<CaldroidGridAdapter>();
    private CaldroidListener caldroidListener;
    private LinearLayout titleLayout;
    private Button leftArrowButton;
    private TextView monthTitleTextView;
    private GridView weekdayGridView;

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public Button getLeftArrowButton() {
        return leftArrowButton;
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    public GridView getWeekdayGridView() {
        return weekdayGridView;
    }

    /**
     * Always holds one adapter here, reused for every month, whereas caldroid keeps four, one for
     * each page of its month ViewPager.
     */
    public ArrayList<CaldroidGridAdapter> getDatePagerAdapters() {
        return datePagerAdapters;
    }

    public Map<String, Object> getCaldroidData() {
        // Only sixWeeksInCalendar is put here, whereas caldroid's version also passes the disabled
        // and selected dates, the min and max dates and the first weekday to its adapters.
        caldroidData.put(SIX_WEEKS_IN_CALENDAR, sixWeeksInCalendar);
        return caldroidData;
    }

    /** Subclasses return their own adapter here; it is created once and moved from month to month. */
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        return new CaldroidGridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }

    public void saveStatesToKey(Bundle outState, String key) {
        Bundle states = new Bundle();
        // Only month, year, swipe and six-weeks are saved, whereas caldroid also saves the
        // selected, disabled, min and max dates and the first weekday.
        states.putInt(MONTH, month);
        states.putInt(YEAR, year);
        states.putBoolean(ENABLE_SWIPE, enableSwipe);
        states.putBoolean(SIX_WEEKS_IN_CALENDAR, sixWeeksInCalendar);
        outState.putBundle(key, states);
    }

    /** Call before the fragment is attached: the saved states become its arguments. */
    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        // This throws NullPointerException when savedInstanceState is null, whereas caldroid
        // checks for null and for the key and otherwise leaves the arguments alone.
        setArguments(savedInstanceState.getBundle(key));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        DateTime today = DateTime.today(TimeZone.getDefault());
        month = args.getInt(MONTH, today.getMonth());
        year = args.getInt(YEAR, today.getYear());
        enableSwipe = args.getBoolean(ENABLE_SWIPE, true);
        sixWeeksInCalendar = args.getBoolean(SIX_WEEKS_IN_CALENDAR, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftArrowButton = new Button(context);
        leftArrowButton.setText("<");
        Button rightArrowButton = new Button(context);
        rightArrowButton.setText(">");
        monthTitleTextView = new TextView(context);
        monthTitleTextView.setGravity(Gravity.CENTER);
        titleLayout.addView(leftArrowButton);
        titleLayout.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleLayout.addView(rightArrowButton);
        leftArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        rightArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        root.addView(titleLayout);

        weekdayGridView = newGridView(context);
        weekdayGridView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, WEEKDAYS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        root.addView(weekdayGridView);

        if (datePagerAdapters.isEmpty()) {
            datePagerAdapters.add(getNewDatesGridAdapter(month, year));
        }
        final CaldroidGridAdapter adapter = datePagerAdapters.get(0);
        GridView dateGridView = newGridView(context);
        dateGridView.setAdapter(adapter);
        dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate(adapter.datetimeList.get(position)), view, position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        dateGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (caldroidListener != null) {
                    caldroidListener.onLongClickDate(CalendarHelper.convertDateTimeToDate(adapter.datetimeList.get(position)), view);
                }
                return true;
            }
        });
        if (enableSwipe) {
            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                        return false;
                    }
                    changeMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
            });
            dateGridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    detector.onTouchEvent(event);
                    return false;
                }
            });
        }
        root.addView(dateGridView);

        showMonth();
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
        return root;
    }

    /** Moves the calendar by step months: the listener hears of it, then the grid shows the new month. */
    private void changeMonth(int step) {
        int index = year * 12 + month - 1 + step;
        year = index / 12;
        month = index % 12 + 1;
        if (caldroidListener != null) {
            caldroidListener.onChangeMonth(month, year);
        }
        showMonth();
    }

    private void showMonth() {
        monthTitleTextView.setText(year + "年" + month + "月");
        for (CaldroidGridAdapter adapter : datePagerAdapters) {
            adapter.setMonth(month, year);
        }
    }

    /** A seven-column grid as tall as all its rows, so it never scrolls itself. */
    private static GridView newGridView(Context context) {
        GridView grid = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        grid.setNumColumns(7);
        return grid;
    }
}
