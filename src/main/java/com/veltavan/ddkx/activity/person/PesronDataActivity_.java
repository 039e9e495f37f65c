/*
 * Binds the profile screen. onCreate registers the activity with its own OnViewChangedNotifier
 * while the parent onCreate runs, then sets the layout. Each setContentView overload notifies that
 * notifier, which calls onViewChanged. onViewChanged looks up six views, attaches one listener
 * class to the upload row and the save button, and calls setupData.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PesronDataActivity that binds its views through OnViewChangedNotifier once the content view
 * is set.
 */
public final class PesronDataActivity_
    extends PesronDataActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The two clickable views get separate instances of the same listener class, and each is
     * attached only if found. setupData runs last because it writes to accountText, nicknameEdit
     * and headImage.
     */
    @Override
    public void onViewChanged(HasViews vf) {
        nicknameEdit = (android.widget.EditText) vf.findViewById(R.id.data_nickname);
        accountText = (android.widget.TextView) vf.findViewById(R.id.data_account);
        locationLayout = (LinearLayout) vf.findViewById(R.id.data_location);
        uploadHeadLayout = (LinearLayout) vf.findViewById(R.id.data_uploadhead);
        saveButton = (android.widget.TextView) vf.findViewById(R.id.data_save);
        headImage = (CircleImageView) vf.findViewById(R.id.data_head);
        if (uploadHeadLayout != null)
            uploadHeadLayout.setOnClickListener(new PersonDataClickListener(this));
        if (saveButton != null)
            saveButton.setOnClickListener(new PersonDataClickListener(this));
        setupData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injector is current, registerTarget adds this activity to it. Putting previousOne
        // back keeps later registrations off this instance.
        OnViewChangedNotifier previousOne = OnViewChangedNotifier.replaceNotifier(injector);
        registerTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousOne);
        // Setting the layout starts injection, which calls onViewChanged and then setupData.
        setContentView(R.layout.activity_personaldata);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The extra back handling applies only while the SDK version is below 5; the superclass
        // still receives the key afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyEvent.getRepeatCount() == 0 )
                onBackPressed();
         }
        return super.onKeyDown(keyCode, keyEvent);
        
    }

    @Override
    public void setContentView(int layoutResID) {
        // The views must be in the window before the notifier triggers lookups, so the parent call
        // comes first.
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
     * Exists from construction, so onCreate can install it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Only registers; the saved-state bundle is not read.
     */
    private void registerTarget(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }
}
