/*
 * Binds the views of fragment_order_layout into the inherited fields of OrderStatusTwoFragment.
 * onCreate registers this fragment with its own OnViewChangedNotifier, onCreateView keeps the root
 * view, and onViewCreated fires the notifier, which calls onViewChanged. That method looks up the
 * empty image, pull-to-refresh container and list inside the root and then runs initView. Since
 * onViewCreated comes before onResume in the fragment lifecycle, the binding is complete before
 * the first page is loaded.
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

public final class OrderStatusTwoTabFragment extends OrderStatusTwoFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Holds this fragment's view-changed registration until onViewCreated fires it.
     */
    private final OnViewChangedNotifier eventHelper;
    private View rootView;

    public OrderStatusTwoTabFragment() {
        this.eventHelper = new OnViewChangedNotifier();
    }

    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.emptyImage = ((ImageView) hasViews.findViewById(R.id.emptyImg));
        this.refreshView = ((PullToRefreshView) hasViews.findViewById(R.id.pullToRefreshView));
        this.listView = ((ListView) hasViews.findViewById(R.id.orderLv));
        // initView uses refreshView and listView, so it must follow these lookups.
        initView();
    }

    @Override
    public View findViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so lookups return null at
        // those times.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's injector is current only while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.eventHelper);
        // Registering while eventHelper is current ties this fragment to its own notifier rather
        // than to the one restored afterwards.
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView =
                super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns no view, the layout is inflated without attaching, and the
        // fragment manager adds it to the container.
        if (this.rootView == null) {
            this.rootView =
                    inflater.inflate(R.layout.fragment_order_layout, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so later lookups cannot reach views of the destroyed layout.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the superclass call so the root view is in place for the lookups in
        // onViewChanged.
        this.eventHelper.notifyViewChanged(this);
    }
}
