/*
 * Runs the screen that waits for a worker to take an order. Three image rings pulse in staggered
 * waves. With flag "1" the page opens an accept dialog built from the last push payload. Otherwise
 * it counts down ten minutes and listens for a "showDialog" broadcast that raises that dialog.
 * Dialog and timer results come back through handleResult, which goes home, cancels the order on
 * the server, or switches the page to a timed-out state in which the same button republishes the
 * order. The receiver is registered only on the non-"1" path and the timer may never be made, so
 * teardown checks both for null.
 */
package com.veltavan.ddkx.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.CancelOrderDialog;
import com.veltavan.ddkx.view.GrabOrderDialog;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import app.model.OrderPushMessage;
import app.util.CancelOrderCallback;
import app.util.OrderTypeUtils;
import app.util.TextCountDownTimer;

//等待报价页面
public class GrabOrderActivity extends BaseActivity implements CancelOrderCallback {

    TextView timingText;

    LinearLayout cancelLayout;

    ImageView waveSecondImage;

    ImageView waveFirstImage;

    TextView messageText;

    ImageView finishImage;

    ImageView waveThirdImage;

    LinearLayout homePageLayout;

    TextView orderStatusText;

    /**
     * Read from the "flag" extra; initOrder compares its normalized form with "1" to choose the
     * push-dialog path.
     */
    String flag;

    String orderId;

    private TextCountDownTimer countDownTimer;

    /**
     * These three values, 1, 2 and 3, are the same reason codes that handleResult switches on.
     */
    private int homeDialogType = 1;

    private int cancelDialogType = 2;

    private int timeoutDialogType = 3;

    private CancelOrderDialog dialog;

    /**
     * Each ring gets its own set so the three can be started at different moments.
     */
    private AnimationSet firstWaveSet;

    AnimationSet secondWaveSet;

    AnimationSet thirdWaveSet;

    private ShowDialogReceiver showDialogReceiver;

    /**
     * Runs once the views are bound. With flag "1" the dialog is opened straight from
     * PushReceiver.lastPayload, and no timer or receiver is made. Otherwise a 600000 ms countdown
     * (10 × 60 × 1000) ticking every 1000 ms drives timingText, and the receiver waits for the
     * push.
     */
    void initOrder() {
        if (OrderTypeUtils.normalize(flag).equals("1")) {
            firstWaveSet = createWaveAnimation();
            secondWaveSet = createWaveAnimation();
            thirdWaveSet = createWaveAnimation();
            startWaveAnimation();
            // Fixed at 00:00 here because no countdown runs on this path.
            timingText.setText("00:00");
            OrderPushMessage orderPushMessage = new Gson().fromJson(PushReceiver.lastPayload, OrderPushMessage.class);
            new GrabOrderDialog(this, orderPushMessage, orderId);
        } else {
            //若有人报价 继续完成后续步骤 否则显示超时并重新发单
            countDownTimer = new TextCountDownTimer(10 * 60 * 1000, 1000, timingText, this);
            // The activity registers itself as the timer's listener; handleResult is the callback
            // it implements.
            countDownTimer.setListener(this);
            countDownTimer.start();
            firstWaveSet = createWaveAnimation();
            secondWaveSet = createWaveAnimation();
            thirdWaveSet = createWaveAnimation();
            startWaveAnimation();
            Log.d("GrabOrderActivity", orderId);
            // Registered only after countDownTimer exists, because the receiver pauses that timer
            // when a push arrives.
            registerShowDialogReceiver();
        }
    }

    @Override
    public void handleResult(int reason) {
        // Reason 1 leaves for home. Reason 2 asks the server to cancel (status 3) and leaves at
        // once without waiting for the reply. Reason 3 swaps the page to its timed-out look and
        // stays.
        switch (reason) {
            case 1:
                openActivity(HomeActivity_.class);
                break;
            case 2:
                cancelOrderStatus();
                openActivity(HomeActivity_.class);
                break;
            case 3:
                // After this, orderStatusText no longer reads the cancel label, so the next click
                // on the cancel layout republishes the order in onViewClick instead of asking to
                // cancel.
                messageText.setText("等不到对的人，那就错过吧");
                orderStatusText.setText("重新下单");
                timingText.setVisibility(View.GONE);
                finishImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    //开始等待体力活接单
    final void startWaiting() {
        // Restores the waiting look undone by case 3 of handleResult, replaces countDownTimer with
        // a fresh ten-minute countdown, and restarts the rings.
        timingText.setVisibility(View.VISIBLE);
        finishImage.setVisibility(View.GONE);
        messageText.setText("有一种等待，叫做只为遇见对的人");
        orderStatusText.setText("取消订单");
        countDownTimer = new TextCountDownTimer(10 * 60 * 1000, 1000, timingText, this);
        countDownTimer.setListener(this);
        countDownTimer.start();
        startWaveAnimation();
    }

    void onViewClick(View v) {
        // The home button and the back key raise the same home dialog (type 1).
        switch (v.getId()) {
            case R.id.home_page:
                dialog = new CancelOrderDialog(this, homeDialogType);
                dialog.setListener(this);
                break;
            // The status text doubles as state: the cancel label means the page is still waiting,
            // and anything else (set in handleResult case 3) means it timed out.
            case R.id.cancel:
                //在没有接单的状态下点击“取消订单”按钮，提示用户是否取消寻找
                if (orderStatusText.getText().equals("取消订单")) {
                    dialog = new CancelOrderDialog(this, cancelDialogType);
                    dialog.setListener(this);
                } else {
                    republishOrder();
                }
                break;
        }
    }

    /**
     * One ring pulse scales from 1× to 1.5× about the view centre while alpha fades from 1.0 to
     * 0.1 over 2100 ms, both repeating forever (repeat count -1). Passing true makes the children
     * share the set's interpolator.
     */
    private AnimationSet createWaveAnimation() {
        //创建动画集，合并多个view变化的动画
        AnimationSet set = new AnimationSet(true);

        //缩放动画效果
        ScaleAnimation sa = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画执行时间
        sa.setDuration(2100);

        //出现次数
        sa.setRepeatCount(-1);

        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
        //设置动画执行时间
        aa.setDuration(2100);
        //出现次数
        aa.setRepeatCount(-1);

        //把动画效果加入到动画集中
        set.addAnimation(sa);
        set.addAnimation(aa);

        return set;
    }

    //用于创建波状动画
    private Handler handler = new GrabOrderAnimationHandler(this);


    /**
     * The first ring starts now, and messages 2 and 3 go to the handler at 700 and 1400 ms, a
     * third and two thirds of the 2100 ms pulse.
     */
    private void startWaveAnimation() {
        waveFirstImage.startAnimation(firstWaveSet);
        //handler定时发送，启动第二个动画效果
        handler.sendEmptyMessageDelayed(2, 700);
        handler.sendEmptyMessageDelayed(3, 1400);
    }

    //重新发布订单
    private void republishOrder() {
        // userId falls back to an empty string when preferences has no "id"; the reply goes to
        // GrabOrderSubmitCallback, which holds this activity.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "orderInfoService.againPublishOrder");
        params.put("id", orderId);
        params.put("userId", preferences.getString("id", ""));
        Log.d("GrabOrderActivity", JSON.toJSONString(params));
        new ApiClient.RequestBuilder().url("https://service.example/didi-api/centerHandler").params(params).execute(new GrabOrderSubmitCallback(this), this);
    }

    //取消订单
    private void cancelOrderStatus() {
        // Sends status "3" with an empty cancel reason; handleResult opens the home page right
        // after this call returns, before any reply.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "orderInfoService.updateOrderStatus");
        params.put("id", orderId);
        params.put("userId", preferences.getString("id", ""));
        params.put("status", "3");
        params.put("orderCancleReason", "");
        new ApiClient.RequestBuilder().url("https://service.example/didi-api/centerHandler").params(params).execute(new GrabOrderCancelCallback(this));
    }

    private class ShowDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "showDialog" action is acted on, which is also the only action the filter
            // registers.
            if (intent.getAction().equals("showDialog")) {
                OrderPushMessage orderPushMessage;
                try {
                    orderPushMessage = new Gson().fromJson(PushReceiver.lastPayload, OrderPushMessage.class);
                } catch (JsonSyntaxException e) {
                    // a push that is not JSON carries no order to show
                    return;
                }
                // The timer is paused only after the payload parses, so a push that is not JSON
                // leaves the countdown running.
                new GrabOrderDialog(GrabOrderActivity.this, orderPushMessage, orderId);
                //当接单dialog弹出时暂停倒计时
                countDownTimer.pause();
            }

        }
    }

    //动态注册接收器，用于接收服务器发送的broadcast，以弹出显示是否接单的dialog
    private void registerShowDialogReceiver() {
        showDialogReceiver = new ShowDialogReceiver();
        IntentFilter filter = new IntentFilter();
        //优先级1000
        filter.setPriority(1000);
        filter.addAction("showDialog");
        // API 33 (TIRAMISU) adds the overload with flags; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(showDialogReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(showDialogReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        //flag为"1"时不创建倒计时
        if (countDownTimer != null) {
            // countDownTimer stays null on the flag "1" path unless startWaiting has run.
            countDownTimer.cancel();
        }
        super.onDestroy();
        if (showDialogReceiver != null) {
            // Guarded because the receiver exists only when initOrder took the non-"1" path.
            unregisterReceiver(showDialogReceiver);
            showDialogReceiver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // A first back press (repeat count 0) is consumed to show the home dialog; held-key
        // repeats and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dialog = new CancelOrderDialog(GrabOrderActivity.this, homeDialogType);
            dialog.setListener(this);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        // Also runs on first display, after initOrder has already started the rings, and again
        // each time the page returns to the front.
        startWaveAnimation();
        super.onResume();
        Log.d("GrabOrderActivity", "onResume");
    }
}
