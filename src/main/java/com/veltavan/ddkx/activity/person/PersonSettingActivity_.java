/*
 * Wires the person-settings screen to its layout. onCreate registers the activity with its own
 * OnViewChangedNotifier and then sets the layout, and every setContentView overload tells that
 * notifier the content changed, which calls back onViewChanged. That method looks up three text
 * views and the slide switch into the parent's fields. It attaches click listeners to the
 * clean-cache view and two of the text views when they are present, and finally calls initViews so
 * the parent works on bound views.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.SlideSwitch;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PersonSettingActivity that binds its views through OnViewChangedNotifier once a content view
 * is set; the parent's fields stay null until then.
 */
public final class PersonSettingActivity_
    extends PersonSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Runs on each notifyViewChanged. A view missing from the layout leaves its field null and
     * gets no listener, and initViews then sees that null. The clean-cache view is used only to
     * attach its listener and is not kept in a field.
     */
    @Override
    public void onViewChanged(HasViews vf) {
        infoView = (android.widget.TextView) vf.findViewById(R.id.set_quit);
        cacheSizeText = (android.widget.TextView) vf.findViewById(R.id.tv_temp);
        labelView = (android.widget.TextView) vf.findViewById(R.id.set_update);
        messageSwitch = (SlideSwitch) vf.findViewById(R.id.set_slidebtn);
        View clickView;
        clickView = vf.findViewById(R.id.set_cleancache);
        if (clickView != null)
            clickView.setOnClickListener(new ClearCacheClickListener(this));
        if (labelView != null)
            labelView.setOnClickListener(new UpdateCheckClickListener(this));
        if (infoView != null)
            infoView.setOnClickListener(new LogoutClickListener(this));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injector the current static notifier, so the static registration
        // in registerTarget lands on this instance's injector. Putting previousOne back afterwards
        // sends later registrations to whichever notifier was current before.
        OnViewChangedNotifier previousOne = OnViewChangedNotifier.replaceNotifier(injector);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousOne);
        // Setting the layout triggers injection, which calls onViewChanged; this must come after
        // super.onCreate.
        setContentView(R.layout.activity_person_set);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The extra back handling applies only while the SDK version is below 5; the key still
        // goes on to the superclass either way.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyEvent.getRepeatCount() == 0 )
                onBackPressed();
         }
        return super.onKeyDown(keyCode, keyEvent);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the content is in place, so the findViewById calls in onViewChanged
        // can find the views; the other two overloads follow the same order.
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
     * Per-instance notifier created during construction, so it already exists when onCreate hands
     * it to replaceNotifier.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The bundle is not read. Registration adds this activity to whichever notifier is current,
     * which onCreate has just made injector.
     */
    private void registerTarget(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}
