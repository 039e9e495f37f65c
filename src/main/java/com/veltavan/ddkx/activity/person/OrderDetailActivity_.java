/*
 * Extends OrderDetailActivity with AndroidAnnotations wiring. During onCreate it reads the "from"
 * and "id" extras into source and orderId before super.onCreate runs. Setting
 * activity_order_details then makes the notifier call onViewChanged. That binds the fourteen
 * views, attaches click listeners to the action button, head picture and phone icon, and calls
 * initToolbar. Because onResume follows onCreate, orderId is already set when the first detail
 * query goes out.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OrderDetailActivity_ extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        injectExtras();
    }

    /**
     * A key missing from the extras leaves its field at the previous value. With no extras at all,
     * both fields stay unchanged, which is null on first creation.
     */
    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("from"))
                source = bundle.getString("from");
            if(bundle.containsKey("id"))
                orderId = bundle.getString("id");
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        cancelReason = (TextView)viewFinder.findViewById(R.id.cancelReason);
        actionButton = (Button)viewFinder.findViewById(R.id.actionbt);
        serviceTime = (TextView)viewFinder.findViewById(R.id.details_time);
        headPic = (ImageView)viewFinder.findViewById(R.id.head_pic);
        phoneIcon = (ImageView)viewFinder.findViewById(R.id.phone);
        cancelLayout = (LinearLayout)viewFinder.findViewById(R.id.cancel_linear);
        serviceAddress = (TextView)viewFinder.findViewById(R.id.details_address);
        headLayout = (LinearLayout)viewFinder.findViewById(R.id.head_linear);
        grabCount = (TextView)viewFinder.findViewById(R.id.grapcount);
        payTip = (TextView)viewFinder.findViewById(R.id.details_tip);
        masterCompany = (TextView)viewFinder.findViewById(R.id.master_company);
        serviceType = (TextView)viewFinder.findViewById(R.id.details_type);
        masterName = (TextView)viewFinder.findViewById(R.id.master_name);
        remark = (TextView)viewFinder.findViewById(R.id.details_remark);
        // Listeners go only to views the layout contains; a missing id leaves its field null
        // without failing here.
        if(actionButton != null)
            actionButton.setOnClickListener(new OrderDetailClickListener(this));
        if(headPic != null)
            headPic.setOnClickListener(new OrderDetailHeadClickListener(this));
        if(phoneIcon != null)
            phoneIcon.setOnClickListener(new OrderDetailPhoneClickListener(this));
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous current notifier is restored after super.onCreate, so only this activity's
        // notifier holds the registration. The layout is set afterwards, and that fires
        // onViewChanged.
        OnViewChangedNotifier injector1 = OnViewChangedNotifier.replaceNotifier(injector);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injector1);
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK level 5 Back is not routed to onBackPressed, so the first, non-repeated press
        // calls it here.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // Reading the extras again lets a replacement intent update orderId and source, so the
        // next onResume query uses the new id.
        super.setIntent(intent);
        injectExtras();
    }
}
