/*
 * Shows one service order. Each onResume sends a queryOrderInfo request for orderId, and fillViews
 * lays out the order held in the order field. fillViews chooses the header, the cancel panel and
 * the action button from the order status. A tap on the action button is dispatched on the status
 * again and leads to a bottom cancel-reason dialog, a toast or the assessment screen. Header taps
 * open the master page with the masterId that fillViews stored. The phone icon opens a contact
 * dialog. Back goes to the home screen or finishes, depending on source.
 */
package com.veltavan.ddkx.activity.person;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.home.HomeActivity_;
import com.veltavan.ddkx.activity.order.MasterActivity_;
import com.veltavan.ddkx.adapter.order.CancelReasonAdapter;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.view.ContactMasterDialog;

import java.util.HashMap;
import java.util.Map;

import app.model.ServiceOrder;
import app.model.UserAccount;
import app.util.OrderTypeUtils;

public class OrderDetailActivity extends BaseActivity
{

    private void loadOrderInfo()
    {
        // The request carries only the command name and orderId. OrderDetailCallback receives this
        // activity, and the activity is also passed to execute.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "orderInfoService.queryOrderInfo");
        map.put("id", orderId);
        new com.veltavan.ddkx.net.ApiClient.RequestBuilder().url("https://www.service.example/api/centerHandler").params(map).execute(new OrderDetailCallback(this), this);
    }

    /**
     * Requires order to be set. Status maps to a case: "0"→0, "1"→1, "3"→2, "2"→3, "7"→4. Any
     * other status returns after the common fields are filled and leaves the button and the cancel
     * panel as they were. Example: status "3" shows the cancel panel with the order's cancel
     * reason and hides the button.
     */
    final void fillViews()
    {
        // Header visibility is set before the status switch; case 0 later forces it hidden even
        // when grab info exists.
        headLayout.setVisibility(order.getOrderGrabInfo() != null ? View.VISIBLE : View.GONE);
        if(order.getOrderGrabInfo() != null)
        {
            UserAccount useraccount = order.getOrderGrabInfo().getServiceUser();
            masterName.setText(useraccount.getNickname());
            masterCompany.setText(useraccount.getUserSource());
            grabCount.setText((new StringBuilder("\u62A2\u5355")).append(useraccount.getWorkerOrderCount()).append("\u6B21").toString());
            // masterId changes only when grab info exists, so without grab info it keeps the value
            // from an earlier load, or null.
            masterId = useraccount.getId();
        }
        serviceType.setText(order.getServiceType().getTypeName());
        serviceAddress.setText(order.getServiceAddress());
        serviceTime.setText(order.getServiceTime());
        payTip.setText(order.getIsPayFee());
        remark.setText(order.getRemark());
        status = order.getStatus();
        int i = -1;
        switch(status.hashCode())
        {
        case 48: // '0'
            if(status.equals("0"))
                i = 0;
            break;

        case 51: // '3'
            if(status.equals("3"))
                i = 2;
            break;

        case 50: // '2'
            if(status.equals("2"))
                i = 3;
            break;

        case 49: // '1'
            if(status.equals("1"))
                i = 1;
            break;

        case 55: // '7'
            if(status.equals("7"))
                i = 4;
            break;
        }
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
            actionButton.setText("\u53D6\u6D88\u8BA2\u5355");
            actionButton.setVisibility(View.VISIBLE);
            // Status "0" hides the header whatever the grab info; statuses "1" and "7" keep the
            // visibility set above.
            headLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            return;

        case 1: // '\001'
        case 4: // '\004'
            actionButton.setText("\u53D6\u6D88\u8BA2\u5355");
            actionButton.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            return;

        case 2: // '\002'
            cancelLayout.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            cancelReason.setText(order.getOrderCancleReason());
            return;

        case 3: // '\003'
            cancelLayout.setVisibility(View.GONE);
            break;
        }
        // Only status "2" reaches this point. TextUtils.equals accepts null, so a null isEvaluate
        // keeps the button visible; only exactly "YES" hides it.
        actionButton.setText("\u670D\u52A1\u8BC4\u4EF7");
        if(TextUtils.equals("YES", order.getIsEvaluate()))
            actionButton.setVisibility(View.GONE);
        else
            actionButton.setVisibility(View.VISIBLE);
    }

    private void showCancelDialog()
    {
        // The dialog is shown before its window is customised, because AlertDialog installs its
        // own layout when first shown and the content set afterwards replaces it. Bottom gravity
        // and MATCH_PARENT width place it as a full-width sheet at the bottom. The cancel button
        // and the reason list listener each receive the dialog instance.
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(context)).create();
        alertdialog.show();
        Window window = alertdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.order_detail_dialog, null);
        ((Button)view.findViewById(R.id.cancelbt)).setOnClickListener(new DialogDismissClickListener(this, alertdialog));
        ListView listview = (ListView)view.findViewById(R.id.lv);
        listview.setAdapter(new CancelReasonAdapter(context));
        listview.setOnItemClickListener(new CancelReasonItemClickListener(this, alertdialog));
        window.setContentView(view);
        window.setWindowAnimations(R.style.bottomDialogStyle);
    }

    void initToolbar()
    {
        setLeftButton(0, R.drawable.ic_back, new OrderDetailBackClickListener(this));
        setTitleText("\u8BE6\u60C5");
    }

    /**
     * The status mapping here differs from fillViews: "0" and "1" open the cancel dialog, "7"
     * shows a toast, "2" opens the assessment screen, and "3" or any other value does nothing. The
     * status is read again from order, not from the cached status field.
     */
    void handleClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.head_pic:
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", masterId);
            openActivity(MasterActivity_.class, new Bundle[] {
                bundle1
            });
            return;

        case R.id.phone:
            // Assumes the order has grab info. The account string appears in the prompt and is
            // also passed as the number to call.
            String s = order.getOrderGrabInfo().getServiceUser().getAccount();
            (new ContactMasterDialog(context)).setPromptText((new StringBuilder("\u786E\u5B9A\u8981\u8054\u7CFB")).append(s).append("\u5417").toString()).setPhoneNumber(s).show();
            return;

        case R.id.actionbt:
            break;
        }
        String s1 = order.getStatus();
        int i = -1;
        switch(s1.hashCode())
        {
        case 48: // '0'
            if(s1.equals("0"))
                i = 0;
            break;

        case 49: // '1'
            if(s1.equals("1"))
                i = 1;
            break;

        case 50: // '2'
            if(s1.equals("2"))
                i = 2;
            break;

        case 55: // '7'
            if(s1.equals("7"))
                i = 3;
            break;
        }
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
        case 1: // '\001'
            showCancelDialog();
            return;

        case 3: // '\003'
            Toast.makeText(context, "\u5DF2\u7ECF\u5F00\u5DE5\u4E0D\u53EF\u53D6\u6D88", Toast.LENGTH_SHORT).show();
            return;

        case 2: // '\002'
            break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getId());
        // The assessment screen gets the order id and the service user as a Serializable, so
        // status "2" requires grab info on the order.
        bundle.putSerializable("serviceUser", order.getOrderGrabInfo().getServiceUser());
        openActivity(ServiceAssessActivity_.class, new Bundle[] {
            bundle
        });
    }

    @Override
    public void onBackPressed()
    {
        // Only a source that normalizes to "GrabOrder" opens the home screen; every other source
        // finishes this activity.
        if(OrderTypeUtils.normalize(source).equals("GrabOrder"))
            openActivity(HomeActivity_.class);
        else
            finish();
    }

    @Override
    protected void onResume()
    {
        // The query runs before super.onResume, on first display and on every return from a screen
        // this activity opened.
        loadOrderInfo();
        super.onResume();
    }

    LinearLayout headLayout;
    ImageView headPic;
    TextView masterName;
    TextView masterCompany;
    TextView grabCount;
    ImageView phoneIcon;
    TextView serviceType;
    TextView serviceAddress;
    TextView serviceTime;
    TextView payTip;
    TextView remark;
    LinearLayout cancelLayout;
    TextView cancelReason;
    Button actionButton;
    /**
     * orderId and source are filled from the intent extras "id" and "from".
     */
    String orderId;
    String source;
    ServiceOrder order;
    private String masterId;
    /**
     * Cache of order.getStatus() from the last fillViews.
     */
    private String status;
}
