/*
 * Submits the selected rows for unshielding. It joins every selected value into one string,
 * records every selected key in activity.shieldedIds for UnshieldCallback to use, clears the
 * selection, and passes the string to deleteShielded.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;

import app.util.Logger;

class ShieldSubmitClickListener implements
        View.OnClickListener {
    final PersonShiledActivity activity;
    final HashMap items;

    ShieldSubmitClickListener(
            PersonShiledActivity activity, HashMap items) {
        this.activity = activity;
        this.items = items;
    }

    public void onClick(View view) {
        StringBuilder stringbuilder = new StringBuilder();
        java.util.Map.Entry entry;
        // Each key is added in the loop's update step, after its value has been appended. Each
        // value gets a leading comma, so values 7 and 9 give ",7,9"; the order follows HashMap
        // iteration.
        for (Iterator iterator = items.entrySet().iterator(); iterator.hasNext(); activity.shieldedIds.add((String) entry.getKey())) {
            entry = (java.util.Map.Entry) iterator.next();
            stringbuilder.append((new StringBuilder()).append(",").append((String) entry
                    .getValue()).toString());
        }

        Logger.log("tag", stringbuilder.toString());
        // The sent rows leave the selection, so a second tap cannot send them again.
        items.clear();
        activity.onSelectionChanged(false, items);
        activity.deleteShielded(stringbuilder.toString());
    }
}
