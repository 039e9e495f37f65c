/*
 * Binds the shield screen's views. onCreate installs its own OnViewChangedNotifier while
 * registering the activity, runs the parent onCreate, restores the previous notifier and then sets
 * the layout. Each setContentView overload notifies injector after the content is set, which calls
 * onViewChanged. That method fills eleven view fields from the layout and then calls setupViews,
 * which relies on them.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.XViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PersonShiledActivity that binds its views through OnViewChangedNotifier once the content view
 * is set.
 */
public final class PersonShiledActivity_
    extends PersonShiledActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * No listener is attached here; setupViews does that. setupViews dereferences titleCenter,
     * titleLeftIcon, the three tabs, titleRight and viewPager directly, so those ids must exist in
     * the layout.
     */
    @Override
    public void onViewChanged(HasViews vf) {
        titleLeftIcon = (ImageView) vf.findViewById(R.id.imv_title_left);
        underline = vf.findViewById(R.id.shild_underline);
        allTab = (android.widget.TextView) vf.findViewById(R.id.shiled_all);
        masterTab = (android.widget.TextView) vf.findViewById(R.id.shild_master_tv);
        companyUnderline = vf.findViewById(R.id.shild_undercompanyline);
        viewPager = (XViewPager) vf.findViewById(R.id.fragment_shiled_pager);
        companyTab = (android.widget.TextView) vf.findViewById(R.id.shild_company_tv);
        titleRight = (android.widget.TextView) vf.findViewById(R.id.tx_title_right);
        cancelButton = (android.widget.TextView) vf.findViewById(R.id.shiled_cancel);
        titleCenter = (android.widget.TextView) vf.findViewById(R.id.tx_title_center);
        editLayout = (LinearLayout) vf.findViewById(R.id.shiled_ll_edit);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerTarget's static registration land on injector. previousOne is
        // restored so that registrations made later go to the earlier notifier.
        OnViewChangedNotifier previousOne = OnViewChangedNotifier.replaceNotifier(injector);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousOne);
        // Setting the layout starts injection, which calls onViewChanged and then setupViews.
        setContentView(R.layout.activity_personshiled);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The extra back handling applies only while the SDK version is below 5; the superclass
        // still receives the key either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyEvent.getRepeatCount() == 0 )
                onBackPressed();
         }
        return super.onKeyDown(keyCode, keyEvent);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows the parent call so the views exist when onViewChanged looks them
        // up. Calling setContentView again binds the fields again and reruns setupViews.
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injector.notifyViewChanged(this);
    }

    /**
     * Created at construction, before onCreate needs it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The bundle is ignored; the activity is added to whichever notifier is current at call time.
     */
    private void registerTarget(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}
