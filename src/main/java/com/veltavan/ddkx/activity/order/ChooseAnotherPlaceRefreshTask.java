package com.veltavan.ddkx.activity.order;

/**
 * Runnable that calls the base showPlaces on the activity.
 */
class ChooseAnotherPlaceRefreshTask implements Runnable {
    final ChooseAnotherPlaceActivity_ activity;

    ChooseAnotherPlaceRefreshTask(ChooseAnotherPlaceActivity_ chooseAnotherPlaceActivity) {
        this.activity = chooseAnotherPlaceActivity;
    }

    @Override
    public void run() {
        ChooseAnotherPlaceActivity_.callSuperShowPlaces(activity);
    }
}
