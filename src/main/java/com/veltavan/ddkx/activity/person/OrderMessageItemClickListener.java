/*
 * Handles taps on the order tip list: in edit mode a tap flips that tip's selection and redraws
 * the list, otherwise it opens OrderDetailActivity_ for the tip's order.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.MessageItem;

class OrderMessageItemClickListener implements AdapterView.OnItemClickListener {
    final OrderMessageFragment owner;

    OrderMessageItemClickListener(OrderMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the shared messages list that backs the adapter, so the item is the row
        // that was tapped.
        MessageItem localMessageItem =
                this.owner.messages.get(position);
        if (this.owner.adapter.getEditMode()) {
            if (localMessageItem.isSelect()) {
                localMessageItem.setIsSelect(Boolean.valueOf(false));
            } else {
                localMessageItem.setIsSelect(Boolean.valueOf(true));
            }
            this.owner.adapter.notifyDataSetChanged();
        } else {
            Intent localIntent = new Intent(this.owner.getActivity(),
                    OrderDetailActivity_.class);
            // The extra carries the order id of the tip, not the tip id that onDelete sends for
            // deletion.
            localIntent.putExtra("id", localMessageItem.getOrderId());
            this.owner.startActivity(localIntent);
        }
    }
}
