package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltavan.ddkx.R;

import counter.AppLaunchCounter;
import viewinject.ViewFinder;
import viewinject.ViewInjectionTarget;
import viewinject.ViewInjector;

public final class ShareActivity_
    extends ShareActivity
    implements ViewFinder, ViewInjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    public ShareActivity_()
    {
    }

    private void inject(Bundle savedInstanceState)
    {
        ViewInjector.inject(this);
    }

    @Override
    public void bindViews(ViewFinder finder)
    {
        shareList = (ListView)finder.findViewById(R.id.share_list);
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ViewInjector injector1 = ViewInjector.replace(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewInjector.replace(injector1);
        setContentView(R.layout.activity_shareapp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (AppLaunchCounter.getCount() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
        {
            onBackPressed();
            return super.onKeyDown(keyCode, event);
        } else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.bind(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.bind(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.bind(this);
    }
}
