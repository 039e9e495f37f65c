/*
 * Turns a tapped row of the activity's poiList into a new PlaceOrderActivity_ that carries the
 * place's name and coordinates as extras. It then finishes this screen and also the
 * ChoosePlaceActivity_ and PlaceOrderActivity_ that ActivityStack finds.
 */
package com.veltavan.ddkx.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.ActivityStack;

class ChooseAnotherPlaceItemListener implements AdapterView.OnItemClickListener {
    final ChooseAnotherPlaceActivity activity;

    ChooseAnotherPlaceItemListener(ChooseAnotherPlaceActivity chooseAnotherPlaceActivity) {
        this.activity = chooseAnotherPlaceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent(activity, PlaceOrderActivity_.class);
        intent.putExtra("searchPlace", activity.poiList.get(position).name);
        // Coordinates are sent as strings made by appending "", so 39.915 becomes "39.915", and
        // the receiver has to read them as string extras.
        intent.putExtra("posLatitude", activity.poiList.get(position).location.latitude + "");
        intent.putExtra("posLongitude", activity.poiList.get(position).location.longitude + "");
        activity.startActivity(intent);
        activity.finish();

        // 关闭之前打开的选点页和下单页
        ActivityStack.getInstance().findActivity(ChoosePlaceActivity_.class).finish();
        ActivityStack.getInstance().findActivity(PlaceOrderActivity_.class).finish();

    }
}
