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

public final class OrderStatusThreeTabFragment extends OrderStatusThreeFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier eventHelper;
    private View rootView;

    public OrderStatusThreeTabFragment() {
        this.eventHelper = new OnViewChangedNotifier();
    }

    private void registerEvents(Bundle paramBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        this.refreshView = ((PullToRefreshView) paramViewFinder.findViewById(R.id.pullToRefreshView));
        this.listView = ((ListView) paramViewFinder.findViewById(R.id.orderLv));
        this.emptyImage = ((ImageView) paramViewFinder.findViewById(R.id.emptyImg));
        initView();
    }

    @Override
    public View findViewById(int paramInt) {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(paramInt);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        // this fragment's injector is current only while the superclass is created
        OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.eventHelper);
        registerEvents(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
                             Bundle paramBundle) {
        this.rootView =
                super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        if (this.rootView == null) {
            this.rootView =
                    paramLayoutInflater.inflate(R.layout.fragment_order_layout, paramViewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.eventHelper.notifyViewChanged(this);
    }
}
