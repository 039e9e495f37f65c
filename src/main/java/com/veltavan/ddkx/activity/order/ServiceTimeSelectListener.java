/*
 * Receives the time chosen in ServiceTimeDialog and splits it into the place-order activity's
 * selectedTime, serviceTimeScope, serviceTime and visible text.
 */
package com.veltavan.ddkx.activity.order;

import com.veltavan.ddkx.ServiceTimeOptions;
import com.veltavan.ddkx.view.ServiceTimeDialog;

class ServiceTimeSelectListener implements ServiceTimeDialog.OnDialogTimeSelectListener {
    final PlaceOrderActivity activity;

    ServiceTimeSelectListener(PlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(String value) {
        if (value != null) {
            activity.selectedTime = value;
            // timeLabels and timeSlots are paired by index. The text from index 11 on is the
            // label, the last match wins, and no match keeps the previous scope.
            for(int i=0;i<ServiceTimeOptions.timeLabels.length;i++){
                if(activity.selectedTime.substring(11).equals(ServiceTimeOptions.timeLabels[i]))
                    activity.serviceTimeScope = activity.timeSlots[i];
            }
            // Characters 0–3, 5–6 and 8–9 give year, month and day, joined with dashes. The
            // visible text drops the first five characters.
            activity.serviceTime = value.substring(0,4)+"-"+value.substring(5,7)+"-"+value.substring(8,10);
            activity.serviceTimeText.setText(value.substring(5));
        }
    }
}
