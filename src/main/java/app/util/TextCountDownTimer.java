/*
 * Countdown that shows the time left in a TextView as minutes and seconds on each tick. At the end
 * it sets 00:00, then passes the seconds value to an optional CancelOrderCallback.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;

public class TextCountDownTimer extends CountDownTimer {

    private Context context;

    /**
     * Always 3, and it is what handleResult receives. Nothing here changes it.
     */
    private int seconds = 3;

    private TextView timeView;

    //观察者
    private CancelOrderCallback listener;


    public TextCountDownTimer(long totalMillis,
                              long intervalMillis,
                              TextView timeView,
                              Context context) {
        //super（）传给父类的
        super(totalMillis, intervalMillis);
        this.timeView = timeView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished, int percent) {
        //获取要表示对应的分和秒
        long second = millisUntilFinished / 1000;
        // Integer division truncates, and minutes are never split into hours. So 65400 ms gives
        // second 65, minute 1 and 01:05, 999 ms already shows 00:00, and 3725000 ms shows 62:05.
        long minute = second / 60;

        //因为在tick里如果second到1位数会出现1:1这种格式所以需要在这里判别
        // 如果出现一位秒数，需要在前面补0
        if(minute >= 10) {
            timeView.setText(minute + ((second % 60) < 10 ? ":0" : ":") + second % 60);
        } else {
            if ((second % 60) < 10) {
                timeView.setText("0" + minute + ":0"+second % 60);
            } else {
                timeView.setText("0" + minute + ":" + second % 60);
            }
        }
    }

    //传入对应的观察者，便于回调
    public void setListener(CancelOrderCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onFinish() {
        timeView.setText("00:00");
        //回调取消接口
        if (listener != null) {
            // Reached only when setListener supplied a listener; otherwise the finish is shown on
            // screen but not reported.
            listener.handleResult(seconds);
        }
    }

}
