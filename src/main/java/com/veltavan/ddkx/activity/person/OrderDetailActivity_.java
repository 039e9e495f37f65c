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

import compat.SdkVersion;
import viewbind.ViewBindListener;
import viewbind.ViewBindNotifier;
import viewbind.ViewFinder;

public final class OrderDetailActivity_ extends OrderDetailActivity
    implements ViewFinder, ViewBindListener
{

    private final ViewBindNotifier injector = new ViewBindNotifier();

    private void inject(Bundle bundle)
    {
        ViewBindNotifier.register((ViewBindListener)this);
        injectExtras();
    }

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
    public void onViewBound(ViewFinder viewFinder)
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
        if(actionButton != null)
            actionButton.setOnClickListener(new OrderActionClickListener(this));
        if(headPic != null)
            headPic.setOnClickListener(new OrderHeadPicClickListener(this));
        if(phoneIcon != null)
            phoneIcon.setOnClickListener(new OrderPhoneClickListener(this));
        initToolbar();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        ViewBindNotifier injector1 = ViewBindNotifier.replace(injector);
        inject(bundle);
        super.onCreate(bundle);
        ViewBindNotifier.replace(injector1);
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(SdkVersion.current() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyBound((ViewFinder)this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyBound((ViewFinder)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyBound((ViewFinder)this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras();
    }
}
