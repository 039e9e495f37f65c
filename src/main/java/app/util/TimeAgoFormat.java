/*
 * Turns a yyyy-MM-dd HH:mm:ss string into a short Chinese relative-time label by comparing it with
 * the current time in whole seconds.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoFormat {

    private static Long parseTime(String curTime) {
        // Stays 0 when parsing fails, so an unparseable string is measured from the epoch and
        // lands in the years branch.
        Long time = 0l;
        //将时间字符串解析为毫秒数，解析失败则为0
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time = format.parse(curTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getTimeAgo(String curTime) {
        String timeAgo = "";

        Long currentTime = new Date().getTime()/1000;

        // A future time gives a negative difference and falls into the first branch.
        Long compareTime = currentTime - parseTime(curTime)/1000;

        if (compareTime < 60) {
            timeAgo = "刚刚";
        } else if (compareTime < 60*30) {
            timeAgo = (compareTime/60)+"分钟前";
        } else if (compareTime < 60*60) {
            timeAgo = "半小时前";
        } else if (compareTime < 60*60*24) {
            timeAgo = (compareTime/(60*60))+"小时前";
        } else if (compareTime < 60*60*24*15) {
            timeAgo = (compareTime/(60*60*24))+"天前";
        } else if (compareTime < 60*60*24*30) {
            timeAgo = "半个月前";
        } else if (compareTime < 60*60*24*30*6) {
            // A month counts as 30 days, so a gap of 100 days gives 100/30 = 3 months.
            timeAgo = (compareTime/(60*60*24*30))+"月前";
        } else if (compareTime < 60*60*24*30*12) {
            timeAgo = "半年前";
        } else if (compareTime >= 60*60*24*30*12) {
            // This test always holds when reached, so the returned label is never empty.
            timeAgo = (compareTime/(60*60*24*30*12))+"年前";
        }
        return timeAgo;
    }
}
