/*
 * Shows the time ranges of one DaySchedule as cells, each with its range text and a background
 * chosen from its state. A fresh view is inflated on every getView call and convertView is never
 * reused.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import app.model.DaySchedule;
import app.model.RangeItem;

public class TimeRangeAdapter extends BaseAdapter {
    private Context context;
    private DaySchedule timeGroup;

    public TimeRangeAdapter(Context context, DaySchedule timeGroup) {
        this.context = context;
        this.timeGroup = timeGroup;
    }

    @Override
    public int getCount() {
        // The count is read live from the schedule's list, so list changes show once the adapter
        // is notified.
        return timeGroup.getTimeRanges().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.servicetime_item_layout, null);
        TextView timeView = (TextView) itemView.findViewById(R.id.timeView);
        RangeItem item = timeGroup.getTimeRanges().get(position);
        timeView.setText(item.getRange());
        // Out-of-date wins over selection: an expired range gets ic_selected_no even if it is
        // marked selected. Otherwise a selected range gets ic_selected_actived and the rest get
        // ic_selected_normal.
        if (item.getIsOutOfDate())
            timeView.setBackgroundResource(R.drawable.ic_selected_no);
        else {
            if (item.getIsSelected()) {
                timeView.setBackgroundResource(R.drawable.ic_selected_actived);
            } else timeView.setBackgroundResource(R.drawable.ic_selected_normal);
        }

        return itemView;
    }
}
