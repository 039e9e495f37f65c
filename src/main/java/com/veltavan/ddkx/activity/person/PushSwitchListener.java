/*
 * Reacts to the message switch on the settings screen. It saves the new checked state through
 * PrefsHelper.saveIntFormState, then turns push off through PushManager when messageSwitch reads
 * checked, and turns it on when the switch reads unchecked.
 */
package com.veltavan.ddkx.activity.person;

import com.igexin.sdk.PushManager;
import com.veltavan.ddkx.view.SlideSwitch;

import app.util.PrefsHelper;

class PushSwitchListener implements SlideSwitch.OnCheckedChangeListener {
    final PersonSettingActivity activity;

    PushSwitchListener(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        PrefsHelper.saveIntFormState(activity, checked);
        if (activity.messageSwitch.isChecked()) {
            PushManager.getInstance().turnOffPush(activity);
        } else {
            PushManager.getInstance().turnOnPush(activity);
        }
    }
}
