package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PersonActivity_ extends PersonActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        accountView = (TextView)viewFinder.findViewById(R.id.person_account);
        updateLayout = (LinearLayout)viewFinder.findViewById(R.id.person_update_ll);
        nicknameView = (TextView)viewFinder.findViewById(R.id.person_nickname);
        avatarView = (CircleImageView)viewFinder.findViewById(R.id.person_avatar);
        if(updateLayout != null)
            updateLayout.setOnClickListener(new PersonClickListener(this));
        View view = viewFinder.findViewById(R.id.person_order);
        if(view != null)
            view.setOnClickListener(new PersonOrderClickListener(this));
        View view1 = viewFinder.findViewById(R.id.person_inform);
        if(view1 != null)
            view1.setOnClickListener(new PersonNoticeClickListener(this));
        View view2 = viewFinder.findViewById(R.id.person_aboutus);
        if(view2 != null)
            view2.setOnClickListener(new PersonAboutUsClickListener(this));
        View view3 = viewFinder.findViewById(R.id.person_invite);
        if(view3 != null)
            view3.setOnClickListener(new PersonInviteClickListener(this));
        View view4 = viewFinder.findViewById(R.id.person_shiled);
        if(view4 != null)
            view4.setOnClickListener(new PersonShieldClickListener(this));
        View view5 = viewFinder.findViewById(R.id.person_setting);
        if(view5 != null)
            view5.setOnClickListener(new PersonSettingClickListener(this));
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier injector1 = OnViewChangedNotifier.replaceNotifier(injector);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(injector1);
        setContentView(R.layout.activity_person);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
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
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews)this);
    }
}
