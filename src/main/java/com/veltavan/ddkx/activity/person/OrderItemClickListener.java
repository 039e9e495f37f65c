/*
 * Opens the detail screen for the tapped order and passes the id of the order at the tapped
 * position under the "id" extra.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity_.class);
        // The position indexes the same orders list the adapter is built on.
        intent.putExtra("id", fragment.orders.get(position).getId());
        fragment.startActivity(intent);
    }
}
