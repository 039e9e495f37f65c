package com.veltavan.ddkx.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.veltavan.ddkx.R;

/**
 * Subclass that wires views into SearchAddressActivity. Its fields are filled in onViewChanged,
 * which is triggered by setContentView.
 */
public final class SearchAddressActivity_
        extends SearchAddressActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle bundle) {
        OnViewChangedNotifier
                .registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // All three views must be assigned before initSearch runs, because it uses them.
        searchEditText = (EditText) finder.findViewById(R.id.et_search_place);
        resultList = (ListView) finder.findViewById(R.id.lv_search_place);
        cancelView = (TextView) finder.findViewById(R.id.tv_cancel);
        initSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injector is installed only around inject and super.onCreate, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
        // This call binds the views and so triggers onViewChanged and initSearch.
        setContentView(R.layout.popuowindow_search_address);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the SDK version is below 5 is the first BACK press also sent to
        // onBackPressed. The super call always follows.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload rebinds the views after the layout changes.
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        injector.notifyViewChanged(this);
    }

}
