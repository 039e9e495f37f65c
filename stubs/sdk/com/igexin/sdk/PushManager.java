// Stand-in for the Getui push SDK (its push service cannot be reached here): only the members the
// app calls, plus deliverPayload, which does what the push service does when a pass-through message
// arrives: it hands the payload to the app's receiver on ACTION with the extras the receiver reads.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class PushManager {
    public static final String ACTION = "com.igexin.sdk.action.ddkx";
    private static final PushManager instance = new PushManager();
    private static int messageCount;

    public static PushManager getInstance() { return instance; }

    private SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        SharedPreferences store = store(context);
        if (!store.contains("clientid")) {
            store.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).putBoolean("on", true).commit();
        }
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", getClientid(context));
        send(context, extras);
    }

    /**
     * The client id is made locally here. The Getui SDK gets it from its service, so it can be
     * null at first.
     */
    public String getClientid(Context context) { return store(context).getString("clientid", null); }
    public void turnOnPush(Context context) { store(context).edit().putBoolean("on", true).commit(); }
    public void turnOffPush(Context context) { store(context).edit().putBoolean("on", false).commit(); }
    public boolean isPushTurnedOn(Context context) { return store(context).getBoolean("on", false); }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return getClientid(context) != null && taskid != null && messageid != null;
    }

    /** Delivers a pass-through payload as the push service would; nothing arrives while push is off. */
    public boolean deliverPayload(Context context, byte[] payload) {
        if (getClientid(context) == null || !isPushTurnedOn(context)) return false;
        int n = ++messageCount;
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload);
        extras.putString("taskid", "task" + n);
        extras.putString("messageid", "msg" + n);
        send(context, extras);
        return true;
    }

    private void send(Context context, Bundle extras) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
