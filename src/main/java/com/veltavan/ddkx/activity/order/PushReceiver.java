/*
 * Receives broadcasts from the push SDK and branches on the integer "action" extra. For a
 * pass-through message it sends a feedback receipt for the task and message ids, keeps the payload
 * text and broadcasts showDialog. When the payload parses as an order message of type "0", it also
 * posts a notification that opens GrabOrderActivity_ with that order's id. A client-id broadcast
 * only reads the id.
 */
package com.veltavan.ddkx.activity.order;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.model.OrderPushMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushManager;
import com.veltavan.ddkx.R;

public class PushReceiver extends BroadcastReceiver {

    /**
     * This class only ever appends to it, so it holds every payload received in this process,
     * joined with no separator.
     */
    public static StringBuilder payloadLog = new StringBuilder();

    /**
     * Keeps its old value when a message arrives without a payload, so the parsing below then
     * reads the previous payload again.
     */
    public static String lastPayload = "";

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // The receipt is sent before the payload is read, and its result is only printed.
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // new String(payload) decodes with the platform default charset, which is
                    // UTF-8 on Android.
                    String data = new String(payload);
                    lastPayload = data;
                    Log.d("GetuiSdkDemo", "receiver payload : " + data);
                    payloadLog.append(data);
                    Log.d("GetuiSdkDemo", "receiver payload : " + payloadLog);
                }
                // This broadcast goes out for every pass-through message, whether or not it
                // carries an order.
                context.sendBroadcast(new Intent("showDialog"));
                Gson gson = new Gson();

                // Only type "0" raises a notification. With an empty lastPayload, fromJson returns
                // null, and a payload that is not JSON carries no order; the null check skips both.
                OrderPushMessage order;
                try {
                    order = gson.fromJson(lastPayload, OrderPushMessage.class);
                } catch (JsonSyntaxException e) {
                    order = null;
                }
                if (order != null && "0".equals(order.getType())) {
                    // 在Android进行通知处理，首先需要重系统哪里获得通知管理器NotificationManager，它是一个系统Service。
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification.Builder builder = new Notification.Builder(context);
                    // From Android O a notification must name a channel, so the "order" channel is
                    // registered and the builder is rebuilt with that id before any settings are
                    // applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("order", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                        builder = new Notification.Builder(context, "order");
                    }
                    Notification notification = builder.setSmallIcon(R.drawable.applogo).setTicker(order.getServiceUserName() + "已经成功抢到您的订单!").setWhen(System.currentTimeMillis())
                            .setContentTitle(order.getServiceUserName() + "已经成功抢到您的订单!").setContentText(order.getServiceUserName() + "已经成功抢到您的订单!").build();
                    Intent notificationIntent = new Intent(context,GrabOrderActivity_.class);
                    notificationIntent.putExtra("flag", "1");
                    // The waiting screen hands "id" to the grab dialog, whose "知道了" opens that order.
                    notificationIntent.putExtra("id", order.getOrderId());
                    // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
                    // for this target, so only the latest extras are delivered.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                            notificationIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notification.contentIntent = contentIntent;
                    // The pattern means no delay, then 100 ms of vibration, a 100 ms pause and
                    // another 100 ms of vibration.
                    notification.vibrate = new long[]{0, 100, 100, 100};
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.defaults = Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    // The id is fixed at 1, so each new order notification replaces any that is
                    // still showing.
                    notificationManager.notify(1, notification);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                break;

            default:
                break;
        }
    }
}
