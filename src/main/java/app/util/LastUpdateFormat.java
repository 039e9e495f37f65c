package app.util;

import java.text.SimpleDateFormat;

/**
 * 描述：最后更新格式化
 */
public class LastUpdateFormat{

    public static String getLastUpdateText() {
        // The pattern is month-day followed by hour:minute. A new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        StringBuilder text = new StringBuilder();
        text.append("\u4e0a\u6b21\u66f4\u65b0:");
        text.append(format.format(Long.valueOf(System.currentTimeMillis())));
        return text.toString();
    }


}
