/*
 * Opens OrderDetailActivity_ for the tapped order, passing that order's id as the "id" extra.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StatusTwoItemClickListener
        implements AdapterView.OnItemClickListener
{
    final OrderStatusTwoFragment owner;

    StatusTwoItemClickListener(OrderStatusTwoFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent localIntent = new Intent(this.owner.getActivity(), OrderDetailActivity_.class);
        // position indexes the owner's orders list, which backs the adapter, so the id belongs to
        // the tapped row.
        localIntent.putExtra("id", this.owner.orders.get(position).getId());
        this.owner.startActivity(localIntent);
    }
}
