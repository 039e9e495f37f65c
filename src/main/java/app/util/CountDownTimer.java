/*
 * Abstract countdown: start posts the first tick to a CountDownHandler that reschedules itself and
 * calls onTick and onFinish, while pause and cancel only drop pending messages. The handler is
 * created with the object on the constructing thread, which needs a Looper. Since remainingMillis
 * is never reset, a later start resumes from the last value, losing time spent inside the
 * interrupted interval.
 */
package app.util;

import android.os.Handler;

//倒计时工具类
public abstract  class CountDownTimer {
    //记录总时长
    long totalMillis;
    //记录剩余时长
    long remainingMillis;
    //记录每次计时的时间间隔
    final long intervalMillis;

    //负责按时间间隔发送计时消息
    private Handler handler = new CountDownHandler(this);
    //传入总时长与计时的时间间隔
    public CountDownTimer(long totalMillis, long intervalMillis) {
        //初始化总时长
        this.totalMillis = totalMillis;
        //初始化时间间隔
        this.intervalMillis = intervalMillis;
        //初始化剩余时长
        this.remainingMillis = totalMillis;
    }
    //如果调用此方法，则将handler中的计时消息和暂停消息全部清空
    public final void cancel() {
        // With both message kinds gone, no onTick or onFinish fires until start is called again.
        handler.removeMessages(1);
        handler.removeMessages(2);
    }
    //如果调用此方法，暂停倒计时。
    public final void pause() {
        //移除指定消息队列
        handler.removeMessages(1);
        //将一个 message 插入到当前消息队列的头部。
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
    }
    //如果调用此方法，开始倒计时
    public final synchronized CountDownTimer start() {
        //如果剩余时长小于等于0，则直接调用onFinish
        if (remainingMillis <= 0) {
            // When nothing remains, as with a timer built with total 0, onFinish runs at once on
            // the caller's thread and no message is posted. This also keeps the percent formula
            // from dividing by zero.
            onFinish();
        } else {
            //否则，在 intervalMillis 时间之后发送计时消息
            handler.sendMessageDelayed(handler.obtainMessage(1), intervalMillis);
        }
        return this;
    }
    //每个时间间隔回调一次，传入剩余时长和已完成的百分比
    public abstract void onTick(long millisUntilFinished, int percent);
    //倒计时结束时执行的方法
    public abstract void onFinish();


}
