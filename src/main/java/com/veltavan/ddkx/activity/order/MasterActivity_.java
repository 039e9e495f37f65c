/*
 * Wires MasterActivity to its layout. onCreate installs a private notifier, registers this object
 * and reads the "id" extra into workerId. setContentView then fires onViewChanged, which looks up
 * six views and calls initView. The order matters because initView sends requests with workerId
 * and uses every bound view.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MasterActivity_ extends MasterActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Put back after super.onCreate so only this activity's notifier receives the registration
        // made in injectFields_.
        OnViewChangedNotifier previous_ = OnViewChangedNotifier.replaceNotifier(injector_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous_);
        // Setting the layout last triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_master);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates workerId but does not reload the profile or reviews.
        readIntentExtras_();
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras_();
    }

    private void readIntentExtras_() {
        Bundle args_ = getIntent().getExtras();
        // Without extras or the "id" key, workerId stays null and both requests go out with that
        // value.
        if (args_ == null) {
            return ;
        }
        if (args_.containsKey("id")) {
            workerId = args_.getString("id");
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        refreshView = ((PullToRefreshView) finder.findViewById(R.id.pullToRefreshView));
        serviceScoreText = ((TextView) finder.findViewById(R.id.service_score));
        commentListView = ((ListView) finder.findViewById(R.id.commentsLv));
        masterPic = ((ImageView) finder.findViewById(R.id.master_pic));
        serviceNumberText = ((TextView) finder.findViewById(R.id.service_number));
        companyText = ((TextView) finder.findViewById(R.id.master_company));
        // Called only after all six view fields are assigned, since initView uses refreshView and
        // commentListView at once.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is sent to onBackPressed by hand; the event then still reaches
        // the superclass.
        boolean keyEventDealt_ = SdkVersionHelper.getSdkInt() < 5 &&keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() ==0;
        if (keyEventDealt_) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
