/*
 * Static helpers for reply status checks, empty-text checks, phone format checks and the app's
 * version lookup.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class OrderTypeUtils {
    /**
     * Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits;
     * anything else fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    //接口返回成功
    public static boolean isSuccess(String status) {
        return "A0000000".equals(status);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    //11位手机号码
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Reads the versionName of this app's own package and returns an empty string if the lookup
     * throws NameNotFoundException.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //null 转为 ""
    public static String normalize(String text) {
        return text == null ? "" : text;
    }

    /**
     * Both helpers only map null to an empty string and otherwise return the input unchanged.
     */
    public static String getTitle(String typeName) {
        return normalize(typeName);
    }

    public static String getImageUrl(String picUrl) {
        return normalize(picUrl);
    }
}
