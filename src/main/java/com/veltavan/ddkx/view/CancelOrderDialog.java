/*
 * Shows a centred confirmation dialog with a prompt and two buttons. The constructor builds and
 * shows it at once, and a caller then registers a CancelOrderCallback with setListener. The left
 * button dismisses the dialog and reports the construction-time type to that callback. The right
 * button, an outside tap or back only close it.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import app.util.CancelOrderCallback;

public class CancelOrderDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    private TextView promptView;
    private Button leftButton;
    private Button rightButton;
    /**
     * Passed unchanged to the callback; the value 1 also replaces the prompt and button texts with
     * alternate wording.
     */
    private int type;

    public CancelOrderDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // show() runs before the content is set, so the custom view put on the window below takes
        // the place of the dialog's default layout.
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.cancel_order, null);
        promptView = (TextView) view.findViewById(R.id.prompt);
        leftButton = (Button) view.findViewById(R.id.determine_left);
        rightButton = (Button) view.findViewById(R.id.determine_right);
        // Any type other than 1 keeps the texts from the layout.
        if (type == 1) {
            promptView.setText("返回首页后订单保留，可继续发单");
            rightButton.setText("不返回");
            leftButton.setText("返回首页");
        }
        Window window = dialog.getWindow();
        window.setContentView(view);
        // For example, a 1080 pixel wide display gives an 864 pixel wide dialog; height follows
        // the content.
        window.setLayout(width * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * The dialog is already showing when this is set, so a left tap made before it is set only
     * dismisses.
     */
    private CancelOrderCallback listener;

    public void setListener(CancelOrderCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.determine_left:
                dialog.dismiss();
                if (listener != null) {
                    listener.handleResult(type);
                }
                break;
            case R.id.determine_right:
                dialog.dismiss();
                break;
        }
    }
}
