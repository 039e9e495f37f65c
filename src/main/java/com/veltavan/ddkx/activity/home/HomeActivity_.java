package com.veltavan.ddkx.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.AppLaunchCounter;
import inject.ViewFinder;
import inject.ViewInjectionTarget;
import inject.ViewInjector;

import com.veltavan.ddkx.R;

public final class HomeActivity_
        extends HomeActivity
        implements ViewFinder, ViewInjectionTarget {

    private final ViewInjector injector = new ViewInjector();
    private void injectFields(Bundle savedInstanceState) {
        ViewInjector.inject((ViewInjectionTarget)this);
    }

    @Override
    public void onViewBound(ViewFinder finder) {
        locationText = (TextView)finder.findViewById(R.id.tv_location);
        serviceLayout = (LinearLayout)finder.findViewById(R.id.ll_service);
        View view = finder.findViewById(R.id.img_person);
        if (view != null) {
            view.setOnClickListener(new PersonClickListener(this));
        }
        startLocation();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewInjector previous = ViewInjector.install(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewInjector.install(previous);
        setContentView(R.layout.activity_home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppLaunchCounter.getCount() < 5
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.bind((ViewFinder)this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.bind((ViewFinder)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        injector.bind((ViewFinder)this);
    }

}
