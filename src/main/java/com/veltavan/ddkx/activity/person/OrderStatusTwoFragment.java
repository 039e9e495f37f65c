/*
 * Lists the user's orders requested with status "2", paged through a pull-to-refresh container,
 * with an image shown when the list is empty. onResume and both pull gestures call loadOrders,
 * StatusTwoLoadCallback fills the shared orders list, and showLoadResult settles the refresh view,
 * redraws the adapter and toggles the empty image. Row taps go to StatusTwoItemClickListener. The
 * view fields are assigned from outside this class, and initView must run before onResume because
 * the adapter is created there.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient.RequestBuilder;
import com.veltavan.ddkx.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.OrderAdapter;
import app.model.ServiceOrder;
import app.util.LastUpdateFormat;

public class OrderStatusTwoFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private OrderAdapter adapter;
    ImageView emptyImage;
    ListView listView;
    /**
     * Shared with the adapter, the click listener and the load callback, so it is changed in
     * place.
     */
    List<ServiceOrder> orders = new ArrayList();
    PullToRefreshView refreshView;

    void showLoadResult(Boolean ok) {
        if (ok.booleanValue()) {
            this.refreshView.refreshComplete(LastUpdateFormat.getLastUpdateText());
        } else {
            this.refreshView.resetHeader();
        }
        this.refreshView.resetFooter();
        this.adapter.notifyDataSetChanged();
        // The check runs after the callback has updated orders; INVISIBLE hides the image but
        // keeps its space in the layout.
        if (this.orders.size() == 0) {
            this.emptyImage.setVisibility(View.VISIBLE);
        } else {
            this.emptyImage.setVisibility(View.INVISIBLE);
        }
    }

    void initView() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.adapter = new OrderAdapter(getActivity(), this.orders);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new StatusTwoItemClickListener(this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadOrders();
    }

    public void loadOrders() {
        HashMap localHashMap = new HashMap();
        localHashMap.put("cmd", "orderInfoService.queryOrderInfoPageList");
        // The page comes from the refresh view at call time; onResume sets it to 1 first.
        localHashMap.put("pageNo", this.refreshView.getPage() + "");
        localHashMap.put("pageSize", "10");
        localHashMap.put("status", "2");
        localHashMap.put("userId", app.util.PrefsHelper.getUserId(getActivity()));
        new RequestBuilder().url("https://www.app.example/api/centerHandler").params(localHashMap).execute(new StatusTwoLoadCallback(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadOrders();
    }

    @Override
    public void onResume() {
        // Restarting at page 1 makes the callback clear the list before adding the rows it
        // receives.
        this.refreshView.setPage(1);
        loadOrders();
        super.onResume();
    }
}
