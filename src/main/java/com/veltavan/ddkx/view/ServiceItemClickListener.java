package com.veltavan.ddkx.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavan.ddkx.activity.order.ServiceDetailActivity_;

/**
 * Opens the service detail screen with the clicked item's id and typeName.
 */
class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final PagedGridView gallery;

    ServiceItemClickListener(PagedGridView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        Intent intent = new Intent(gallery.context, ServiceDetailActivity_.class);
        // position indexes items directly.
        intent.putExtra("id", gallery.items.get(position).getId());
        intent.putExtra("typeName", gallery.items.get(position).getTypeName());
        gallery.context.startActivity(intent);
    }
}
