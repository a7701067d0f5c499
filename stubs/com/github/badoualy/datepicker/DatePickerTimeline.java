/*
 * Each visible-date setter empties and rebuilds the row, and it builds no cells until both ends
 * are set; every selection, whether from the setter or from a tap, then recolours the cells by
 * checking each stored day's Calendar against the selected one with equals.
 */
package com.github.badoualy.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the date timeline view of an outside library that no registry serves: one tappable
 * cell per day from the first to the last visible date, the selected day marked. Months are
 * zero-based, as in {@link Calendar}. A tap selects that day and tells the listener.
 */
public class DatePickerTimeline extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int index);
    }

    private static final int SELECTED = Color.rgb(0x0D, 0x47, 0xA1);
    private static final int UNSELECTED = Color.rgb(0xE0, 0xE0, 0xE0);

    private final LinearLayout cells;
    private final List<Calendar> days = new ArrayList<>();
    private Calendar first;
    private Calendar last;
    private Calendar selected = Calendar.getInstance();
    private OnDateSelectedListener listener;

    public DatePickerTimeline(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        cells = new LinearLayout(context);
        scroller.addView(cells);
        addView(scroller);
    }

    public void setFirstVisibleDate(int year, int month, int day) {
        first = date(year, month, day);
        build();
    }

    public void setLastVisibleDate(int year, int month, int day) {
        last = date(year, month, day);
        build();
    }

    public void setSelectedDate(int year, int month, int day) {
        selected = date(year, month, day);
        mark();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedYear() {
        return selected.get(Calendar.YEAR);
    }

    public int getSelectedMonth() {
        return selected.get(Calendar.MONTH);
    }

    public int getSelectedDay() {
        return selected.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private void build() {
        cells.removeAllViews();
        days.clear();
        if (first == null || last == null) {
            return;
        }
        for (Calendar day = (Calendar) first.clone(); !day.after(last); day.add(Calendar.DAY_OF_MONTH, 1)) {
            final int index = days.size();
            final Calendar cellDay = (Calendar) day.clone();
            days.add(cellDay);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 16, 24, 16);
            cell.setText(day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                    + "\n" + day.get(Calendar.DAY_OF_MONTH));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = cellDay;
                    mark();
                    if (listener != null) {
                        listener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay(), index);
                    }
                }
            });
            cells.addView(cell);
        }
        mark();
    }

    private void mark() {
        for (int i = 0; i < days.size(); i++) {
            boolean isSelected = days.get(i).equals(selected);
            TextView cell = (TextView) cells.getChildAt(i);
            cell.setSelected(isSelected);
            cell.setBackgroundColor(isSelected ? SELECTED : UNSELECTED);
            cell.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
        }
    }
}
