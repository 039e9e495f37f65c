/*
 * Builds and shows the leave-or-stay prompt from its constructor, so creating one is enough to
 * display it; one onClick handles both choices.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.activity.order.PlaceOrderActivity;

/**
 * Asks before leaving the order form: leaving closes the form, continuing keeps it.
 */
public class BackPlaceOrderDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private PlaceOrderActivity activity;

    public BackPlaceOrderDialog(PlaceOrderActivity activity) {
        this.activity = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dialog = new AlertDialog.Builder(activity).create();
        // Back or an outside touch only closes the prompt; the form stays open.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Shown before the content is set, because the dialog installs its own layout when shown
        // and would replace this view.
        dialog.show();
        View view = LayoutInflater.from(activity).inflate(R.layout.back_order, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        // Width is four fifths of the screen, e.g. 864 px on a 1080 px wide display.
        window.setLayout(dm.widthPixels * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        view.findViewById(R.id.secretly_select).setOnClickListener(this);
        view.findViewById(R.id.continue_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either choice closes the prompt first; only the leave button also ends the activity.
        dialog.dismiss();
        if (v.getId() == R.id.secretly_select) {
            activity.finish();
        }
    }
}
