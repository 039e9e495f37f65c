/*
 * Builds a seven-day service-time picker with one GridView page per day starting today. Each page
 * lists ServiceTimeOptions.timeRanges, with ranges that have already ended marked out of date, and
 * a ViewPager under a scrollable tab strip pages through them. The arrow images scroll the tab
 * strip. The Done button passes the stored time text to the listener, or shows a toast asking for
 * a service time when none is set.
 */
package com.veltavan.ddkx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.ServiceTimeOptions;
import app.adapter.TimeRangeAdapter;
import app.adapter.TimeRangePagerAdapter;
import app.model.DaySchedule;
import app.model.RangeItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ServicetimeView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private List<View> pageViews;
    private List<DaySchedule> dayList;

    public ServicetimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    
    /**
     * Parses text in the pattern 'yyyy年MM月dd日 HH:mm' and reports whether it is earlier than now,
     * where now is rounded down to the minute by formatting and reparsing it in the same pattern.
     * Unparseable text counts as not out of date.
     */
    private Boolean isOutOfDate(String selectDate){
    	Boolean isOutOfDate = false;
    	SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		try {
			Date date = format.parse(selectDate);
			String today = format.format(System.currentTimeMillis());
			Date dateToday = format.parse(today);
			if (date.compareTo(dateToday) == -1) {
				isOutOfDate = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return isOutOfDate;
    }

    /**
     * Builds the schedule for the day that lies offset days after today, with a fresh RangeItem
     * for each configured range.
     */
    private DaySchedule createDay(int offset) {
        DaySchedule day = new DaySchedule();
        List<RangeItem> timeRanges = new ArrayList<RangeItem>();
        for (String range: ServiceTimeOptions.timeRanges) {
            RangeItem item = new RangeItem();
            item.setRange(range);
            timeRanges.add(item);
        }
        day.setTimeRanges(timeRanges);

        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        String dayTime = dateFormat.format(calendar.getTime());
        day.setDayTime(dayTime);

        // Drops the four-digit year and the character after it, leaving month and day for the tab
        // title.
        String subDateStr = dayTime.substring(5);
        if (offset == 0) {
            day.setTitleTime("今天\n" + subDateStr);
        } else if (offset == 1) {
            day.setTitleTime("明天\n" + subDateStr);
        } else {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps Sunday
            // to case 0.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (dayOfWeek - 1) {
                case 0:
                    day.setTitleTime("周日\n" + subDateStr);
                    break;
                case 1:
                    day.setTitleTime("周一\n" + subDateStr);
                    break;
                case 2:
                    day.setTitleTime("周二\n" + subDateStr);
                    break;
                case 3:
                    day.setTitleTime("周三\n" + subDateStr);
                    break;
                case 4:
                    day.setTitleTime("周四\n" + subDateStr);
                    break;
                case 5:
                    day.setTitleTime("周五\n" + subDateStr);
                    break;
                case 6:
                    day.setTitleTime("周六\n" + subDateStr);
                    break;
            }
        }
		// A range is out of date once its end time has passed: a range written as '08:00-10:00' is
		// checked as the day's date plus '10:00'.
		for (RangeItem timeRangeItem : day.getTimeRanges()) {
			timeRangeItem.setIsOutOfDate(isOutOfDate(day.getDayTime() + " " + timeRangeItem.getRange().split("-")[1]));
		}
        return day;
    }
    
    /**
     * One adapter per day, in the same order as dayList and pageViews.
     */
    List<TimeRangeAdapter> adapters = new ArrayList<TimeRangeAdapter>();

    private void init() {
        // Inflated without a parent, so the root's XML layout params are dropped and addView below
        // gives it this layout's defaults.
        View rootView = LayoutInflater.from(context).inflate(R.layout.select_service_time_layout, null);
        leftArrow = (ImageView) rootView.findViewById(R.id.left_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow = (ImageView) rootView.findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(this);
        rootView.findViewById(R.id.actionDone).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (time != null && !"".equals(time)) {
					if (listener != null) {
						listener.onTimeSelected(time);
					}
				}else{
					Toast.makeText(context, "请选择服务时间", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabStrip);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        pageViews = new ArrayList<View>();
        dayList = new ArrayList<DaySchedule>();
        // Index i is both the day offset and the page position, so page 0 is today and page 1 is
        // tomorrow.
        for (int i=0; i<7; i++) {
            DaySchedule day = createDay(i);
            dayList.add(day);
            GridView gridView = new GridView(context);
            gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setNumColumns(4);
            gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.gridviewSpace));
            gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.gridviewSpace));
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            TimeRangeAdapter adapter = new TimeRangeAdapter(context, day);
            adapters.add(adapter);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new TimeRangeItemClickListener(this, day));
            pageViews.add(gridView);
        }
        if (dayList.size() > 0) {
            viewPager.setAdapter(new TimeRangePagerAdapter(dayList, pageViews));
        }
        tabStrip.setViewPager(viewPager);
        addView(rootView);
    }

    /**
     * Unselects every range on all seven days, for callers that keep a single selection across
     * pages.
     */
    final void clearSelection() {
        for (DaySchedule day: dayList) {
            for (RangeItem rangeItem: day.getTimeRanges()) {
                rangeItem.setIsSelected(false);
            }
        }
    }

    /**
     * Only the two arrows use this listener, so any click that is not on the left arrow scrolls
     * the tab strip right by the smoothScrollX dimension.
     */
    @Override
    public void onClick(View v) {
        if (v == leftArrow) {
            tabStrip.smoothScrollBy(-getResources().getDimensionPixelSize(R.dimen.smoothScrollX), 0);
        } else {
            tabStrip.smoothScrollBy(getResources().getDimensionPixelSize(R.dimen.smoothScrollX), 0);
        }
    }
    
    /**
     * Text reported by the Done button; null or empty means nothing has been chosen yet.
     */
    String time;
    
    OnTimeSelectListener listener;
    
    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String time);// 时间文本
    }

}
