/*
 * Prompt that offers a phone call: the content view is inflated in the constructor so the chained
 * setters can fill it, and show() then wraps it in a new dialog sized to the screen. The number is
 * read only when the positive button is pressed, so it may be set at any time before that.
 */
package com.veltavan.ddkx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltavan.ddkx.R;

/**
 * Asks whether to call the worker; the positive button calls the number, the negative one closes.
 */
public class ContactMasterDialog implements View.OnClickListener {

    private Context context;
    private AlertDialog dialog;
    private View contentView;
    private TextView content;
    private String phoneNumber;

    public ContactMasterDialog(Context context) {
        this.context = context;
        // Inflated once here and reused by every show().
        contentView = LayoutInflater.from(context).inflate(R.layout.contact_dialog, null);
        content = (TextView) contentView.findViewById(R.id.content);
        contentView.findViewById(R.id.negetive).setOnClickListener(this);
        contentView.findViewById(R.id.positive).setOnClickListener(this);
    }

    public ContactMasterDialog setPromptText(String prompt) {
        content.setText(prompt);
        return this;
    }

    public ContactMasterDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public void show() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Each show() builds a fresh dialog around the same content view.
        dialog = new AlertDialog.Builder(context).create();
        // Shown before the content is set, since the dialog installs its own layout when shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setLayout(dm.widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == R.id.positive) {
            // ACTION_CALL dials at once instead of opening the dialer with the number filled in.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }
}
