/*
 * Binds the login screen's views before any setup runs. onCreate installs this instance's notifier
 * while the superclass is created, which registers the activity as its listener, and then restores
 * the previous notifier. The setContentView call that follows makes the notifier call
 * onViewChanged, which looks up the four views and only then runs setupViews. Every setContentView
 * overload notifies, so setting the content again would rebind the views and run setupViews again.
 */
package com.veltavan.ddkx.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veltavan.ddkx.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void inject(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a non-repeated back key is turned into onBackPressed by hand;
        // the event is still passed on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must enclose inject and super.onCreate, so the registration lands on this
        // instance's notifier rather than on whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        inject(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        login_login = (TextView) hasViews.findViewById(R.id.login_login);
        login_phonenumber = (EditText) hasViews.findViewById(R.id.login_phonenumber);
        login_setcode = (EditText) hasViews.findViewById(R.id.login_setcode);
        login_getcode = (TextView) hasViews.findViewById(R.id.login_getcode);
        // Runs after all four fields are assigned, because setupViews and the listeners it creates
        // read them.
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
}
