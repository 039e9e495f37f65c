/*
 * Extends PersonActivity with AndroidAnnotations wiring. onCreate swaps in this activity's
 * notifier, registers itself and restores the previous notifier after super.onCreate. Setting
 * activity_person then triggers onViewChanged. That binds the account, nickname, avatar and
 * update-row views, attaches a click listener to each of the seven clickable rows, and calls
 * initViews last so the fields it uses are already bound.
 */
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
        // Only updateLayout is kept as a field. The other rows are looked up locally just to
        // attach their listeners, and any row the layout lacks is skipped.
        if(updateLayout != null)
            updateLayout.setOnClickListener(new PersonClickListener(this));
        View view = viewFinder.findViewById(R.id.person_order);
        if(view != null)
            view.setOnClickListener(new PersonOrderClickListener(this));
        View noticeView = viewFinder.findViewById(R.id.person_inform);
        if(noticeView != null)
            noticeView.setOnClickListener(new PersonNoticeClickListener(this));
        View aboutUsView = viewFinder.findViewById(R.id.person_aboutus);
        if(aboutUsView != null)
            aboutUsView.setOnClickListener(new PersonAboutUsClickListener(this));
        View inviteView = viewFinder.findViewById(R.id.person_invite);
        if(inviteView != null)
            inviteView.setOnClickListener(new PersonInviteClickListener(this));
        View shieldView = viewFinder.findViewById(R.id.person_shiled);
        if(shieldView != null)
            shieldView.setOnClickListener(new PersonShieldClickListener(this));
        View settingView = viewFinder.findViewById(R.id.person_setting);
        if(settingView != null)
            settingView.setOnClickListener(new PersonSettingClickListener(this));
        // Runs after binding because initViews writes to accountView. It also builds
        // displayOptions before the first onResume needs them.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier injector1 = OnViewChangedNotifier.replaceNotifier(injector);
        inject(bundle);
        super.onCreate(bundle);
        // Restoring the earlier notifier keeps the registration confined to this activity's
        // notifier before the layout fires it.
        OnViewChangedNotifier.replaceNotifier(injector1);
        setContentView(R.layout.activity_person);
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
        // Each overload notifies, so replacing the content view rebinds the fields and runs
        // initViews again.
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
}
