/*
 * Turns a tapped address suggestion into a fresh PlaceOrderActivity_ launch carrying the
 * suggestion's city, latitude and longitude as extras. It then finishes the search screen and the
 * ChoosePlaceActivity_ and PlaceOrderActivity_ instances held in ActivityStack.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.ActivityStack;

class SearchAddressItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAddressActivity activity;

    SearchAddressItemClickListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PlaceOrderActivity_.class);
        // position indexes suggestions directly, so the shown list must stay in step with that
        // list.
        intent.putExtra("searchPlace",activity.suggestions.get(position).getCity());
        intent.putExtra("posLatitude",activity.suggestions.get(position).getLatitude());
        intent.putExtra("posLongitude",activity.suggestions.get(position).getLongitude());
        activity.startActivity(intent);
        activity.finish();
        ActivityStack.getInstance().findActivity(ChoosePlaceActivity_.class).finish();
        ActivityStack.getInstance().findActivity(PlaceOrderActivity_.class).finish();
    }
}
