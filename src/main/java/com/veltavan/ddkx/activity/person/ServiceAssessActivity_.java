/*
 * Binds the rating screen. onCreate registers the activity with its own OnViewChangedNotifier
 * while the parent onCreate runs, then sets the layout, and every setContentView overload notifies
 * that notifier, which calls onViewChanged. onViewChanged looks up fourteen views and gives each
 * of the five star views its own click listener when present. It finally calls bindData, which
 * reads the intent extras and attaches the remaining listeners.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.SlideSwitch;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ServiceAssessActivity that binds its views through OnViewChangedNotifier once the content
 * view is set.
 */
public final class ServiceAssessActivity_
    extends ServiceAssessActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The lookup order does not matter, since every field is assigned before any listener is
     * attached or bindData runs.
     */
    @Override
    public void onViewChanged(HasViews vf) {
        star1Text = (android.widget.TextView) vf.findViewById(R.id.tv1);
        contentEdit = (android.widget.EditText) vf.findViewById(R.id.accessContentEdt);
        workerSwitch = (SlideSwitch) vf.findViewById(R.id.workerSSwitch);
        star3Text = (android.widget.TextView) vf.findViewById(R.id.tv3);
        star2Text = (android.widget.TextView) vf.findViewById(R.id.tv2);
        starImage = (android.widget.ImageView) vf.findViewById(R.id.star_img);
        switchLayout = (LinearLayout) vf.findViewById(R.id.switch_liner);
        closeButton = (android.widget.ImageView) vf.findViewById(R.id.close);
        homemakingName = (android.widget.TextView) vf.findViewById(R.id.homemakingName);
        star5Text = (android.widget.TextView) vf.findViewById(R.id.tv5);
        workerName = (android.widget.TextView) vf.findViewById(R.id.workerName);
        star4Text = (android.widget.TextView) vf.findViewById(R.id.tv4);
        homemakingSwitch = (SlideSwitch) vf.findViewById(R.id.homemakingSSwitch);
        submitButton = (android.widget.Button) vf.findViewById(R.id.submit);
        // A star missing from the layout stays null and gets no listener. bindData, by contrast,
        // uses workerName, closeButton, submitButton and both switches directly, so those must
        // exist.
        if (star1Text != null)
            star1Text.setOnClickListener(new OneStarClickListener(this));
        if (star2Text != null)
            star2Text.setOnClickListener(new TwoStarClickListener(this));
        if (star3Text != null)
            star3Text.setOnClickListener(new ThreeStarClickListener(this));
        if (star4Text != null)
            star4Text.setOnClickListener(new FourStarClickListener(this));
        if (star5Text != null)
            star5Text.setOnClickListener(new FiveStarClickListener(this));
        // Called last so that bindData sees every bound field.
        bindData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing injector as the current notifier lets registerTarget's static call add this
        // activity to it; previousOne is restored right after the parent onCreate.
        OnViewChangedNotifier previousOne = OnViewChangedNotifier.replaceNotifier(injector);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousOne);
        // Setting the layout starts injection, which calls onViewChanged and then bindData.
        setContentView(R.layout.activity_service_assess);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The extra back handling applies only while the SDK version is below 5; the key still
        // reaches the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyEvent.getRepeatCount() == 0 )
                onBackPressed();
         }
        return super.onKeyDown(keyCode, keyEvent);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notifier runs after the parent has inflated the layout, so the lookups find the
        // views. Another setContentView call rebinds the fields and reruns bindData.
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
     * One notifier per activity instance, ready from construction.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * The bundle parameter is unused; registration targets the notifier that is current at call
     * time.
     */
    private void registerTarget(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}
