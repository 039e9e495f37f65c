/*
 * Handles the two buttons of the avatar popup on PesronDataActivity. One starts the camera and has
 * it write to a timestamped file; the other opens the image gallery picker. Both start an activity
 * for result, with request code 2 for the camera and 1 for the gallery, so the activity's result
 * handling must tell the two apart by that code.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.veltavan.ddkx.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.ImageFiles;

class AvatarPickClickListener implements
        android.view.View.OnClickListener {
    final PesronDataActivity activity;

    AvatarPickClickListener(PesronDataActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.popupWindow.dismiss();
        switch (view.getId()) {
            case R.id.btn_take_photo: {
                activity.popupWindow.dismiss();
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat simpledateformat = new SimpleDateFormat(
                        "'IMG'_yyyyMMddHHmmss");
                // photoName is kept on the activity so the result handler can find the photo at
                // DCIM/Camera/<photoName>.jpg. The quoted IMG is literal, giving IMG_ followed by
                // 14 digits of local time.
                activity.photoName = simpledateformat.format(date);
                ImageFiles.ensureCameraDir();
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The output extra makes the camera app save the full image to this file instead
                // of only returning a thumbnail.
                intent.putExtra("output", Uri.fromFile(new File(
                        Environment.getExternalStorageDirectory() + "/DCIM/Camera",
                        activity.photoName + ".jpg")));
                activity.startActivityForResult(intent, 2);
                break;
            }
            case R.id.btn_pick_photo: {
                activity.popupWindow.dismiss();
                Intent intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                activity.startActivityForResult(intent, 1);
                break;
            }
            default:
                break;
        }
    }
}
