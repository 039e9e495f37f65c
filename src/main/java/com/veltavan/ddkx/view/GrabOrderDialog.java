/*
 * Shows a centred dialog with a service provider's name, company and avatar, taken from an
 * OrderPushMessage. Back and outside taps are disabled, so the acknowledge button is the only
 * control here that closes it. That button first opens the order detail screen for the separately
 * passed order id. The call button instead stacks a ContactMasterDialog for the provider's phone
 * number on top and leaves this dialog open.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.person.OrderDetailActivity_;

import app.model.OrderPushMessage;
import app.util.OrderTypeUtils;

public class GrabOrderDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    /**
     * Kept for onClick, which reads the phone number from it only when the call button is tapped.
     */
    private OrderPushMessage order;
    /**
     * Sent to the detail screen as its id extra; it is passed in alongside the push message rather
     * than read from it.
     */
    private String orderId;


    public GrabOrderDialog(Context context, OrderPushMessage order, String orderId) {

        this.context = context;
        this.order = order;
        this.orderId = orderId;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Shown before the view is set, so the window content set below takes the place of the
        // default dialog layout.
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.already_grab_order, null);
        TextView name = (TextView) view.findViewById(R.id.master_name);
        name.setText(OrderTypeUtils.normalize(order
                .getServiceUserName()));
        TextView company = (TextView) view.findViewById(R.id.housekeeping_name);
        company.setText(OrderTypeUtils.normalize(order.getServiceCompany()));
        ImageView picture = (ImageView) view.findViewById(R.id.head_pic);
        // One placeholder drawable covers three cases: while the avatar loads, when its URI is
        // empty, and when loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_man)
                .showImageForEmptyUri(R.drawable.ic_man)
                .showImageOnFail(R.drawable.ic_man).build();
        // Loads asynchronously, so the placeholder stays visible until the image arrives.
        ImageLoader.getInstance().displayImage(order.getServiceHeader(), picture, options);

        Window window = dialog.getWindow();
        window.setContentView(view);
        // Four fifths of the display width; for example, 720 pixels gives 576, with height
        // following the content.
        window.setLayout(width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        view.findViewById(R.id.call_phone).setOnClickListener(this);
        view.findViewById(R.id.know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.call_phone:
                String phoneNum = order.getServicePhone();
                // The contact dialog is configured by chained calls (prompt, number, then show)
                // and opens over this one, which stays open.
                new ContactMasterDialog(context)
                        .setPromptText("确定要联系" + phoneNum + "吗")
                        .setPhoneNumber(phoneNum)
                        .show();
                break;
            case R.id.know:
                Log.d("zxc", "dianji");
                // Opens the detail screen for this order id and closes this dialog.
                intent = new Intent();
                intent.putExtra("id", orderId);
                intent.putExtra("flag", "get");
                intent.putExtra("from", "GrabOrder");
                intent.setClass(context, OrderDetailActivity_.class);
                context.startActivity(intent);
                // Dismissed after startActivity, so the detail screen is already launched when
                // this dialog closes.
                dialog.dismiss();
                break;
        }
    }
}
