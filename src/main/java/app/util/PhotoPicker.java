/*
 * Starts the system crop screen for the given image Uri; the calling activity's onActivityResult
 * must handle the result.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 描述：调用系统裁剪，裁剪结果以 Bitmap（extra "data"）按请求码 3 返回
 */
public class PhotoPicker {

    public static void cropImage(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Square crop: a 1:1 aspect ratio and a 150 by 150 pixel output.
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }
}
