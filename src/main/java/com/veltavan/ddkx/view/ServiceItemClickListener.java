/*
 * Starts the service detail screen for a tapped cell in a PagedGridView page, passing the item's
 * id and type name as extras.
 */
package com.veltavan.ddkx.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltavan.ddkx.activity.order.ServiceDetailActivity_;

import app.model.HomeItem;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final PagedGridView gallery;

    ServiceItemClickListener(PagedGridView gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // Uses the package-visible context the grid was built with.
        Intent intent = new Intent(gallery.context, ServiceDetailActivity_.class);
        // position is within the tapped page, whose adapter holds that page's items.
        HomeItem item = (HomeItem) parent.getItemAtPosition(position);
        intent.putExtra("id", item.getId());
        intent.putExtra("typeName", item.getTypeName());
        gallery.context.startActivity(intent);
    }
}
