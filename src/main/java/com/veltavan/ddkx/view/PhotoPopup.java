/*
 * Inflates the chooser layout as the popup's own content and routes all three buttons to the one
 * listener the caller passes, which must tell them apart by view id.
 */
package com.veltavan.ddkx.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.veltavan.ddkx.R;

/**
 * 底部弹出的选择头像窗口：拍照、从相册选择、取消，点击交给传入的监听器
 */
public class PhotoPopup extends PopupWindow {

    public PhotoPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.pop_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
