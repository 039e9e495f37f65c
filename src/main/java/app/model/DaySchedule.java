/*
 * Holds one day's schedule as plain bean state: a dayTime and a titleTime string and a list of
 * RangeItem ranges. Values are read and written only through getters and setters, which do no
 * checks.
 */
package app.model;

import java.util.List;

/**
 * 单天用户日程安排
 */
public class DaySchedule {

    private String dayTime;
    private String titleTime;
    private List<RangeItem> timeRanges;

    public String getDayTime() {
        return dayTime;
    }

    public List<RangeItem> getTimeRanges() {
        return timeRanges;
    }

    public String getTitleTime() {
        return titleTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setTimeRanges(List<RangeItem> timeRanges) {
        this.timeRanges = timeRanges;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }
}
