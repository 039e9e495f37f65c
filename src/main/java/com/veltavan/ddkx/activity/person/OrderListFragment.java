/*
 * Lists orders one page at a time with pull-to-refresh. loadOrders sends the page number held by
 * refreshView together with the status field. OrderListCallback fills orders and then calls
 * notifyListState, which finishes the refresh, redraws the adapter and toggles the empty image.
 * onResume restarts at page 1, while header and footer pulls call loadOrders with whatever page
 * refreshView then holds.
 */
package com.veltavan.ddkx.activity.person;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.PullToRefreshView;

import app.model.ServiceOrder;
import app.ui.adapter.OrderWaitAdapter;
import app.util.LastUpdateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    ImageView emptyImage;
    ListView listView;
    private OrderWaitAdapter adapter;
    List<ServiceOrder> orders;
    PullToRefreshView refreshView;
    // "0" waiting; the grabbed tab (GetOrderFragment) sets "1"
    String status = "0";

    public OrderListFragment() {
        this.orders = new ArrayList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadOrders();
    }

    /**
     * Static entry point that lets OrderListCallback reach the private updateListState.
     */
    static void notifyListState(OrderListFragment fragment, Boolean ok) {
        fragment.updateListState(ok);
    }

    private void updateListState(Boolean ok) {
        if (ok.booleanValue()) {
            this.refreshView.refreshComplete(LastUpdateFormat.getLastUpdateText());
        } else {
            this.refreshView.resetHeader();
        }
        this.refreshView.resetFooter();
        this.adapter.notifyDataSetChanged();
        // The empty image shows whenever orders is empty after a load; otherwise INVISIBLE hides
        // it but keeps its layout space.
        if (this.orders.size() == 0) {
            this.emptyImage.setVisibility(View.VISIBLE);
        } else {
            this.emptyImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called once the views are bound; the adapter wraps the orders list itself, so later changes
     * to that list appear after notifyDataSetChanged.
     */
    void initViews() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.adapter = new OrderWaitAdapter(getActivity(), this.orders);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadOrders();
    }

    @Override
    public void onResume() {
        this.refreshView.setPage(1);
        loadOrders();
        super.onResume();
    }

    public void loadOrders() {
        Map<String, String> params = new HashMap();
        params.put("cmd", "orderInfoService.queryOrderInfoPageList");
        params.put("pageNo", "" + this.refreshView.getPage());
        params.put("pageSize", "10");
        params.put("status", status);
        params.put("userId", app.util.PrefsHelper.getUserId(getActivity()));
        new ApiClient.RequestBuilder().url("https://api.example/centerHandler").params(params).execute(new OrderListCallback(this));
    }
}
