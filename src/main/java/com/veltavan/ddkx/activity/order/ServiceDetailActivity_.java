/*
 * Binds ServiceDetailActivity to its layout and its launch extras. onCreate registers this
 * activity with a temporary notifier, reads the typeName and id extras, runs the base onCreate,
 * restores the previous notifier and sets the layout. The overridden setContentView then fires
 * onViewChanged, which finds the views, attaches both click listeners and calls setupViews.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.veltavan.ddkx.R;

public final class ServiceDetailActivity_
        extends ServiceDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle bundle) {
        OnViewChangedNotifier
                .registerOnViewChangedListener(this);
        injectExtras();
    }

    /**
     * 从 Intent 中读取服务类型名称和编号
     */
    private void injectExtras() {
        // Missing extras, or a missing key, leave typeName and serviceTypeId at their current
        // values, which are null on a fresh activity.
        Bundle lastNotNullExtras = getIntent().getExtras();
        if (lastNotNullExtras != null) {
            if (lastNotNullExtras.containsKey("typeName")) {
                typeName = lastNotNullExtras.getString("typeName");
            }
            if (lastNotNullExtras.containsKey("id")) {
                serviceTypeId = lastNotNullExtras.getString("id");
            }
        }

    }

    @Override
    public void onViewChanged(final HasViews finder) {
        picView = (ImageView) finder.findViewById(R.id.introduce_pic);
        standardsList = (ListView) finder.findViewById(R.id.service_standards);
        standardsView = (TextView) finder.findViewById(R.id.introduce_standards);
        seeMoreView = (TextView) finder.findViewById(R.id.see_more);
        View view = finder.findViewById(R.id.btn_place_order);
        // A listener is attached only if its view exists in the layout.
        if (view != null) {
            view.setOnClickListener(new PlaceOrderClickListener(this));
        }
        if (seeMoreView != null) {
            seeMoreView.setOnClickListener(new SeeMoreClickListener(this));
        }
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject must run while injector is the current notifier so that this activity registers
        // with it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // The layout is set last, so the extras are already read when onViewChanged calls
        // setupViews.
        setContentView(R.layout.activity_service_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first BACK press is also routed to onBackPressed, and super.onKeyDown
        // runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so that a new intent updates typeName and serviceTypeId. The
        // screen shows the new values only when setupViews runs again.
        injectExtras();
    }

}
