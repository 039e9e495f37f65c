/*
 * Reacts to taps in the notice list: in edit mode a tap toggles the row's selection, otherwise it
 * opens the detail screen of the related order.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.MessageItem;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    NoticeItemClickListener(NoticeListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into fragment.notices, the same list the
        // adapter was built on.
        MessageItem item = fragment.notices.get(position);
        if (fragment.adapter.getEditMode()) {
            if (item.isSelect()) {
                item.setIsSelect(Boolean.valueOf(false));
            } else {
                item.setIsSelect(Boolean.valueOf(true));
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity_.class);
            // The order id, not the notice id, is passed under "id".
            intent.putExtra("id", item.getOrderId());
            fragment.startActivity(intent);
        }
    }
    final NoticeListFragment fragment;
}
