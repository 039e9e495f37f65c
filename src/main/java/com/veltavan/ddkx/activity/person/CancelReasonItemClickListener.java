/*
 * Turns a tap on a cancel-reason row into an order status update request, then closes the reason
 * dialog.
 */
package com.veltavan.ddkx.activity.person;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

class CancelReasonItemClickListener implements AdapterView.OnItemClickListener {

    CancelReasonItemClickListener(OrderDetailActivity activity, AlertDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> params = new HashMap();
        params.put("cmd", "orderInfoService.updateOrderStatus");
        params.put("id", activity.orderId);
        // The user id comes from the activity's preferences under "id" and falls back to an empty
        // string when absent.
        params.put("userId", activity.preferences.getString("id", ""));
        params.put("status", "3");
        // The reason sent is the text shown in the tapped row's contentTv view, not a value looked
        // up by position.
        params.put("orderCancleReason", ((TextView) view.findViewById(R.id.contentTv)).getText().toString());
        new ApiClient.RequestBuilder().url("https://api.example/centerHandler").params(params).execute(new CancelOrderCallback(this));
        // The dialog is dismissed as soon as the request is queued; CancelOrderCallback reports
        // the result later.
        dialog.dismiss();
    }

    final OrderDetailActivity activity;
    final AlertDialog dialog;
}
