/*
 * Binds the order list layout to the fields OrderListFragment works with (the empty-state image,
 * the list and the pull-to-refresh view), then runs initViews. onCreate makes this fragment's
 * notifier the current one while it registers itself and the superclass is created, and then
 * restores the earlier notifier. onViewCreated fires the notifier, which calls onViewChanged.
 */
package com.veltavan.ddkx.activity.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltavan.ddkx.R;
import com.veltavan.ddkx.view.PullToRefreshView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFragment extends OrderListFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private void injectViews(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.emptyImage = (ImageView) finder.findViewById(R.id.emptyImg);
        this.listView = (ListView) finder.findViewById(R.id.orderLv);
        this.refreshView = (PullToRefreshView) finder.findViewById(R.id.pullToRefreshView);
        // initViews runs only after the views are assigned, because it attaches the refresh
        // listeners and the adapter to refreshView and listView.
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no root view exists, that is, before onCreateView and after
        // onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier last = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        injectViews(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(last);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // fragment_order_layout is inflated only when the superclass returns no view.
            this.rootView = inflater.inflate(R.layout.fragment_order_layout, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }
}
