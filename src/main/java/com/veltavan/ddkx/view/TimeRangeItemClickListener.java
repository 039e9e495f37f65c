/*
 * Click handler for one day's range list: it marks a single range selected across the whole view
 * and stores the day-plus-range value in the view's time field.
 */
package com.veltavan.ddkx.view;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.TimeRangeAdapter;
import app.model.DaySchedule;
import app.model.RangeItem;

/**
 * Selects the tapped time range of one day; the chosen value is the day followed by the range.
 */
class TimeRangeItemClickListener implements AdapterView.OnItemClickListener {
    final ServicetimeView timeView;
    final DaySchedule day;

    TimeRangeItemClickListener(ServicetimeView timeView, DaySchedule day) {
        this.timeView = timeView;
        this.day = day;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the list rows being in the same order as getTimeRanges().
        RangeItem item = day.getTimeRanges().get(position);
        //已过期的时间段不可选
        if (item.getIsOutOfDate()) {
            return;
        }
        // The selection is cleared first so only one range is marked across all days.
        timeView.clearSelection();
        item.setIsSelected(true);
        // Every day's adapter refreshes, since the range that was cleared may be in another list.
        for (TimeRangeAdapter adapter : timeView.adapters) {
            adapter.notifyDataSetChanged();
        }
        timeView.time = day.getDayTime() + item.getRange();
    }
}
