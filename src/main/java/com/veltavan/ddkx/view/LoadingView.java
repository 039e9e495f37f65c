/*
 * Layout for a loading state. hide() leaves it attached so it can be shown again, while dismiss()
 * detaches it.
 */
package com.veltavan.ddkx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 加载中的视图：hide() 隐藏自身，dismiss() 将自身移出父布局。
 */
public class LoadingView extends LinearLayout {
    public interface OnDismissListener {
        void onDismiss();
    }

    OnDismissListener listener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void hide() {
        setVisibility(View.GONE);
    }

    void dismiss() {
        // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
