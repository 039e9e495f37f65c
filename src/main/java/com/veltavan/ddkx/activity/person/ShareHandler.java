/*
 * Maps msg.what codes to toast texts on the main thread; any code outside 1 to 6 shows nothing.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 显示分享结果：1 新浪微博、2 微信、3 微信朋友圈、4 QQ 分享成功，5 取消，6 失败
 */
class ShareHandler extends Handler {

    ShareHandler(ShareActivity activity) {
        // Bound to the main looper, so messages sent from any thread show their toast on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showMessage("新浪微博分享成功");
                break;
            case 2:
                activity.showMessage("微信分享成功");
                break;
            case 3:
                activity.showMessage("微信朋友圈分享成功");
                break;
            case 4:
                activity.showMessage("QQ分享成功");
                break;
            case 5:
                activity.showMessage("已取消分享");
                break;
            case 6:
                activity.showMessage("分享失败");
                break;
        }
    }

    final ShareActivity activity;
}
