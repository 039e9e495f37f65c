/*
 * File helpers for images on external storage. One builds a File inside a folder, creating the
 * folder first. One writes a bitmap as JPEG to the storage root. One makes the camera folder when
 * storage is mounted. None reports whether a folder was actually created.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 描述：图像读取和保存
 * <p>方法：</p>
 * <p>{@link #createFileIn(String, String)}</p>
 * <p>{@link #ensureCameraDir()}</p>
 * <p>{@link #saveBitmap(Bitmap)}</p>
 */
public class ImageFiles {

    //通过获取外部存储地址来设置保存图片的地址
    public static String photoDir = 
            new StringBuilder().append(Environment.getExternalStorageDirectory())
                    .append("/Photo_LJ/").toString();


    //设置文件夹和文件的路径，如果不存在文件夹则创建，最后返回对应的文件对象。
    public static File createFileIn(String path, String filename) {
        File dir = new File(path);

        // The mkdirs result is not checked, and the returned File is only a path; the file itself
        // is not created here.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, filename);
    }

    //以当前时间为文件名，将位图保存到外部存储根目录，返回文件的绝对路径；文件无法写入时返回 null
    public static synchronized String saveBitmap(Bitmap bitmap) {
        File storageDir = Environment.getExternalStorageDirectory();
        // Named by the current time in milliseconds plus .jpg, such as 1234567890123.jpg, and
        // placed in the storage root, not in photoDir.
        File file = new File(storageDir, String.format("%s.jpg", new Date().getTime()+""));
        //判断是否存在文件
        if (file.exists()) {
            //存在则删除！
            file.delete();
        }
        FileOutputStream out = null;
        try {
            //在这里拿到了流对象
            out = new FileOutputStream(file);

            //进行文件的压缩操作
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (FileNotFoundException e) {
            //打印异常
            e.printStackTrace();
            // Null is returned only when the stream cannot be opened. A compress call returning
            // false, or a failed flush or close, still leads to the path being returned.
            return null;
        } finally {
            //最后始终执行到这里的代码
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //返回文件的路径
        return file.getAbsolutePath();
    }
    //存储相机目录
    public static void ensureCameraDir() {
        File path;
        //getExternalStorageState = mounted 代表可用 否则不可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera");
            if (!path.exists()) {
                // Created only when missing; callers get no result telling them whether it exists
                // afterwards.
                path.mkdirs();
            }
        }
    }
}
