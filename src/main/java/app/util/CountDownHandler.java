/*
 * Drives a CountDownTimer one message at a time. Each tick message lowers the remaining time, then
 * either finishes, schedules a shortened last wait, or reports progress and schedules the next
 * interval.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {
    final CountDownTimer timer;

    CountDownHandler(CountDownTimer timer) {
        this.timer = timer;
    }

    public void handleMessage(Message msg) {
        //获取对象锁
        synchronized (timer) {

            //计时消息
            if (msg.what == 1) {
                // Each message takes a full interval off. With total 2500 and interval 1000: 1500
                // left reports percent 40. Then 500 is less than the interval, so a 500 ms wait is
                // scheduled without onTick. The next message drops it to -500 and onFinish runs.
                timer.remainingMillis -= timer.intervalMillis;

                //如果剩余时长小于等于0
                if (timer.remainingMillis <= 0) {
                    //执行回调
                    timer.onFinish();
                //如果剩余时长小于时间间隔
                } else if (timer.remainingMillis < timer.intervalMillis) {
                    //在剩余时长之后再发送一次计时消息
                    sendMessageDelayed(obtainMessage(1), timer.remainingMillis);
                } else {
                    //执行回调
                    timer.onTick(timer.remainingMillis, (int) (100L * (timer.totalMillis - timer.remainingMillis) / timer.totalMillis));
                    //在时间间隔之后再发送一次计时消息
                    sendMessageDelayed(obtainMessage(1), timer.intervalMillis);
                }
            } else if (msg.what == 2) {
                //暂停消息：不再发送计时消息
            }
        }
    }
}
